/*
 * Maps the type given at construction to an action on the hosting PremiumActivity. Types 0 to 3
 * start a purchase of LIFETIME, YEAR, MOTH and WEEK, in that order. Type 4 opens a link through
 * Navigator, and any other value opens the policy screen.
 */
package app.premium2;

import android.view.View;

import com.core.adslib.sdk.iap.inapp.model.SubscriptionType;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import app.navigation.Navigator;

public final class PlanClickListener implements View.OnClickListener {
    /**
     * Chosen at construction and never changed, so one instance always performs the same action.
     */
    public final int type;
    public final PremiumPlanHolder view;

    public PlanClickListener(PremiumPlanHolder view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                PremiumActivity premiumActivity = this.view.activity;
                premiumActivity.onSubscriptionWithType(SubscriptionType.LIFETIME);
                return;
            }
            case 1: {
                PremiumActivity premiumActivity = this.view.activity;
                premiumActivity.onSubscriptionWithType(SubscriptionType.YEAR);
                return;
            }
            case 2: {
                PremiumActivity premiumActivity = this.view.activity;
                premiumActivity.onSubscriptionWithType(SubscriptionType.MOTH);
                return;
            }
            case 3: {
                PremiumActivity premiumActivity = this.view.activity;
                premiumActivity.onSubscriptionWithType(SubscriptionType.WEEK);
                return;
            }
            case 4: {
                PremiumActivity premiumActivity = this.view.activity;
                // The link is opened on the activity field of PremiumActivity, while the policy
                // branch passes the PremiumActivity itself.
                Navigator.openLink(premiumActivity.activity, "");
                return;
            }
            default: {
                PremiumActivity premiumActivity = this.view.activity;
                Navigator.openPolicy(premiumActivity);
                return;
            }
        }
    }
}
