// Stand-in for Firebase Crashlytics (not served): its report serialization, one instance.
package serializer;

public final class ReportSerialization {
    public static final ReportSerialization INSTANCE = new ReportSerialization();
}
