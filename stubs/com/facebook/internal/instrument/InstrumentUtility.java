// Stand-in for the Facebook SDK's InstrumentUtility (not served): there is no report directory and
// nothing is sent.
package com.facebook.internal.instrument;

import com.facebook.GraphRequest;

import org.json.JSONArray;

import java.io.File;

public final class InstrumentUtility {
    private InstrumentUtility() {}

    public static File getInstrumentReportDir() { return null; }

    /**
     * The callback is never called here.
     */
    public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {}
}
