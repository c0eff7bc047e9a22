/*
 * Click handler shared by the details screen's buttons, where the action code picks the outcome: 0
 * starts the premium screen from the details activity, and any other code finishes that activity.
 */
package detailsview;

import android.view.View;

import com.velreza.liveradar.weathermap.ui.details.DetailsActivity;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

/** The details screen's buttons: 0 the upgrade card, which opens premium, 1 back. */
public final class ClickListener implements View.OnClickListener {
    public final DetailsActivity activity;
    public final int action;

    public ClickListener(DetailsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Only 0 opens premium; every other code, not just 1, closes the screen.
        if (action == 0) {
            activity.startActivity(PremiumActivity.createIntent(activity, "iap_in_app_screen", true));
        } else {
            activity.finish();
        }
    }
}
