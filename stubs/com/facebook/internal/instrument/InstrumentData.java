// Stand-in for the Facebook SDK's com.facebook.internal.instrument.InstrumentData: reports are kept in memory, never sent.
package com.facebook.internal.instrument;

import java.io.File;

public final class InstrumentData {
    public enum Type { CrashShield }

    public final Throwable cause;
    public final Type type;

    private InstrumentData(Throwable cause, Type type) {
        this.cause = cause;
        this.type = type;
    }

    /** The saved report this was loaded from, or null. */
    private File file;

    /** A report loaded from a file is valid while its file exists. */
    public boolean isValid() {
        return file != null && file.exists();
    }

    /** Newer reports first. */
    public int compareTo(InstrumentData other) {
        return Long.compare(other.file == null ? 0 : other.file.lastModified(), file == null ? 0 : file.lastModified());
    }

    public void clear() {
        if (file != null) file.delete();
    }

    /**
     * Writes no file here, so a report from build() never gets a file and never counts as valid.
     */
    public void save() {
    }

    public static final class Builder {
        private Builder() {
        }

        public static InstrumentData build(Throwable e, Type t) {
            return new InstrumentData(e, t);
        }

        public static InstrumentData load(File file) {
            InstrumentData data = new InstrumentData(null, null);
            data.file = file;
            return data;
        }
    }
}
