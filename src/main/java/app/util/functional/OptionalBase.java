/*
 * Abstract base whose subclasses supply get and isPresent; it is Serializable with a fixed serial
 * version of 0.
 */
package app.util.functional;

import java.io.Serializable;

/**
 * An immutable reference that may hold a value.
 */
public abstract class OptionalBase implements Serializable {
    private static final long serialVersionUID = 0L;

    public abstract Object get();

    public abstract boolean isPresent();
}
