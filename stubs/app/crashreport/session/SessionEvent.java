// Stand-in for the Firebase sessions SDK (not served) that these encoders come from: a session
// event, its data and the application it ran in.
package app.crashreport.session;

public final class SessionEvent {
    public SessionData sessionData;
    public AndroidApplicationInfo applicationInfo;
}
