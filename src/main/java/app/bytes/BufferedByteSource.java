/*
 * Declares a buffered byte source that is also an NIO ReadableByteChannel. It offers typed reads,
 * searching, prefix matching, selection among options, and an InputStream view.
 */
package app.bytes;

import okio.Buffer;
import okio.ByteString;
import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedByteSource extends ByteSource, ReadableByteChannel {

    byte[] readByteArray();

    String readString(Charset charset);

    ByteString readByteString() throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    byte readByte() throws EOFException;

    short readShort() throws EOFException;

    int readInt() throws EOFException;

    void skip(long byteCount) throws EOFException;

    long indexOf(ByteString bytes);

    long indexOfAny(ByteString targets);

    /**
     * Reports a shortfall through the boolean result, whereas require signals the same case by
     * throwing EOFException.
     */
    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;

    boolean startsWith(ByteString bytes);

    /**
     * The options come as a SegmentedBytes, a list of ByteString candidates.
     */
    int select(SegmentedBytes options);

    InputStream inputStream();

    Buffer buffer();

    long readAll(Buffer sink);
}
