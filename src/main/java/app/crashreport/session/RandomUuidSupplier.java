/*
 * Wraps UUID.randomUUID() as a Kotlin zero-argument function reference, so code that expects a
 * Function0 gets a new random UUID on each invoke(); the shared INSTANCE carries the target's name
 * and JVM signature.
 */
package app.crashreport.session;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Function reference to {@link UUID#randomUUID()}. */
public final class RandomUuidSupplier extends FunctionReferenceImpl implements Function0 {

    public static final RandomUuidSupplier INSTANCE =
            new RandomUuidSupplier(0, UUID.class, "randomUUID", "randomUUID()Ljava/util/UUID;", 0);

    @Override
    public final Object invoke() {
        return UUID.randomUUID();
    }

    public RandomUuidSupplier(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
