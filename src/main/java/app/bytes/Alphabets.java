package app.bytes;

import encoding.ByteUtilsKt;

public abstract class Alphabets {
    public static final byte[] STANDARD_ALPHABET;

    static {
        // loads ByteString before the alphabets are encoded
        ByteString defaultValue = ByteString.DEFAULT;
        // Standard base64 alphabet of 64 symbols. The byte at index i encodes value i.
        STANDARD_ALPHABET = ByteUtilsKt.getDecBytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ByteUtilsKt.getDecBytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
