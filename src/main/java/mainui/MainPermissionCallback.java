/*
 * Handles the results of the main screen's launched activities and permission requests, and the
 * kind chosen at construction decides how the result object is cast. Kind 0 takes an
 * ActivityResult and closes the app when no address is stored after a successful return. Kind 1
 * takes the notification permission answer and then asks for location. Any other kind takes the
 * location permission map and then may show the notification dialog. Each branch works through
 * MainActivity's presenter, which may be null, and logs its outcome through AppTrackingUtils.
 */
package mainui;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import prefs.PreferencesHelper;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import app.support.CommonUtils;
import app.weather.util.ConnectivityChecker;

import events.AppEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public final class MainPermissionCallback implements ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public MainPermissionCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                ActivityResult result = (ActivityResult) obj;
                int state = MainActivity.DEFAULT_VALUE;
                MainActivity mainActivity = this.activity;
                mainActivity.getClass();
                // -1 is Activity.RESULT_OK. A cancelled or failed result leaves everything as it
                // was.
                if (result.getResultCode() == -1) {
                    MainPresenter mainPresenter = mainActivity.presenter;
                    // Needs an attached view (callback) as well as a presenter. The address list
                    // is refilled from the store before checking whether any addresses remain.
                    if (mainPresenter != null && mainPresenter.callback != null) {
                        mainPresenter.addresses.clear();
                        mainPresenter.addresses.addAll(mainPresenter.database.getAddresses());
                        if (mainPresenter.addresses.isEmpty()) {
                            MainActivity owner = (MainActivity) ((MainView) mainPresenter.callback);
                            AppTrackingUtils.sendLogEventHome(owner.context, "home_exit_app", new HashMap<String, String>());
                            owner.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                int state = MainActivity.DEFAULT_VALUE;
                MainActivity mainActivity = this.activity;
                mainActivity.getClass();
                HashMap<String, String> hashMap = new HashMap<>();
                // A grant posts AppEvent(3) and schedules the notification work. A denial
                // increments the stored request count, so a third denial moves it from 2 to 3.
                if (bool.booleanValue()) {
                    EventBus.getDefault().post(new AppEvent(3));
                    MainPresenter mainPresenter = mainActivity.presenter;
                    if (mainPresenter != null) {
                        mainPresenter.scheduleNotifications();
                    }
                    hashMap.put("notification_choice_type", "notification_grant");
                } else {
                    int requestCount = PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_COUNT_REQUEST_NOTIFICATION", 0) + 1;
                    PreferencesHelper.getInstance().putInt(requestCount, "KEY_COUNT_REQUEST_NOTIFICATION");
                    hashMap.put("notification_choice_type", "notification_deny");
                }
                AppTrackingUtils.sendLogEventHome(mainActivity.context, "home_request_notification_perm", hashMap);
                // Location is requested after every notification answer, grant or deny, so the two
                // prompts always come in this order.
                mainActivity.requestLocationPermission();
                return;
            }
            default: {
                Map map = (Map) obj;
                int state = MainActivity.DEFAULT_VALUE;
                MainActivity mainActivity = this.activity;
                mainActivity.getClass();
                boolean z = false;
                HashMap<String, String> hashMap = new HashMap<>();
                // Keys missing from the map count as not granted, and either fine or coarse
                // location alone is enough to proceed.
                Boolean fineGranted = (Boolean) map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", Boolean.FALSE);
                Boolean coarseGranted = (Boolean) map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", Boolean.FALSE);
                if ((fineGranted != null && fineGranted.booleanValue()) || (coarseGranted != null && coarseGranted.booleanValue())) {
                    z = true;
                }
                if (z) {
                    MainPresenter mainPresenter = mainActivity.presenter;
                    if (mainPresenter != null) {
                        synchronized (mainPresenter) {
                            // Runs while holding the presenter's monitor.
                            mainPresenter.locationHelper.requestLocationSettings();
                        }
                    }
                    hashMap.put("location_choice_type", "location_grant");
                } else {
                    hashMap.put("location_choice_type", "location_deny");
                    MainPresenter mainPresenter = mainActivity.presenter;
                    if (mainPresenter != null) {
                        // On denial the list is reloaded, and if it comes back empty the presenter
                        // turns off current location and opens the search screen.
                        mainPresenter.resetAddresses();
                    }
                }
                AppTrackingUtils.sendLogEventHome(mainActivity.context, "home_request_location_perm", hashMap);
                ConnectivityChecker checker = ConnectivityChecker.getInstance();
                MainActivity context = mainActivity.context;
                checker.getClass();
                // The dialog appears only when notification permission is still missing and the
                // first-time flag in preferences is unset.
                if (!ConnectivityChecker.hasNotificationPermission(context) && !PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_SHOW_DIALOG_NOTI_FIRST", false)) {
                    CommonUtils.showNotificationDialog(mainActivity.context);
                    return;
                }
                return;
            }
        }
    }
}
