/*
 * Collects stored ANR instrument reports from the report directory, loads each into
 * InstrumentData, keeps only valid ones, sorts them with ReportComparator and sends up to five as
 * a JSON array under "anr_reports". The whole run is skipped once WeakTracker has recorded this
 * class, and also when Utility reports data processing as restricted. Any Throwable thrown along
 * the way goes to WeakTracker.track instead of reaching the caller.
 */
package app.anr;

import app.crash.WeakTracker;

import com.facebook.internal.Utility;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import instrument.ReportFileFilter;
import ordering.ReportComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;

public abstract class AnrReporter {
    public static final AtomicBoolean anrSent = new AtomicBoolean(false);

    public static void sendAnrReports() {
        if (WeakTracker.isTracked(AnrReporter.class)) {
            return;
        }
        try {
            if (Utility.isDataProcessingRestricted()) {
                return;
            }
            File reportDirectory = InstrumentUtility.getInstrumentReportDir();
            File[] files;
            // A null directory and a null listFiles result both become an empty array, so the
            // later steps run over zero files and sendReports still receives an empty JSON array.
            if (reportDirectory == null) {
                files = new File[0];
            } else {
                files = reportDirectory.listFiles(new ReportFileFilter(1));
                if (files == null) {
                    files = new File[0];
                }
            }
            ArrayList<InstrumentData> reports = new ArrayList<>(files.length);
            for (File file : files) {
                reports.add(InstrumentData.Builder.load(file));
            }
            // Invalid reports are dropped before sorting, so they never use one of the five
            // sending slots.
            ArrayList<InstrumentData> validReports = new ArrayList<>();
            for (InstrumentData report : reports) {
                if (report.isValid()) {
                    validReports.add(report);
                }
            }
            List sortedReports = CollectionsKt.sortedWith(validReports, new ReportComparator(1));
            JSONArray reportsArray = new JSONArray();
            // Send at most five reports, in sorted order
            int min = Math.min(sortedReports.size(), 5);
            // Example: with 8 valid reports, min is 5 and indices 0 to 4 are put; with 3 reports
            // only 0 to 2 are put. The callback still receives the whole sorted list, not just the
            // reports that were sent.
            Iterator it = RangesKt.until(0, min).iterator();
            while (it.hasNext()) {
                reportsArray.put(sortedReports.get(((IntIterator) it).nextInt()));
            }
            InstrumentUtility.sendReports("anr_reports", reportsArray, new ReportsSentCallback(0, sortedReports));

        } catch (Throwable throwable) {
            WeakTracker.track(AnrReporter.class, throwable);
        }
    }
}
