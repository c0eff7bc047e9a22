/*
 * Handles the positive button of a dialog by closing the dialog and then starting the system
 * wireless settings screen for a result. The result returns to the stored activity under request
 * code 1002.
 */
package util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** The positive button of the no-network dialog: opens the wireless settings, result code 1002. */
public final class NetworkSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NetworkSettingsListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the settings screen starts, so it is not left showing
        // when the user comes back.
        dialog.dismiss();
        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 1002);
    }
}
