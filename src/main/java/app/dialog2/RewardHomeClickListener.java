/*
 * Handles clicks on the three reward dialog cards by action code. Each click sends its own
 * tracking event and always dismisses the dialog. Code 0 opens PremiumActivity, code 1 calls
 * onRewardCreditAccepted, and any other code just closes. The listener is cast to MainActivity, so
 * this works only when the host activity is the listener.
 */
package app.dialog2;

import android.view.View;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

public final class RewardHomeClickListener implements View.OnClickListener {
	public final int action;
	public final RewardHomeDialog fragment;

	public RewardHomeClickListener(RewardHomeDialog rewardHomeDialog, int i) {
		this.action = i;
		this.fragment = rewardHomeDialog;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				RewardHomeDialog rewardHomeDialog = fragment;
				AppTrackingUtils.sendLogEventOther(rewardHomeDialog.context, "dialog_reward_home_btn_premium");
				RewardHomeListener rewardHomeListener = rewardHomeDialog.listener;
				// With a null listener, the event is still logged and the dialog is still
				// dismissed.
				if (rewardHomeListener != null) {
					MainActivity mainActivity = (MainActivity) rewardHomeListener;
					// Passes the source "iap_in_app_screen" and the flag true to createIntent.
					mainActivity.startActivity(PremiumActivity.createIntent(mainActivity.context, "iap_in_app_screen", true));
				}
				rewardHomeDialog.dismiss();
				return;
			case 1:
				RewardHomeDialog rewardHomeDialog2 = fragment;
				AppTrackingUtils.sendLogEventOther(rewardHomeDialog2.context, "dialog_reward_home_watch_ad");
				RewardHomeListener rewardHomeListener2 = rewardHomeDialog2.listener;
				if (rewardHomeListener2 != null) {
					((MainActivity) rewardHomeListener2).onRewardCreditAccepted();
				}
				rewardHomeDialog2.dismiss();
				return;
			default:
				RewardHomeDialog rewardHomeDialog3 = fragment;
				AppTrackingUtils.sendLogEventOther(rewardHomeDialog3.context, "dialog_reward_home_close");
				rewardHomeDialog3.dismiss();
		}
	}
}
