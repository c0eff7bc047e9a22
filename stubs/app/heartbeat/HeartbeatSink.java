// Stand-in for the Firebase heartbeat SDK (not served): the controller side of its heartbeats.
package app.heartbeat;

public interface HeartbeatSink {
}
