/*
 * A binding-based dialog that offers premium, watch-ad and close cards and sends their clicks to
 * RewardHomeClickListener. onAttach finds the listener, and the click handler needs that listener.
 * setupViews stores the context, writes KEY_DISABLE_REWARD_RADAR_HOME as true and logs a screen
 * view.
 */
package app.dialog2;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import prefs.PreferencesHelper;

import app.binding.CardGridBinding;
import app.ui.base.BindingDialogFragment;

public class RewardHomeDialog extends BindingDialogFragment<CardGridBinding> {
	public RewardHomeListener listener;
	public Context context;

	@Override
	public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
		return CardGridBinding.inflate(inflater, container);
	}

	@Override
	public final void setupViews() {
		context = getContext();
		// Writes true every time the views are set up, not only on the first showing.
		PreferencesHelper.getInstance().putBoolean("KEY_DISABLE_REWARD_RADAR_HOME", true);
		AppTrackingUtils.sendLogScreenView(context, "reward_radar_home_dialog_view");
	}

	@Override
	public final void setupListeners() {
		// Card to action mapping: secondCard is 0 (premium), thirdCard is 1 (watch ad) and
		// firstCard is 2 (close).
		binding.secondCard.setOnClickListener(new RewardHomeClickListener(this, 0));
		binding.thirdCard.setOnClickListener(new RewardHomeClickListener(this, 1));
		binding.firstCard.setOnClickListener(new RewardHomeClickListener(this, 2));
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// A parent fragment that implements the listener takes precedence over the host activity.
		if (getParentFragment() instanceof RewardHomeListener) {
			listener = (RewardHomeListener) getParentFragment();
		} else if (context instanceof RewardHomeListener) {
			listener = (RewardHomeListener) context;
		} else {
			// Attaching to a host without the listener fails right away instead of at click time.
			throw new RuntimeException(context + " must implement DialogRewardHomeListener");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(1, 2131951923);
	}
}
