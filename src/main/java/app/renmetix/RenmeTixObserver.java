/*
 * Reacts to the three flash-sale live values observed by RenmeTixDialog, with the action code
 * choosing which one this instance handles. Code 0 turns the remaining time into the hour, minute
 * and second texts. Code 1 closes the dialog on a sale-finished event, and any other code closes
 * it when the sale is reported inactive. Each path returns early while the dialog holds no binding
 * and dismisses only when the dialog is added and showing. It uses dismissAllowingStateLoss, so a
 * dismissal after the state is saved does not throw.
 */
package app.renmetix;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.sale.FlashSaleManager;
import app.sale.OneShotFlag;

public final class RenmeTixObserver implements Observer {
    public final int action;
    public final RenmeTixDialog dialog;

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0:
                Long l = (Long) obj;
                RenmeTixDialog renmeTixDialog = this.dialog;
                if (renmeTixDialog.binding == null) return;
                // A null value is ignored; zero or below dismisses only while FlashSaleManager
                // still reports the sale as active.
                if (l == null || l <= 0) {
                    if (l == null || !FlashSaleManager.isSaleActive() || !renmeTixDialog.isAdded() || renmeTixDialog.getDialog() == null || !renmeTixDialog.getDialog().isShowing())
                        return;
                    Log.d("RenmeTixDialog", "Timer reached 0 or sale inactive, dismissing dialog.");
                    renmeTixDialog.dismissAllowingStateLoss();
                    return;
                }
                String message = "observeFlashSale: ";
                Log.d("RenmeTixDialog", message + l);
                long millis = l;
                // For 3,725,000 ms this gives 01:02:05; hours wrap at 24, so whole days drop out
                // of the display.
                long hours = (millis / (1000 * 60 * 60)) % 24;
                long minutes = (millis / (1000 * 60)) % 60;
                long seconds = (millis / 1000) % 60;

                if (renmeTixDialog.binding != null) {
                    renmeTixDialog.binding.hour.setText(String.format("%02d", hours));
                    renmeTixDialog.binding.minute.setText(String.format("%02d", minutes));
                    renmeTixDialog.binding.second.setText(String.format("%02d", seconds));
                }
                break;
            case 1:
                OneShotFlag finished = (OneShotFlag) obj;
                RenmeTixDialog renmeTixDialog2 = this.dialog;
                // A flag whose tryAcquire returns false is skipped, so a finished event already
                // taken is not acted on again.
                if (renmeTixDialog2.binding == null || finished == null || !finished.tryAcquire())
                    return;
                Log.d("RenmeTixDialog", "Sale finished event received. Dismissing dialog.");
                if (renmeTixDialog2.isAdded() && renmeTixDialog2.getDialog() != null && renmeTixDialog2.getDialog().isShowing())
                    renmeTixDialog2.dismissAllowingStateLoss();
                break;
            default:
                Boolean active = (Boolean) obj;
                RenmeTixDialog renmeTixDialog3 = this.dialog;
                if (renmeTixDialog3.binding == null) return;
                Log.d("RenmeTixDialog", "Sale active state: " + active);
                // Only an explicit false dismisses; true or null keeps the dialog open.
                if (!Boolean.FALSE.equals(active) || !renmeTixDialog3.isAdded() || renmeTixDialog3.getDialog() == null || !renmeTixDialog3.getDialog().isShowing())
                    return;
                Log.d("RenmeTixDialog", "Sale became inactive externally, dismissing dialog.");
                renmeTixDialog3.dismissAllowingStateLoss();
                break;
        }
    }

    public RenmeTixObserver(RenmeTixDialog renmeTixDialog, int i) {
        this.action = i;
        this.dialog = renmeTixDialog;
    }
}
