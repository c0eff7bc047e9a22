/*
 * Mutable holder pairing an item list with two flags and one value.
 */
package app.queue;

import java.util.ArrayList;

    public final class BatchState {
        public final ArrayList<Object> items = new ArrayList<>();
        public boolean pending;
        public boolean cancelled;

        public Object value;
    }
