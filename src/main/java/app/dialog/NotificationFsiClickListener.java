/*
 * Routes clicks in NotificationFSIActivity by the action code fixed at construction. Code 1
 * finishes the activity, while code 0 and any other code call launchApp.
 */
package app.dialog;

import android.view.View;

import com.velreza.liveradar.weathermap.todays.dialog.NotificationFSIActivity;

public final class NotificationFsiClickListener implements View.OnClickListener {
	public final int action;
	public final NotificationFSIActivity activity;


	public NotificationFsiClickListener(NotificationFSIActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}




	@Override
	public final void onClick(View v) {
		switch (this.action) {
			case 0:
				activity.launchApp();
				break;
			case 1:
				activity.finish();
				break;
			default:
				activity.launchApp();
				break;

		}
	}
}
