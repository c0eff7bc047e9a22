/*
 * Builds the activity's AppUpdateManager from the Play Core factory and an UpdateManagerHolder
 * given this helper, so the listener can reach both the activity and the manager. Nothing is
 * registered at construction, which leaves registering and unregistering the listener to the
 * activity.
 */
package update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.weather.util.UpdateManagerHolder;

/**
 * The in-app update helper of one activity: its Play update manager and the install listener that
 * the activity registers with it.
 */
public final class ViewModelProviderCompat {
    public final Activity activity;
    public final AppUpdateManager updateManager;
    public final UpdateManagerHolder updateListener;

    public ViewModelProviderCompat(Activity activity) {
        this.activity = activity;
        updateManager = AppUpdateManagerFactory.create(activity);
        updateListener = new UpdateManagerHolder(this);
    }
}
