/*
 * Continuation for RequestQueue.execute. When the coroutine resumes, invokeSuspend records the
 * result, sets the sign bit of label and calls execute again on the owning queue, passing null and
 * this object, so that execute can carry on from the values kept in these fields.
 */
package app.crashreport.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.network.queue.RequestQueue;

/**
 * Coroutine wrapper for RequestQueue.execute.
 */
public final class SuspendingRunContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public RequestQueue repository;
    public SessionEvent session;
    public SessionData sessionData;
    public SessionData secondSessionData;
    /**
     * The queue whose execute is re-entered; it is set once in the constructor.
     */
    public final RequestQueue owner;

    public SuspendingRunContinuation(RequestQueue owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
