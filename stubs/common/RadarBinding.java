// Stand-in for Firebase Crashlytics (not served): a thread of a crash report and its frames.
package common;

public final class RadarBinding {
    public final String name;
    public final Integer importance;
    public final ReportList frames;

    public RadarBinding(String name, Integer importance, ReportList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
