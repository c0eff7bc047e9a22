/*
 * Holds one process-wide int in a static field, which is zero until something sets it.
 */
package appstate;

/**
 * A value shared across the app's screens.
 */
public final class AppState {
    public static int currentValue;
}
