/*
 * Holds the standard Base64 alphabet as UTF-8 bytes, built once in a static initializer using okio
 * ByteString.
 */
package app.bytes;

import okio.ByteString;

public abstract class Alphabets {
    public static final byte[] STANDARD_ALPHABET;

    static {
        // loads ByteString before the alphabets are encoded
        ByteString defaultValue = ByteString.EMPTY;
        // These are the 64 symbols with '+' and '/' as the last two.
        STANDARD_ALPHABET = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
