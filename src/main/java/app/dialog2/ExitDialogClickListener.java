/*
 * Handles clicks on the exit dialog's buttons by action code. Code 0 dismisses the dialog and
 * finishes the MainActivity stored in its context; any other code only dismisses the dialog.
 */
package app.dialog2;

import android.view.View;

import com.velreza.liveradar.weathermap.ui.main.MainActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
	public final int action;
	public final ExitAppDialog dialog;

	public ExitDialogClickListener(ExitAppDialog exitAppDialog, int i) {
		this.action = i;
		this.dialog = exitAppDialog;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				ExitAppDialog exitAppDialog = dialog;
				exitAppDialog.dismiss();
				((MainActivity) exitAppDialog.context).finish();
				return;
			default:
				ExitAppDialog exitAppDialog2 = dialog;
				exitAppDialog2.dismiss();
		}
	}
}
