/*
 * Handles the three clickable parts of PremiumDiscountView, with the action fixed by the type
 * given at construction. Type 0 starts the discounted purchase through the hosting
 * PremiumActivity. Type 1 opens the policy screen. Every other value opens a link through
 * Navigator.
 */
package app.premium2;

import android.view.View;

import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.inapp.model.SubscriptionType;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import app.navigation.Navigator;

public final class DiscountClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; PremiumDiscountView creates this listener with 0 for the buy
     * button, 1 for the policy text and 2 for the link text.
     */
    public final int type;
    public final PremiumDiscountView view;

    public DiscountClickListener(PremiumDiscountView view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        PremiumDiscountView premiumDiscountView = this.view;
        switch (i) {
            case 0:
                int iap_discount_subscription_type;
                PremiumActivity premiumActivity = premiumDiscountView.activity2;
                IAPConfig iapconfig = premiumActivity.iapConfig;
                // A PremiumActivity without an IAPConfig is treated as discount type 0.
                if (iapconfig != null) {
                    iap_discount_subscription_type = iapconfig.iap_discount_subscription_type;
                } else {
                    iap_discount_subscription_type = 0;
                }
                // Type 1 buys MONTHLY_SALE; 0 and any other value, 2 included, buy YEARLY_SALE.
                if (iap_discount_subscription_type != 0) {
                    if (iap_discount_subscription_type != 1) {
                        premiumActivity.onSubscriptionWithType(SubscriptionType.YEARLY_SALE);
                        return;
                    } else {
                        premiumActivity.onSubscriptionWithType(SubscriptionType.MONTHLY_SALE);
                        return;
                    }
                } else {
                    premiumActivity.onSubscriptionWithType(SubscriptionType.YEARLY_SALE);
                    return;
                }
            case 1:
                Navigator.openPolicy(premiumDiscountView.activity2);
                return;
            default:
                Navigator.openLink(premiumDiscountView.activity2, "");
                return;
        }
    }
}
