/*
 * Kotlin two-argument lambda that puts the stored list, the index it is given and a fixed code
 * into a ListTask, and runs that task off the UI thread.
 */
package analytics.event;

import com.facebook.internal.Utility;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import tasks.ListTask;

public final class EventLogAction extends Lambda implements Function2 {
    public final List list;

    public EventLogAction(List list) {
        super(2);
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored, and a second argument that is not an Integer throws
        // ClassCastException.
        Integer index = (Integer) obj2;
        ListTask task = new ListTask(index, 28, this.list);
        Utility.runOnNonUiThread(task);
        return Unit.INSTANCE;
    }

}
