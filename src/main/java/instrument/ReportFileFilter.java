/*
 * File-name filter for directory listings: kind 1 accepts names like anr_log_12.json, any other
 * kind accepts the same form with crash_log_, and at least one digit is required.
 */
package instrument;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Picks saved instrument reports by file name; kind 1 takes ANR reports.
 */
public final class ReportFileFilter implements FilenameFilter {
    public final int kind;

    public ReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.matches(kind == 1 ? "^anr_log_[0-9]+\\.json$" : "^crash_log_[0-9]+\\.json$");
    }
}
