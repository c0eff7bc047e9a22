// Stand-in for the Firebase sessions SDK (not served): its session repository, whose suspending
// run a continuation resumes. Sessions are not reported: a run finishes at once.
package app.crashreport.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SessionRepository {
    public static Object runSuspend(SessionRepository repository, SessionRequest request, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
