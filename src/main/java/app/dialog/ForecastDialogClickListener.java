/*
 * Handles clicks on the hourly forecast dialog by the action code fixed at construction. Code 0
 * saves the daily notification as enabled, updates the settings fragment's clickable state and
 * calls setFsiEnabled(true). Code 1 and every other code uncheck switch1 on the settings fragment
 * and call setFsiEnabled(false). Every code then dismisses the dialog.
 */
package app.dialog;

import app.binding.SettingsBinding;
import app.settings.SettingsFragment;

import android.view.View;

public final class ForecastDialogClickListener implements View.OnClickListener {
	public final int action;
	public final HourlyForecastDialog dialog;


	public ForecastDialogClickListener(HourlyForecastDialog dialog, int action) {
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		switch (this.action) {
			case 0:
				if (this.dialog.switchHolder != null) {
					// The switch holder's owner must be a SettingsFragment, or this cast throws
					// ClassCastException.
					SettingsFragment fragment = (SettingsFragment) this.dialog.switchHolder.owner;
					fragment.presenter.saveDailyNotificationEnabled(true);
					fragment.updateClickableState(true);
				}
				// The presenter stays null until the dialog's setupViews runs, so a click before
				// that only changes the switch and dismisses.
				if (this.dialog.presenter != null) {
					this.dialog.presenter.setFsiEnabled(true);
				}
				this.dialog.dismiss();
				break;
			case 1:
				if (this.dialog.switchHolder != null) {
					((SettingsBinding) ((SettingsFragment) this.dialog.switchHolder.owner).binding).switch1.setChecked(false);
				}
				if (this.dialog.presenter != null) {
					this.dialog.presenter.setFsiEnabled(false);
				}
				this.dialog.dismiss();
				break;
			// Covers code 2, the close icon, and any unknown code, with the same effect as code 1.
			default:
				if (this.dialog.switchHolder != null) {
					((SettingsBinding) ((SettingsFragment) this.dialog.switchHolder.owner).binding).switch1.setChecked(false);
				}
				if (this.dialog.presenter != null) {
					this.dialog.presenter.setFsiEnabled(false);
				}
				this.dialog.dismiss();
				break;

		}
	}
}
