/*
 * Subclasses decide where each value goes and return a sink so writes can chain.
 */
package sink;

import java.io.Serializable;

/**
 * A target that printed values are written to; each write returns the sink so writes chain.
 */
public abstract class Sink {
    public abstract Sink write(Serializable value);
}
