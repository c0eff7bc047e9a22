/*
 * Supplier that calls its delegate on the first get and returns the stored result afterwards,
 * taking the lock only until that result is stored. The memo fields are transient, so a
 * deserialized copy starts uninitialized and calls the delegate again.
 */
package app.util.functional;

import java.io.Serializable;
import java.util.function.Supplier;

public final class MemoizedSupplier implements Supplier, Serializable {
    private static final long serialVersionUID = 0L;
    public final Supplier delegate;
    public volatile transient boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient Object value;

    public MemoizedSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            // The second check under the lock keeps two threads that both saw false from both
            // calling the delegate.
            synchronized (this) {
                if (!initialized) {
                    // If this throws, initialized stays false and the next get tries the delegate
                    // again.
                    Object t = delegate.get();
                    // value is written before initialized becomes true; reversing the two would
                    // let a reader see true with value unset.
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        // 25 is the length of "<supplier that returned " plus ">", and 19 below is
        // "Suppliers.memoize(" plus ")".
        Object memoizedOrSelf = initialized
                ? new StringBuilder(25 + String.valueOf(value).length())
                .append("<supplier that returned ")
                .append(value)
                .append(">")
                .toString()
                : delegate;
        String string = String.valueOf(memoizedOrSelf);
        return new StringBuilder(19 + string.length())
                .append("Suppliers.")
                .append("memoize")
                .append("(")
                .append(string)
                .append(")")
                .toString();
    }
}
