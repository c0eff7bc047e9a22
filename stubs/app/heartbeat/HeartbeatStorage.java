// Stand-in for the Firebase heartbeat SDK (not served): its heartbeat store, kept in memory, one
// entry per agent with each day it was seen once.
package app.heartbeat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class HeartbeatStorage {
    private final ArrayList<HeartbeatEntry> entries = new ArrayList<>();

    public synchronized ArrayList getAllEntries() {
        return new ArrayList<>(entries);
    }

    public synchronized void clearEntries() {
        entries.clear();
    }

    public synchronized void storeHeartbeat(long millis, String agent) {
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
        for (HeartbeatEntry entry : entries) {
            if (entry.agent.equals(agent)) {
                if (!entry.dates.contains(date)) {
                    entry.dates.add(date);
                }
                return;
            }
        }
        HeartbeatEntry entry = new HeartbeatEntry(agent);
        entry.dates.add(date);
        entries.add(entry);
    }
}
