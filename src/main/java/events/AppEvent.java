/*
 * Immutable event payload carrying only an integer type code, posted for subscribers to switch on.
 */
package events;

/**
 * An event posted on the app's EventBus. type says what happened; subscribers act on the types they
 * know and ignore the others.
 */
public final class AppEvent {
    public final int type;

    public AppEvent(int type) {
        this.type = type;
    }
}
