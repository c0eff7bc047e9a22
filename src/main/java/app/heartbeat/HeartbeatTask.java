/*
 * Runs one heartbeat job for a HeartbeatController. Mode 0 drains every stored entry into JSON,
 * gzips it, Base64-encodes it and returns the text. Any other mode appends one heartbeat stamped
 * with the current time and the agent from the controller's provider. Both paths hold the
 * controller's lock, so draining and storing run one at a time.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import app.weather.wrapper.AgentProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable {
    /**
     * 0 selects the drain-and-encode path, and every other value records a heartbeat.
     */
    public final int type;
    public final HeartbeatController owner;

    public HeartbeatTask(HeartbeatController heartbeatController, int i) {
        this.type = i;
        this.owner = heartbeatController;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        int i = this.type;
        HeartbeatController heartbeatController = this.owner;
        switch (i) {
            case 0:
                synchronized (heartbeatController) {
                    HeartbeatStorage storage = (HeartbeatStorage) heartbeatController.storage.get();
                    ArrayList entries = storage.getAllEntries();
                    // Entries are cleared inside the lock right after they are read, so a later
                    // drain does not return them again.
                    storage.clearEntries();
                    JSONArray jSONArray = new JSONArray();
                    for (int i2 = 0; i2 < entries.size(); i2++) {
                        HeartbeatEntry entry = (HeartbeatEntry) entries.get(i2);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", entry.agent);
                        jSONObject.put("dates", new JSONArray(entry.dates));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    // The result has the shape
                    // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}, and with zero
                    // entries heartbeats is an empty array.
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Writes pass through gzip first and then Base64, and they end up as text in
                    // the byte buffer.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    // The nested try blocks work like try-with-resources: on failure the stream is
                    // still closed, and any close error is attached as suppressed.
                    try {
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        // Closing gzip writes its trailer into the Base64 stream. The Base64
                        // stream must then be closed to flush its last bytes, so the buffer is
                        // complete only after both closes.
                        gZIPOutputStream.close();
                    } catch (Throwable th3) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                    base64OutputStream.close();
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                // Stores the current wall-clock time with the agent string from the controller's
                // provider, and the call result is null.
                synchronized (heartbeatController) {
                    ((HeartbeatStorage) heartbeatController.storage.get()).storeHeartbeat(System.currentTimeMillis(), ((AgentProvider) heartbeatController.sdkInfoProvider.get()).getAgent());
                }
                return null;
        }
    }
}
