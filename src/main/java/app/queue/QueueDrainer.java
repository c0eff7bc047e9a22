/*
 * Runnable that keeps taking pending entries from an internal queue object and posts each entry's
 * event to an EventBus. On each pass it waits up to one second on the queue's monitor while the
 * queue's b field is null, then takes an entry with v(). An empty result is checked once more
 * under this object's lock before running is cleared and the loop returns.
 */
package app.queue;

import com.google.android.gms.internal.measurement.S_2;

import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;

/**
 * Background task that drains the contents of the queue.
 */
public final class QueueDrainer implements Runnable {
    public final EventBus consumer;
    public final S_2 queue;
    /**
     * Cleared on every exit path, including the finally block after an interrupt; volatile so
     * other threads see the change.
     */
    public volatile boolean running;

    public QueueDrainer(EventBus consumer) {
        this.consumer = consumer;
        this.queue = new S_2(6);
    }
    @Override
    public final void run() {
        try {
            while (true) {
                RenmeTixHolder pending;
                synchronized (this.queue) {
                    if (this.queue.b == null) {
                        // Bounded wait: without a notify the loop wakes after at most 1000 ms, so
                        // an idle queue ends the thread instead of blocking forever.
                        this.queue.wait(1000);
                    }
                    pending = this.queue.v();
                }
                if (pending == null) {
                    // Synchronize to avoid race condition with enqueueing thread
                    synchronized (this) {
                        if ( (pending = this.queue.v()) == null) {
                            this.running = false;
                            return;
                        }
                    }
                }
                // Posting happens after the queue lock is released, so a slow subscriber does not
                // hold that lock.
                this.consumer.post(pending.event);
            }
        } catch (InterruptedException e) {
            // Note: don't reset the interrupted flag. Just quit.
            this.consumer.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        }
        finally {
            this.running = false;
        }
    }
}
