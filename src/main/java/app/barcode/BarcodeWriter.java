package app.barcode;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.WriterException;

import java.util.EnumMap;

/**
 * Implementations encode a string in the given format and report contents that cannot be encoded
 * with WriterException.
 */
public interface BarcodeWriter {
    /**
     * Encodes the given contents as a barcode.
     *
     * @param contents The contents to encode in the barcode
     * @throws WriterException if contents cannot be encoded
     */
    public BitMatrix encode(final String contents, final int format, EnumMap hints) throws WriterException;
}
