/*
 * Declares a buffered byte sink that is also an NIO WritableByteChannel. Each write method returns
 * the sink, so calls can be chained. buffer() exposes an okio Buffer.
 */
package app.bytes;

import okio.Buffer;
import okio.ByteString;
import java.nio.channels.WritableByteChannel;

public interface BufferedByteSink extends ByteSink, WritableByteChannel {

    @Override
    void flush();

    long writeAll(ByteSource source);

    /**
     * The offset and the count come before the array, so callers must pass arguments in that
     * order.
     */
    BufferedByteSink write(int offset, int byteCount, byte[] src);

    BufferedByteSink write(ByteString byteString);

    BufferedByteSink write(byte[] src);

    BufferedByteSink writeByte(int value);

    BufferedByteSink writeShort(int value);

    BufferedByteSink writeInt(int value);

    /**
     * Writes the number as decimal text rather than as binary bytes.
     */
    BufferedByteSink writeDecimalLong(long v);

    BufferedByteSink writeUtf8(String str);

    BufferedByteSink writeUtf8(int beginIndex, int endIndex, String str);

    Buffer buffer();
}
