/*
 * Closes the clicked dialog: type 0 cancels it, which also notifies any cancel listener, and every
 * other type just dismisses it.
 */
package app.weather.util;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                dialog.cancel();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

    public DialogDismissListener(int type) {
        this.type = type;
    }
}
