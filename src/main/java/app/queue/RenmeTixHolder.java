/*
 * Nodes link through next into a singly linked chain of events.
 */
package app.queue;

/** An event waiting in a queue for its delivery, and the one queued after it. */
public final class RenmeTixHolder {
    public Object event;
    public RenmeTixHolder next;
}
