/*
 * Holds the state of SessionRepository.runSuspend between suspensions. When the coroutine resumes,
 * invokeSuspend stores the result, sets the sign bit of label and calls runSuspend again with the
 * owner, a null argument and this continuation.
 */
package app.crashreport.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine wrapper for SessionRepository.runSuspend.
 */
public final class SuspendingCallContinuation extends ContinuationImpl {

    public final SessionRepository owner;
    public Object result;
    public int label;
    public SessionRepository session;
    public SessionRequest request;

    public SuspendingCallContinuation(SessionRepository session, Continuation completion) {
        super(completion);
        this.owner = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return SessionRepository.runSuspend(owner, null, this);
    }
}
