/*
 * Shows a notice dialog with one OK button that back presses and outside touches can't close.
 * onCreateView inflates the layout and builds a NoticeDialogBinding. onViewCreated then passes OK
 * clicks to a ClickDispatcher built with this fragment and code 24. The window setup matches
 * ExitAppDialog: no title feature, a transparent background and no cancelling.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.liveradar.weathermap.R;

import app.binding.NoticeDialogBinding;
import app.premium.ClickDispatcher;
import app.support.CommonUtils;
import app.ui.base.BaseDialogFragment;
import app.util.common.ViewFinder;

public class NoticeDialog extends BaseDialogFragment {
	public Context context;
	public NoticeDialogBinding binding;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.notice_dialog, container, false);
		// id is kept so the exception can name the missing view.
		int id = R.id.okButton;
		TextView okButton = ViewFinder.findView(view, id);
		if (okButton != null) {
			LinearLayout layout = (LinearLayout) view;
			// The root must be a LinearLayout, or this cast throws ClassCastException.
			binding = new NoticeDialogBinding(layout, 28, okButton);
			return layout;
		} else {
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// context stays null until the view has been created.
		context = getContext();
		((TextView) binding.okButton).setOnClickListener(new ClickDispatcher(this, 24));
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

		// Only the OK button's handler can close this dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
