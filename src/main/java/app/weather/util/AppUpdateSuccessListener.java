package app.weather.util;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import app.support.UpdateInfo;
import app.support.UpdateManager;
import app.support.UpdateOptions;
import update.ViewModelProviderCompat;

/**
 * Type 0 only reads the update code. Any other value launches the update flow when availability is
 * 2 and a pending intent exists.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final int type;
    public final ViewModelProviderCompat updateHelper;

    @Override
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0:
                UpdateInfo appUpdateInfo = (UpdateInfo) result;
                this.updateHelper.getClass();
                int code = appUpdateInfo.code;
                return;
            default:
                UpdateInfo info = (UpdateInfo) result;
                ViewModelProviderCompat helper = this.updateHelper;
                int appUpdateType = info.availability;
                boolean updateAvailable = appUpdateType == 2;
                byte immediateAllowed = (byte) (0 | 1);
                // Both option flags must be set before the update options are used.
                if ((immediateAllowed | 2) != 3) {
                    StringBuilder sb = new StringBuilder();
                    if ((immediateAllowed & 1) == 0) {
                        sb.append(" appUpdateType");
                    }
                    byte setBits = (byte) (immediateAllowed | 2);
                    if ((setBits & 2) == 0) {
                        sb.append(" allowAssetPackDeletion");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(String.valueOf(sb)));
                }
                // Probes with options 0 only to check that an intent exists. The launch below uses
                // options 1.
                boolean hasIntent = info.getPendingIntent(new UpdateOptions(0)) != null;
                if (updateAvailable && hasIntent) {
                    try {
                        UpdateManager manager = (UpdateManager) helper.updateManager;
                        // helper.activity must be a MainActivity, or this cast throws.
                        MainActivity mainActivity = (MainActivity) helper.activity;
                        byte optionFlags = (byte) 0 | 1;
                        if ((optionFlags | 2) != 3) {
                            StringBuilder sb3 = new StringBuilder();
                            if ((optionFlags & 1) == 0) {
                                sb3.append(" appUpdateType");
                            }
                            if ((optionFlags & 2) == 0) {
                                sb3.append(" allowAssetPackDeletion");
                            }
                            throw new IllegalStateException("Missing required properties:".concat(String.valueOf(sb3)));
                        }
                        UpdateOptions options = new UpdateOptions(1);
                        manager.getClass();
                        // The launched flag starts the flow at most once per UpdateInfo. A
                        // repeated success callback with the same info returns without launching.
                        if (info.getPendingIntent(options) != null && !info.launched) {
                            info.launched = true;
                            // Request code 0, no fill-in intent, and zero flag masks. The result
                            // comes back to MainActivity's activity-result handling.
                            mainActivity.startIntentSenderForResult(info.getPendingIntent(options).getIntentSender(), 0, null, 0, 0, 0, null);
                            return;
                        }
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch is rethrown unchecked, so it propagates out of the
                        // success callback.
                        throw new RuntimeException(e);
                    }
                } else {
                    return;
                }
        }
    }

    public AppUpdateSuccessListener(ViewModelProviderCompat helper, int type) {
        this.type = type;
        this.updateHelper = helper;
    }
}
