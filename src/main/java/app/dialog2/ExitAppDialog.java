/*
 * Shows an exit confirmation dialog that can't be cancelled. It inflates the layout, binds an ad
 * slot and two buttons, and places the host MainActivity's native ad in that slot. onCreateView
 * must run before onViewCreated because onViewCreated reads binding. The exit button gets
 * ExitDialogClickListener with code 0 and the cancel button gets code 1. The context is cast to
 * MainActivity, so the dialog can only be shown from that activity.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.customize.AmoNativeAd;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.firebase.messaging.n_2;
import app.support.CommonUtils;
import app.ui.base.BaseDialogFragment;
import app.util.common.ViewFinder;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

public class ExitAppDialog extends BaseDialogFragment {
	public Context context;
	public n_2 binding;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment attaches the returned view itself.
		View view = inflater.inflate(R.layout.exit_app_dialog, container, false);
		// id is reassigned before each lookup. If a view is missing, the exception below names the
		// first missing one. For example, if exit_button is absent, id still holds
		// R.id.exit_button when the throw runs.
		int id = R.id.ad_container;
		FrameLayout adContainer = ViewFinder.findView(view, id);
		if (adContainer != null) {
			id = R.id.exit_button;
			TextView exitButton = ViewFinder.findView(view, id);
			if (exitButton != null) {
				id = R.id.cancel_button;
				TextView cancelButton = ViewFinder.findView(view, id);
				if (cancelButton != null) {
					// The layout root must be a LinearLayout, or this cast throws
					// ClassCastException.
					LinearLayout root = (LinearLayout) view;
					// The slots are filled as a root, b ad container, c exit button and d cancel
					// button. onViewCreated reads b, c and d by these positions.
					n_2 exitBinding = new n_2();
					exitBinding.a = root;
					exitBinding.b = adContainer;
					exitBinding.c = exitButton;
					exitBinding.d = cancelButton;
					binding = exitBinding;
					return root;
				}
			}
		}

		// Reached only when one of the three lookups returned null.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// The context is kept so the exit click can later finish the activity through it.
		context = getContext();
		AppTrackingUtils.sendLogScreenView(context, "exit_app_dialog_view");
		// If nativeTopAd is null, the ad container keeps its layout visibility and no ad is
		// loaded.
		AmoNativeAd nativeAd = ((MainActivity) context).nativeTopAd;
		if (nativeAd != null) {
			((FrameLayout) binding.b).setVisibility(View.VISIBLE);
			nativeAd.setFrameContainerExit((FrameLayout) binding.b);
			// Passes the first element of the array from getNativeTopHomeAds to refreshAd.
			nativeAd.refreshAd(AdsTestUtils.getNativeTopHomeAds(context)[0]);
		}

		((TextView) binding.c).setOnClickListener(new ExitDialogClickListener(this, 0));
		((TextView) binding.d).setOnClickListener(new ExitDialogClickListener(this, 1));
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		CommonUtils.logDebug("onDismiss");
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(1, 2131951920);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// getWindow can return null, so the window setup is guarded.
		if (dialog.getWindow() != null) {
			dialog.getWindow().requestFeature(1);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}

		// Back presses and outside touches can't close the dialog. Only the two buttons dismiss
		// it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
