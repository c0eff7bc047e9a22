/*
 * Optional that holds a value, always reports it as present, and equals only another
 * PresentOptional whose value is equal.
 */
package app.util.functional;

public final class PresentOptional extends OptionalBase {
    private static final long serialVersionUID = 0L;
    public final Object value;

    public PresentOptional(Object reference) {
        this.value = reference;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof PresentOptional) {
            PresentOptional that = (PresentOptional) object;
            // equals and hashCode call methods on value, so they need a non-null reference.
            return this.value.equals(that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed constant is added to the value's hash.
        return 0x598df91c + value.hashCode();
    }

    @Override
    public String toString() {
        // 13 is the length of "Optional.of(" plus ")".
        return new StringBuilder(13 + String.valueOf(value).length())
                .append("Optional.of(")
                .append(value)
                .append(")")
                .toString();
    }
}
