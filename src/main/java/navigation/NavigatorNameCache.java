/*
 * One static map for the whole process; the private constructor stops the class from being
 * instantiated.
 */
package navigation;

import java.util.HashMap;

/**
 * Navigator names already read from their @Navigator.Name annotation, by navigator class.
 */
public final class NavigatorNameCache {
    public static final HashMap<Class<?>, String> names = new HashMap<>();

    private NavigatorNameCache() {
    }
}
