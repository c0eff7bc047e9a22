/*
 * subscribers starts null and is assigned after construction; kind and mark are fixed when built.
 */
package app.queue;

import java.util.List;

/** The list of subscribers that SharedLists shares; kind and mark tell its uses apart. */
public final class TaskQueue {
    public final int kind;
    public final char mark;
    public List subscribers;

    public TaskQueue(int kind, char mark) {
        this.kind = kind;
        this.mark = mark;
    }
}
