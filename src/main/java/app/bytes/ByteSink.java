/*
 * Declares a byte sink that takes counted bytes from an okio Buffer; its flush and close are
 * redeclared without checked IOException.
 */
package app.bytes;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable {

    void write(Buffer source, long byteCount);

    @Override
    void flush();

    Timeout timeout();

    @Override
    void close();
}
