/*
 * Comparator whose direction depends on kind: kind 1 uses InstrumentData.compareTo as it is, and
 * any other kind swaps the arguments. If a.compareTo(b) is negative, kind 1 sorts a before b and
 * kind 0 sorts b before a.
 */
package ordering;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;

/**
 * Orders instrument reports; kind 1 by the reports' own order, other kinds the reverse.
 */
public final class ReportComparator implements Comparator<InstrumentData> {
    public final int kind;

    public ReportComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(InstrumentData first, InstrumentData second) {
        return kind == 1 ? first.compareTo(second) : second.compareTo(first);
    }
}
