/*
 * Handles the network dialog's positive button by starting the wireless settings screen from the
 * given activity, whichever button index arrives.
 */
package app.weather.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Positive button of the network error dialog. Type 0 opens the system's network settings.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int type;

    public DialogClickListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other type does nothing.
        if (type == 0) {
            try {
                // Started from the activity, so the settings screen opens on top of it and the
                // user comes back to it afterwards.
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
                // No settings screen on this device: the dialog just closes.
            }
        }
    }
}
