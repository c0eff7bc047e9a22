/*
 * Holds one manager in a volatile static field, so a value set on one thread is seen by the
 * others.
 */
package push;

/** The app's single push-notification manager, created by the first worker that needs it. */
public final class PushNotificationManager {
    public static volatile PushNotificationManager instance;
    public final int kind;

    public PushNotificationManager(int kind) {
        this.kind = kind;
    }
}
