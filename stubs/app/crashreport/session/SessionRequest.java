// Stand-in for the Firebase sessions SDK (not served): a request to its session repository.
package app.crashreport.session;

public final class SessionRequest {
}
