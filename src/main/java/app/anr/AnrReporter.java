package app.anr;

import app.crash.WeakTracker;

import com.facebook.internal.G_2;

import instrument.InstrumentReport;
import instrument.ReportFileFilter;
import ordering.ReportComparator;
import parsing.ReportParser;
import range.IntRangeIterator;
import range.RangeUtils;
import reporting.AppStateChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import org.json.JSONArray;

/**
 * Gathers saved ANR reports, keeps the valid ones, and uploads at most five in one batch.
 */
public abstract class AnrReporter {
    public static final AtomicBoolean anrSent = new AtomicBoolean(false);

    public static void sendAnrReports() {
        // Once a throwable has been tracked for this class, every later call returns here and does
        // nothing.
        if (WeakTracker.isTracked(AnrReporter.class)) {
            return;
        }
        try {
            if (G_2.B()) {
                return;
            }
            File reportDirectory = AppStateChecker.getReportDirectory();
            File[] files;
            // With no directory, or when listing fails, an empty array is still passed to
            // sendReports below.
            if (reportDirectory == null) {
                files = new File[0];
            } else {
                files = reportDirectory.listFiles(new ReportFileFilter(1));
                if (files == null) {
                    files = new File[0];
                }
            }
            ArrayList<InstrumentReport> reports = new ArrayList<>(files.length);
            for (File file : files) {
                reports.add(ReportParser.parse(file));
            }
            ArrayList<InstrumentReport> validReports = new ArrayList<>();
            for (InstrumentReport report : reports) {
                if (report.isValid()) {
                    validReports.add(report);
                }
            }
            List sortedReports = CollectionsKt.sortedWith(validReports, new ReportComparator(1));
            JSONArray reportsArray = new JSONArray();
            // Send at most five reports, in sorted order
            int min = Math.min(sortedReports.size(), 5);
            Iterator it = RangeUtils.range(0, min).iterator();
            while (((IntRangeIterator) it).hasNext) {
                reportsArray.put(sortedReports.get(((IntIterator) it).nextInt()));
            }
            // The callback gets the whole sorted list, not only the five that were sent.
            AppStateChecker.sendReports("anr_reports", reportsArray, new ReportsSentCallback(0, sortedReports));

        } catch (Throwable throwable) {
            WeakTracker.track(AnrReporter.class, throwable);
        }
    }
}
