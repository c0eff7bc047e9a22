/*
 * Wraps an array of ByteString segments as a read-only Kotlin list, paired with an int array kept
 * alongside it. Lookups first reject non-ByteString arguments and then delegate to the base list.
 */
package app.bytes;

import okio.ByteString;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class SegmentedBytes extends AbstractList implements RandomAccess {

    public static final int SEGMENT_INDEX_START = 0;

    public final ByteString[] segments;
    public final int[] directory;

    /**
     * Stores both arrays as given, with no copy, so later changes to them show through this list.
     */
    public SegmentedBytes(ByteString[] segmentIndex, int[] segmentClassification) {
        this.segments = segmentIndex;
        this.directory = segmentClassification;
    }

    @Override
    public final boolean contains(Object element) {
        // Any non-ByteString argument, including null, yields false without a search.
        return element instanceof ByteString && super.contains((ByteString) element);
    }

    @Override
    public final Object get(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return segments[index];
    }

    @Override
    public final int getSize() {
        // Backs Kotlin's size property.
        return segments.length;
    }

    @Override
    public final int indexOf(Object element) {
        return (element instanceof ByteString) ? super.indexOf((ByteString) element) : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        return (element instanceof ByteString) ? super.lastIndexOf((ByteString) element) : -1;
    }

}
