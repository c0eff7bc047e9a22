/*
 * Handles the two buttons of the reward dialog. Type 0 logs and opens the premium screen with the
 * in-app entry point; any other type only logs a cancel. Both then dismiss the dialog.
 */
package app.weather.util;

import android.content.Context;
import android.view.View;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import androidx.appcompat.app.AlertDialog;

public final class RewardDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Context context;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Context context = this.context;
                AppTrackingUtils.sendLogEventOther(context, "dialog_reward_btn_premium");
                // The launch is requested before dismiss, so the dialog is still showing when the
                // premium screen starts.
                context.startActivity(PremiumActivity.createIntent(context, "iap_in_app_screen", true));
                this.dialog.dismiss();
                return;
            default:
                AppTrackingUtils.sendLogEventOther(this.context, "dialog_reward_cancel");
                this.dialog.dismiss();
                return;
        }
    }

    public RewardDialogClickListener(Context context, AlertDialog dialog, int type) {
        this.type = type;
        this.context = context;
        this.dialog = dialog;
    }
}
