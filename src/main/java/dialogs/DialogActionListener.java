/*
 * Click listener that dismisses the dialog it holds whenever its view is clicked, whatever the
 * code.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Closes its dialog: code 0 is the "no" button, 1 the close button.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final int code;

    public DialogActionListener(Context context, Dialog dialog, int code) {
        this.context = context;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // Dismissing is all the click does, so the dialog's owner gets no callback from this
        // listener.
        dialog.dismiss();
    }
}
