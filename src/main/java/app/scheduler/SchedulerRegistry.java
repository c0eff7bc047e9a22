/*
 * Initializes the four scheduler holders and the trampoline scheduler, in a fixed order, when this
 * class loads. Only the computation scheduler is kept, as the public field. Each holder's value is
 * checked with Objects.requireNonNull, and any failure is passed through
 * ExceptionHelper.wrapOrThrow. A failure therefore aborts class initialization, which Java reports
 * as ExceptionInInitializerError and later, on further use, as NoClassDefFoundError.
 */
package app.scheduler;

import java.util.Objects;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public abstract class SchedulerRegistry {

    public static final ComputationScheduler scheduler;

    static {

        try {
            Objects.requireNonNull(MainSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ExceptionHelper.wrapOrThrow(error);
        }

        // A local is used so that the final static field is assigned exactly once, and only after
        // the null check passes.
        ComputationScheduler computation;
        try {
            computation = ComputationSchedulerHolder.scheduler;
            Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
        scheduler = computation;

        try {
            Objects.requireNonNull(IoSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ExceptionHelper.wrapOrThrow(error);
        }

        // Read only so that its class gets initialized here
        TrampolineScheduler state = TrampolineScheduler.instance();

        try {
            Objects.requireNonNull(NewThreadSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw ExceptionHelper.wrapOrThrow(error);
        }

    }

}
