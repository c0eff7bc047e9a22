/*
 * Collects heartbeats in a storage object and hands them out as one encoded string, with the work
 * run on the supplied executor. Each public method checks that the device user is unlocked and
 * then runs a HeartbeatTask: mode 0 reads and encodes, and mode 1 records a new heartbeat. Both
 * task modes lock this controller, so a read-and-clear never interleaves with a store.
 */
package app.heartbeat;

import androidx.core.os.UserManagerCompat;

import com.google.firebase.inject.Provider;

import app.storage.StorageHolder;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartbeatController implements HeartbeatSink, HeartbeatSource {
    public final StorageHolder storage;
    public final Set clients;
    public final Executor executor;
    public final Provider sdkInfoProvider;
    public final Context context;

    public HeartbeatController(Context context, String str, Set set, Provider sdkInfoProvider, Executor executor) {
        this.storage = new StorageHolder(context, str);
        this.clients = set;
        this.executor = executor;
        this.sdkInfoProvider = sdkInfoProvider;
        this.context = context;
    }

    public final Task getHeartbeatsAsync() {
        // While the user is still locked, this returns a task that has already completed with an
        // empty string, and storage is not touched.
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult("");
        }
        HeartbeatTask heartbeatTask = new HeartbeatTask(this, 0);
        return Tasks.call(this.executor, heartbeatTask);
    }

    public final void flushHeartbeats() {
        // With an empty client set, or before unlock, this returns without scheduling a store.
        if (this.clients.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            Tasks.forResult(null);
            return;
        }
        HeartbeatTask heartbeatTask = new HeartbeatTask(this, 1);
        Tasks.call(this.executor, heartbeatTask);
    }
}
