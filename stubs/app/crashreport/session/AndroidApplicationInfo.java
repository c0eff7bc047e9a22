// Stand-in for the Firebase sessions SDK (not served): the application a session ran in.
package app.crashreport.session;

public final class AndroidApplicationInfo {
    public String packageName;
    public String versionName;
    public String appBuildVersion;
    public String deviceManufacturer;
}
