// Stand-in for the Firebase sessions SDK (not served): the data of one session.
package app.crashreport.session;

public final class SessionData {
    public String sessionId;
}
