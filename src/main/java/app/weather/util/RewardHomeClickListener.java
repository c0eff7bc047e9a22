/*
 * Handles the buttons of the home reward dialog and the radar reward dialog. The first constructor
 * stores a RewardHomeListener for types 0 and 1. The second stores a RewardHandler and fixes type
 * 2. Each branch casts callback back to what its constructor stored. Type 0 opens the premium
 * screen, type 1 accepts a reward credit, and type 2 dismisses the dialog and has the radar
 * fragment load and show an ad.
 */
package app.weather.util;

import android.content.Context;
import android.view.View;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import prefs.PreferencesHelper;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;
import app.dialog2.RewardHomeListener;
import app.radar.RadarFragment;
import androidx.appcompat.app.AlertDialog;
import helper.AppHelper;
import reward.RewardHandler;

public final class RewardHomeClickListener implements View.OnClickListener {
    public final int type;
    public final Object callback;
    public final Context context;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Context context = this.context;
                AppTrackingUtils.sendLogEventOther(context, "dialog_reward_home_btn_premium");
                // A null listener skips the launch but the dialog is still dismissed; a non-null
                // listener must be a MainActivity.
                RewardHomeListener listener = (RewardHomeListener) this.callback;
                if (listener != null) {
                    MainActivity activity = (MainActivity) listener;
                    activity.startActivity(PremiumActivity.createIntent(activity.context, "iap_in_app_screen", true));
                }
                this.dialog.dismiss();
                return;
            case 1:
                AppTrackingUtils.sendLogEventOther(this.context, "dialog_reward_home_watch_ad");
                RewardHomeListener rewardListener = (RewardHomeListener) this.callback;
                if (rewardListener != null) {
                    ((MainActivity) rewardListener).onRewardCreditAccepted();
                    // The retry flag is cleared only after the credit is accepted, and only when a
                    // listener exists.
                    PreferencesHelper.getInstance().putBoolean("IS_CLICK_RETRY_REWARD_HOME", false);
                }
                this.dialog.dismiss();
                return;
            default:
                AppTrackingUtils.sendLogEventOther(this.context, "dialog_reward_watch_ad");
                // The dialog is closed before the progress dialog appears and the ad starts
                // loading.
                this.dialog.dismiss();
                // The handler's owner must be a RadarFragment; its context and adsUtils drive the
                // ad loading.
                RadarFragment radarFragment = (RadarFragment) ((RewardHandler) this.callback).owner;
                AppHelper.showProgressDialog(radarFragment.context, "Loading ad...");
                AppHelper.showProgressDialog(radarFragment.context, "Loading ad...");
                radarFragment.adsUtils.loadAndShowNow(new com.facebook.appevents.f_2(radarFragment, 13));
                return;
        }
    }

    public RewardHomeClickListener(MainActivity mainActivity, RewardHomeListener listener, AlertDialog dialog, int type) {
        this.type = type;
        this.context = mainActivity;
        this.callback = listener;
        this.dialog = dialog;
    }

    public RewardHomeClickListener(Context context, AlertDialog dialog, RewardHandler handler) {
        this.type = 2;
        this.context = context;
        this.dialog = dialog;
        this.callback = handler;
    }
}
