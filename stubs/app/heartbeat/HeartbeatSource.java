// Stand-in for the Firebase heartbeat SDK (not served): the info side of its heartbeats.
package app.heartbeat;

public interface HeartbeatSource {
}
