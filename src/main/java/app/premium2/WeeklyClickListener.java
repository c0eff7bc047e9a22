/*
 * Carries out the actions of PremiumWeeklyView by type. Type 0 buys the WEEK subscription through
 * PremiumActivity, and type 1 opens a link through Navigator. Any other value replaces the content
 * of the activity's container with a new PremiumPlanHolder built from the same IAP model.
 */
package app.premium2;

import android.view.View;

import com.core.adslib.sdk.iap.inapp.model.SubscriptionType;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import databinding.PremiumBinding;
import app.navigation.Navigator;

public final class WeeklyClickListener implements View.OnClickListener {
    public final int type;
    public final PremiumWeeklyView view;

    public WeeklyClickListener(PremiumWeeklyView view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                PremiumActivity premiumActivity = this.view.activity;
                premiumActivity.onSubscriptionWithType(SubscriptionType.WEEK);
                return;
            }
            case 1: {
                PremiumActivity premiumActivity = this.view.activity;
                Navigator.openLink(premiumActivity.activity, "");
                return;
            }
            default: {
                PremiumWeeklyView weeklyView = this.view;
                PremiumActivity premiumActivity = weeklyView.activity;
                // Everything in the container is removed before the plan holder is added, so the
                // holder ends up as its only child.
                PremiumPlanHolder planHolder = new PremiumPlanHolder(premiumActivity.activity, weeklyView.model);
                ((PremiumBinding) premiumActivity.binding).container.removeAllViews();
                ((PremiumBinding) premiumActivity.binding).container.addView(planHolder);
                return;
            }
        }
    }
}
