// Stand-in for the Firebase sessions SDK (not served): which collections a session reports and
// at what sampling rate.
package app.crashreport.session;

public final class SessionSettings {
    public Object performance;
    public Object crashlytics;
    public double sessionSamplingRate;
}
