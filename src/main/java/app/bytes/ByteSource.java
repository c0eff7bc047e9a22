/*
 * Declares a closable byte source that reads into an okio Buffer.
 */
package app.bytes;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;

public interface ByteSource extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
