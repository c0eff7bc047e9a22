/*
 * Reacts to the flash-sale state of FlashSaleManager for a PremiumDiscountView. With type 0 it
 * receives the remaining milliseconds, and with any other type it receives a Boolean sale-active
 * flag. In both cases it redraws the countdown and shows or hides the view. Both branches do
 * nothing until the view's binding exists. The Boolean branch also reads the current remaining
 * time from the view model.
 */
package app.premium2;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.sale.FlashSaleManager;

public final class DiscountObserver implements Observer {
    /**
     * Decides how onChanged casts its argument, so it has to match the data being observed: 0 for
     * a Long, anything else for a Boolean.
     */
    public final int type;
    public final PremiumDiscountView view;

    public DiscountObserver(PremiumDiscountView view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        PremiumDiscountView premiumDiscountView = this.view;
        switch (i) {
            case 0:
                Long l = (Long) obj;
                if (premiumDiscountView.binding != null) {
                    // Shows the timer only when time is left and the sale is still active.
                    if (l != null && l > 0 && FlashSaleManager.isSaleActive()) {
                        premiumDiscountView.updateCountdown(l);
                        premiumDiscountView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        // Otherwise the digits reset to 00. A null value, or a positive value
                        // while the sale is inactive, leaves visibility as it was. A value of 0 or
                        // less hides the view when the sale has ended and keeps it shown while the
                        // sale is still flagged active.
                        premiumDiscountView.updateCountdown(0);
                        if ((l != null && l <= 0) && !FlashSaleManager.isSaleActive()) {
                            premiumDiscountView.setVisibility(View.GONE);
                        } else if ((l != null && l <= 0) && FlashSaleManager.isSaleActive()) {
                            premiumDiscountView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                } else {
                    return;
                }
            default:
                Boolean bool = (Boolean) obj;
                if (premiumDiscountView.binding != null) {
                    Log.d("PremiumDiscountView", "Sale active state changed in View: " + bool);
                    // A null flag is not FALSE, so it falls through to the remaining-time check
                    // below.
                    if (Boolean.FALSE.equals(bool)) {
                        premiumDiscountView.setVisibility(View.GONE);
                        premiumDiscountView.updateCountdown(0);
                        return;
                    }
                    Long l2 = (Long) premiumDiscountView.viewModel.remainingMillisView.getValue();
                    // An active sale with no remaining value yet, or with no time left, still
                    // hides the view and zeroes the digits.
                    if (l2 == null || l2 <= 0) {
                        premiumDiscountView.setVisibility(View.GONE);
                        premiumDiscountView.updateCountdown(0);
                        return;
                    }
                    premiumDiscountView.setVisibility(View.VISIBLE);
                    premiumDiscountView.updateCountdown(l2);
                    return;
                }
                return;
        }
    }
}
