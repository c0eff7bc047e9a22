package coroutines.context;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds a single shared instance of a CoroutineContext key.
 */
public final class EmptyContext implements CoroutineContext.Key {

    public static final EmptyContext instance = new EmptyContext();

}
