package app.heartbeat;

import app.compat.DeviceState;
import app.inject.ProviderHandle;
import app.storage.StorageHolder;
import app.tasks.PendingTask;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Queues heartbeat work onto the given executor, gated by device readiness.
 */
public final class HeartbeatController implements HeartbeatSink, HeartbeatSource {
    public final StorageHolder storage;
    public final Set clients;
    public final Executor executor;
    public final ProviderHandle sdkInfoProvider;
    public final Context context;

    public HeartbeatController(Context context, String str, Set set, ProviderHandle sdkInfoProvider, Executor executor) {
        this.storage = new StorageHolder(context, str);
        this.clients = set;
        this.executor = executor;
        this.sdkInfoProvider = sdkInfoProvider;
        this.context = context;
    }

    public final PendingTask getHeartbeatsAsync() {
        // When the device is not ready, storage is neither read nor cleared.
        if (!DeviceState.isReady(this.context)) {
            return Tasks.e("");
        }
        HeartbeatTask heartbeatTask = new HeartbeatTask(this, 0);
        return Tasks.c(heartbeatTask, this.executor);
    }

    public final void flushHeartbeats() {
        // Nothing is recorded when no clients are registered or the device is not ready. Type 1
        // takes the store branch.
        if (this.clients.size() <= 0) {
            Tasks.e(null);
            return;
        }
        if (!DeviceState.isReady(this.context)) {
            Tasks.e(null);
            return;
        }
        HeartbeatTask heartbeatTask = new HeartbeatTask(this, 1);
        Tasks.c(heartbeatTask, this.executor);
    }
}
