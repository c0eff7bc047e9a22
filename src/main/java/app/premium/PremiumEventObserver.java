/*
 * One observer class serves two hosts, chosen by kind. Kind 0 expects a PremiumCardHolder host and
 * remaining-time Long values; any other kind expects a PremiumActivity host and OneShotFlag
 * values. Pairing a kind with the wrong host or value type fails with ClassCastException at the
 * first onChanged.
 */
package app.premium;

import androidx.viewbinding.ViewBinding;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import app.binding.PremiumCardBinding;
import app.sale.OneShotFlag;

public final class PremiumEventObserver implements Observer {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both View and Activity implement, so one field can hold
     * either host.
     */
    public final KeyEvent.Callback target;

    public PremiumEventObserver(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onChanged(Object l) {
        switch (kind) {
            case 0:
                Long l2 = (Long) l;
                PremiumCardHolder cardViewHolder = (PremiumCardHolder) target;
                // A null or non-positive remaining time hides the card and leaves the countdown
                // texts as they were.
                if (l2 == null || l2 <= 0) {
                    ViewBinding db = cardViewHolder.binding;
                    if (db != null) {
                        ((PremiumCardBinding) db).cardLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } else {
                    long longValue = l2.longValue();
                    // Example: 3,723,000 ms gives 1 h, 2 min, 3 s, shown as "01", "02", "03".
                    // Hours wrap at 24, so 90,000,000 ms (25 h) shows "01".
                    long j = (longValue / 3600000) % 24;
                    long j3 = (longValue / 60000) % 60;
                    long j4 = (longValue / 1000) % 60;
                    ViewBinding db2 = cardViewHolder.binding;
                    if (db2 != null) {
                        PremiumCardBinding cardBinding = (PremiumCardBinding) db2;
                        cardBinding.hoursText.setText(String.format("%02d", Long.valueOf(j)));
                        cardBinding.minutesText.setText(String.format("%02d", Long.valueOf(j3)));
                        cardBinding.secondsText.setText(String.format("%02d", Long.valueOf(j4)));
                    }
                    ViewBinding db3 = cardViewHolder.binding;
                    if (db3 != null) {
                        ((PremiumCardBinding) db3).cardLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        return;
                    }
                }
            default:
                OneShotFlag oneShotFlag = (OneShotFlag) l;
                PremiumActivity premiumActivity = (PremiumActivity) target;
                // The event is handled only when tryAcquire returns true; otherwise it is ignored.
                if (oneShotFlag != null && oneShotFlag.tryAcquire()) {
                    Log.d("PremiumActivity", "Sale finished event received.");
                    // If the sale view is shown and a model is present, the activity switches to
                    // its second view. If the sale view is shown but there is no model, it logs an
                    // error and finishes. If the sale view is not shown, nothing happens.
                    boolean saleShown = premiumActivity.saleShown;
                    if (saleShown) {
                        IAPModel iAPModel = premiumActivity.iapModel;
                        if (iAPModel != null) {
                            premiumActivity.showSecondView(iAPModel);
                            return;
                        }
                    }
                    if (saleShown && premiumActivity.iapModel == null) {
                        Log.e("PremiumActivity", "Sale finished but mCurrentIapModel is null. Cannot switch view.");
                        premiumActivity.finish();
                        return;
                    }
                }
                return;
        }
    }
}
