/*
 * Reacts to the settings screen's notification switches, which also fire when
 * SettingsClickListener flips them with setChecked. Most types schedule or cancel the matching
 * tagged WorkManager job and then store the on/off flag. The daily notification instead logs an
 * event and, when it is turned on, leaves the saving to a dialog.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import app.dialog.HourlyForecastDialog;

import helper.AppHelper;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkManager;

import java.util.HashMap;

/**
 * Handles the notification switches of the settings screen; the type selects the setting.
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final int type;
    private final SettingsFragment fragment;

    public SettingsSwitchListener(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // Types map as follows: 0 is weather news, 1 ongoing, 2 precipitation, 3 temperature, and
        // any other type is the daily notification; the default sits mid-switch but only catches
        // types that have no case.
        switch (type) {
            case 0:
                // SettingsManager does both the scheduling and the two flag writes for this
                // switch.
                fragment.presenter.saveWeatherNewsEnabled(paramBoolean);
                break;
            default:
                // Enabling the daily notification saves nothing here. It opens a dialog whose
                // result goes to SwitchHolder type 12. Disabling saves and cancels at once and
                // turns clickable state off.
                fragment.getClass();
                HashMap<String, String> stringStringHashMap3 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap3;
                stringStringHashMap3.put("setting_detail_type", "setting_notification_daily_fsi");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                if (paramBoolean) {
                    Bundle args = new Bundle();
                    HourlyForecastDialog hourlyForecastDialog = new HourlyForecastDialog();
                    hourlyForecastDialog.setArguments(args);
                    hourlyForecastDialog.switchHolder = new SwitchHolder(fragment, 12);
                    // Shown through the activity's fragment manager, which needs the context to be
                    // a MainActivity.
                    hourlyForecastDialog.show(((MainActivity) fragment.context).getSupportFragmentManager(), "fragment_fsi");
                } else {
                    fragment.presenter.saveDailyNotificationEnabled(false);
                    fragment.updateClickableState(false);
                }
                break;
            case 2:
                SettingsManager presenter2 = fragment.presenter;
                Context context2 = presenter2.context;
                if (paramBoolean) {
                    // Scheduling or cancelling comes first, and the flag is stored afterwards in
                    // either case; a null WorkManager skips the cancel but still stores false.
                    AppHelper.schedulePrecipitationWork(context2);
                } else {
                    WorkManager mWorkManager = AppHelper.getWorkManagerSafe(context2);
                    if (mWorkManager != null) {
                        mWorkManager.cancelAllWorkByTag("WORK_PRECIPITATION");
                    }
                }
                presenter2.database.preferences.putBoolean("KEY_PRECIPITATION_NOTIFICATION", paramBoolean);
                break;
            case 3:
                SettingsManager presenter4 = fragment.presenter;
                Context context4 = presenter4.context;
                if (paramBoolean) {
                    AppHelper.scheduleTemperatureWork(context4);
                } else {
                    WorkManager mWorkManager = AppHelper.getWorkManagerSafe(context4);
                    if (mWorkManager != null) {
                        mWorkManager.cancelAllWorkByTag("WORK_TEMPERATURE");
                    }
                }
                presenter4.database.preferences.putBoolean("KEY_TEMPERATURE_NOTIFICATION", paramBoolean);
                break;
            case 1:
                SettingsManager presenter5 = fragment.presenter;
                Context context5 = presenter5.context;
                if (paramBoolean) {
                    AppHelper.scheduleOngoingWork(context5);
                } else {
                    WorkManager mWorkManager = AppHelper.getWorkManagerSafe(context5);
                    if (mWorkManager != null) {
                        mWorkManager.cancelAllWorkByTag("WORK_ON_GOING");
                        // The ongoing notification with id 8999 is removed as well, but only when
                        // a WorkManager was obtained, since the cancel sits inside that null
                        // check.
                        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context5);
                        mNotificationManager.cancel(8999);
                    }
                }
                // Stored after the work change, as with the other notification switches.
                presenter5.database.preferences.putBoolean("KEY_ONGOING_NOTIFICATION", paramBoolean);
                break;
        }
    }
}
