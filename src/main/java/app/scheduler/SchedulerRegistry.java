package app.scheduler;

import java.util.Objects;

import x8.e_2;
import x8.t_2;
import y8.b_2;

/**
 * Forces the scheduler holders to initialize in a fixed order and keeps only the computation
 * scheduler.
 */
public abstract class SchedulerRegistry {

    public static final e_2 scheduler;

    static {

        // Reading the holder field inside try also runs that holder's class initialization, so a
        // failure there reaches the same catch.
        try {
            Objects.requireNonNull(MainSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            // Throws from a static initializer, so any failure here makes SchedulerRegistry
            // unusable for the rest of the process.
            throw b_2.a(error);
        }

        // Only this scheduler is stored, and only after its null check passes.
        e_2 computation;
        try {
            computation = ComputationSchedulerHolder.scheduler;
            Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw b_2.a(error);
        }
        scheduler = computation;

        try {
            Objects.requireNonNull(IoSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw b_2.a(error);
        }

        // Read only so that its class gets initialized here
        int state = t_2.c;

        try {
            Objects.requireNonNull(NewThreadSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable error) {
            throw b_2.a(error);
        }

    }

}
