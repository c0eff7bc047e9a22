/*
 * Click listener for a dialog button that must both close the dialog and trigger the action
 * supplied when the dialog was built.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import callbacks.DialogCallback;

/**
 * Closes its dialog and runs the callback the dialog was built with.
 */
public final class DialogCallbackListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final DialogCallback callback;

    public DialogCallbackListener(Context context, Dialog dialog, DialogCallback callback) {
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The callback runs after dismissal, so anything it opens appears with this dialog already
        // gone; a null callback would throw here after the dialog has closed.
        callback.run();
    }
}
