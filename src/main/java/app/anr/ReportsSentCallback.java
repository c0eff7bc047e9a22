/*
 * The Graph request's completion hands back a response. An error leaves every report and its file
 * in place; otherwise each list entry is cast to InstrumentData and cleared.
 */
package app.anr;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import java.util.List;

/**
 * Once reports were sent without error, deletes their saved files; kind 0 is for ANR reports.
 */
public final class ReportsSentCallback implements GraphRequest.Callback {
    public final int kind;
    public final List reports;

    public ReportsSentCallback(int kind, List reports) {
        this.kind = kind;
        this.reports = reports;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        if (response.getError() != null) {
            return;
        }
        // An entry that is not InstrumentData throws ClassCastException.
        for (Object report : reports) {
            ((InstrumentData) report).clear();
        }
    }
}
