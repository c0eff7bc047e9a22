/*
 * Keeps MainSaleBanner's contentLayout and countdown text in line with the sale LiveData, with one
 * instance per kind. Kind 0 takes the remaining milliseconds, kind 1 takes a OneShotFlag for the
 * finished event, and any other kind takes the active Boolean. Every kind does nothing once the
 * owner's saleDismissed is set or its binding is null, so a dismissed banner stays hidden whatever
 * the sale state.
 */
package app.premium;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.lifecycle.Observer;

import app.binding.CardPairBinding;
import app.sale.OneShotFlag;

public final class SaleObserver implements Observer {
    public final int kind;
    public final MainSaleBanner owner;

    public SaleObserver(MainSaleBanner saleBannerHolder, int kind) {
        this.kind = kind;
        this.owner = saleBannerHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                Long l = (Long) obj;
                MainSaleBanner saleBannerHolder = owner;
                if (!saleBannerHolder.saleDismissed && saleBannerHolder.binding != null) {
                    long longValue = l.longValue();
                    // Example: 7,384,000 ms gives 2 h 3 min 4 s, written into titleText as
                    // "02:03:04". Hours wrap at 24.
                    long j = (longValue / 3600000) % 24;
                    long j3 = (longValue / 60000) % 60;
                    long j4 = (longValue / 1000) % 60;
                    ViewBinding db = saleBannerHolder.binding;
                    if (db != null) {
                        ((CardPairBinding) db).titleText.setText(String.format("%02d", Long.valueOf(j)) + ":" + String.format("%02d", Long.valueOf(j3)) + ":" + String.format("%02d", Long.valueOf(j4)));
                    }

                    db = saleBannerHolder.binding;
                    // The text is written even for zero. The sign then decides visibility: above
                    // zero shows the card, and zero or below hides it.
                    if (l > 0) {
                        if (db != null) {
                            ((CardPairBinding) db).contentLayout.setVisibility(View.VISIBLE);
                        }
                        return;
                    } else {
                        if (db != null) {
                            ((CardPairBinding) db).contentLayout.setVisibility(View.GONE);
                        }
                        return;
                    }
                }
                return;
            }
            case 1: {
                OneShotFlag oneShotFlag = (OneShotFlag) obj;
                MainSaleBanner saleBannerHolder2 = owner;
                // The card is hidden only when tryAcquire returns true; a false result leaves it
                // as it is.
                if (!saleBannerHolder2.saleDismissed && saleBannerHolder2.binding != null && oneShotFlag != null && oneShotFlag.tryAcquire()) {
                    ViewBinding db2 = saleBannerHolder2.binding;
                    if (db2 != null) {
                        ((CardPairBinding) db2).contentLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                MainSaleBanner saleBannerHolder3 = owner;
                if (!saleBannerHolder3.saleDismissed && saleBannerHolder3.binding != null) {
                    // An explicit FALSE hides the card. A null value is handled like TRUE and goes
                    // on to the remaining-time check below.
                    if (Boolean.FALSE.equals(bool)) {
                        ViewBinding db3 = saleBannerHolder3.binding;
                        if (db3 != null) {
                            ((CardPairBinding) db3).contentLayout.setVisibility(View.GONE);
                        }
                        return;
                    }

                    // Active sale: show the banner only while time remains.
                    Long l2 = (Long) saleBannerHolder3.viewModel.remainingMillis.getValue();
                    if (l2 != null && l2 > 0) {
                        ViewBinding db4 = saleBannerHolder3.binding;
                        if (db4 != null) {
                            ((CardPairBinding) db4).contentLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                    }

                    // Reached when the remaining time is null or not above zero.
                    ViewBinding db5 = saleBannerHolder3.binding;
                    if (db5 != null) {
                        ((CardPairBinding) db5).contentLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
