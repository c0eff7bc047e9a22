package app.ui.base;

import app.event.EventCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventRegistry {
    public final CopyOnWriteArrayList listeners;

    public Object payload;
    public int eventType;
    public boolean sticky;
    public EventCallback callback;

    /**
     * This two-argument form makes a sticky registry; the three-argument form makes a non-sticky
     * one.
     */
    public EventRegistry(Object obj, int type) {
        this(true);
        this.eventType = type;
        this.payload = obj;
    }

    public EventRegistry(int type, Object obj, boolean flag) {
        this(false);
        this.eventType = type;
        this.payload = obj;
    }

    public EventRegistry(boolean sticky) {
        this.sticky = sticky;
        // A copy-on-write list lets listeners be added or removed while it is being iterated.
        this.listeners = new CopyOnWriteArrayList();
    }
}
