/*
 * On run, dismisses only if the activity is not finishing and the dialog is still showing. A run
 * that arrives after either has changed does nothing.
 */
package runnable;

import android.app.Activity;
import android.app.Dialog;

/** Dismisses a dialog on the UI thread, unless its activity is already finishing. */
public final class DismissDialogRunnable implements Runnable {
    public final Activity activity;
    public final int kind;
    public final Dialog dialog;

    public DismissDialogRunnable(Activity activity, int kind, Dialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && dialog.isShowing()) dialog.dismiss();
    }
}
