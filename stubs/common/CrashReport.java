// Stand-in for Firebase Crashlytics (not served): a crash report, and the charset its text is in.
package common;

import java.nio.charset.Charset;

public final class CrashReport {
    public static final Charset CHARSET = Charset.forName("UTF-8");
}
