package coroutines.context;

import kotlin.coroutines.f_2;

public final class EmptyContext implements f_2 {

    /**
     * Stateless shared instance. Use it rather than creating new ones.
     */
    public static final EmptyContext instance = new EmptyContext();

}
