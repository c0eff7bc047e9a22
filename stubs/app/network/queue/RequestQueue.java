// Stand-in for the Firebase sessions SDK (not served): its event publisher, whose suspending
// execute a continuation resumes. Sessions are not reported: an execute finishes at once.
package app.network.queue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RequestQueue {
    public Object execute(Object event, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
