// Stand-in for the Firebase heartbeat SDK (not served): the lazily made heartbeat store of one
// app (context, persistence key).
package app.storage;

import android.content.Context;

import app.heartbeat.HeartbeatStorage;

public final class StorageHolder {
    public final Context context;
    public final String key;
    private HeartbeatStorage storage;

    public StorageHolder(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public synchronized Object get() {
        if (storage == null) {
            storage = new HeartbeatStorage();
        }
        return storage;
    }
}
