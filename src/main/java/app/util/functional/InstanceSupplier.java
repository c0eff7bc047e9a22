/*
 * Supplier that always returns the one object given at construction, with value-based equality, so
 * two suppliers of equal instances compare equal.
 */
package app.util.functional;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Supplier;

public final class InstanceSupplier implements Supplier, Serializable {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            InstanceSupplier that = (InstanceSupplier) obj;
            return Objects.equals(this.instance, that.instance);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash of a one-element array, which equals 31 plus the instance's hash, or just 31 for
        // null.
        return Arrays.hashCode(new Object[]{instance});
    }

    @Override
    public String toString() {
        String instanceValue = String.valueOf(instance);
        // The capacity of 22 is the length of the fixed text "Suppliers.ofInstance(" (21) plus ")"
        // (1).
        return new StringBuilder(22 + instanceValue.length())
                .append("Suppliers.")
                .append("ofInstance")
                .append("(")
                .append(instanceValue)
                .append(")")
                .toString();
    }

    private static final long serialVersionUID = 0L;
}
