// Stand-in for the Firebase heartbeat SDK (not served): the dates (yyyy-MM-dd) an agent was seen.
package app.heartbeat;

import java.util.ArrayList;
import java.util.List;

public final class HeartbeatEntry {
    public final String agent;
    public final List<String> dates = new ArrayList<>();

    public HeartbeatEntry(String agent) {
        this.agent = agent;
    }
}
