// Stand-in for the Firebase user agent publisher (not served): the agent text of the SDKs in use.
package app.weather.wrapper;

public interface AgentProvider {
    String getAgent();
}
