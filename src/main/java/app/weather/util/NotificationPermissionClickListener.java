/*
 * Handles the buttons of home dialogs shown by MainActivity, choosing the action by type and
 * dismissing the dialog in every branch. Type 0 only logs a close event. Type 1 and every other
 * type both pass the activity to ConnectivityChecker.handlePermission, and each logs its own
 * event.
 */
package app.weather.util;

import android.view.View;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import java.util.HashMap;

import androidx.appcompat.app.AlertDialog;

public final class NotificationPermissionClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AppTrackingUtils.sendLogEventOther(this.activity, "dialog_reward_home_close");
                this.dialog.dismiss();
                return;
            case 1:
                ConnectivityChecker.getInstance().getClass();
                MainActivity mainActivity = this.activity;
                // Here the permission handling runs before the enable event is logged; the default
                // branch logs first and handles the permission afterwards.
                ConnectivityChecker.handlePermission(mainActivity);
                AppTrackingUtils.sendLogEventHome(mainActivity, "home_dialog_notification_perm_btn_enable", new HashMap<>());
                this.dialog.dismiss();
                return;
            default:
                HashMap<String, String> params = new HashMap<>();
                MainActivity activityToClose = this.activity;
                AppTrackingUtils.sendLogEventHome(activityToClose, "home_dialog_notification_perm_btn_close", params);
                ConnectivityChecker.getInstance().getClass();
                ConnectivityChecker.handlePermission(activityToClose);
                this.dialog.dismiss();
                return;
        }
    }

    /**
     * The activity is both the logging context and the argument to handlePermission; the dialog is
     * the one each branch dismisses.
     */
    public NotificationPermissionClickListener(MainActivity mainActivity, AlertDialog dialog, int type) {
        this.type = type;
        this.activity = mainActivity;
        this.dialog = dialog;
    }
}
