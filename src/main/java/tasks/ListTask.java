/*
 * run looks up the element at index and runs it when it is a Runnable. Any other element is
 * skipped without notice, and an index outside the list throws from get.
 */
package tasks;

import java.util.List;

/**
 * Runs, off the caller's thread, the task at index of a list of pending tasks; kind says whose
 * list it is (28: the event log).
 */
public final class ListTask implements Runnable {
    public final Integer index;
    public final int kind;
    public final List list;

    public ListTask(Integer index, int kind, List list) {
        this.index = index;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void run() {
        Object task = list.get(index);
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }
}
