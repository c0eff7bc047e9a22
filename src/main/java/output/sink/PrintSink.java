/*
 * Adapts a PrintStream or a PrintWriter to Sink. mode picks which type target is cast to on each
 * write, and write prints the value and returns this so calls can chain.
 */
package output.sink;

import sink.Sink;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

public final class PrintSink extends Sink {
    // 0 prints to a PrintStream, anything else to a PrintWriter
    public final int mode;

    public final Object target;

    /**
     * Nothing here checks target against mode. A mismatch shows up only as a ClassCastException on
     * the first write.
     */
    public PrintSink(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Sink write(Serializable serializable) {
        switch (this.mode) {
            case 0:
                ((PrintStream) this.target).print(serializable);
                return this;
            default:
                ((PrintWriter) this.target).print(serializable);
                return this;
        }
    }
}
