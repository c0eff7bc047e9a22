/*
 * Reacts to a successful app-update info lookup in one of two ways, chosen by type. Type 0 only
 * reads the available version code. Any other type checks two things: that Play reports an update
 * as available, and that the immediate update type is allowed. Only then does it start the update
 * flow, through the helper's updateManager and on the helper's activity, which must be a
 * MainActivity. Only the two final fields are kept, so one instance can serve repeated lookups.
 */
package app.weather.util;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import update.ViewModelProviderCompat;

public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final int type;
    public final ViewModelProviderCompat updateHelper;

    @Override
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0:
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
                this.updateHelper.getClass();
                int code = appUpdateInfo.availableVersionCode();
                return;
            default:
                AppUpdateInfo info = (AppUpdateInfo) result;
                ViewModelProviderCompat helper = this.updateHelper;
                int appUpdateType = info.updateAvailability();
                // 2 is the Play Core UpdateAvailability value for an available update; any other
                // availability value leaves the method without starting a flow.
                boolean updateAvailable = appUpdateType == 2;
                // The flag byte is 0 | 1 = 1, and 1 | 2 = 3, so the check below passes and the
                // exception is never thrown with these constants.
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
                // Probes with options 1 to check that an intent exists. The launch below also uses
                // options 1.
                boolean hasIntent = info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1));
                if (updateAvailable && hasIntent) {
                    try {
                        AppUpdateManager manager = helper.updateManager;
                        MainActivity mainActivity = (MainActivity) helper.activity;
                        // Same flag arithmetic as above: 1 | 2 = 3, so the launch goes straight on
                        // to building the options.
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
                        AppUpdateOptions options = AppUpdateOptions.defaultOptions(1);
                        // The flow starts at most once per AppUpdateInfo, with request code 0; the
                        // result comes back to MainActivity's activity-result handling.
                        manager.startUpdateFlowForResult(info, mainActivity, options, 0);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        // A failed intent send is rethrown unchecked, so it escapes the success
                        // callback instead of being swallowed.
                        throw new RuntimeException(e);
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Type 0 selects the version-code read; every other value selects the availability check and
     * launch.
     */
    public AppUpdateSuccessListener(ViewModelProviderCompat helper, int type) {
        this.type = type;
        this.updateHelper = helper;
    }
}
