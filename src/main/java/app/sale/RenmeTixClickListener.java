/*
 * Click handler for a RenmeTixActivity, where an action code fixed at construction decides what a
 * tap does.
 */
package app.sale;

import android.view.View;

import app.navigation.Navigator;

import com.core.adslib.sdk.iap.inapp.util.QonVersionSaleUtils;
import com.velreza.liveradar.weathermap.ui.premium.RenmeTixActivity;

public final class RenmeTixClickListener implements View.OnClickListener {
    /**
     * Compared in onClick, and any value outside 0 to 2 falls to the default branch.
     */
    public final int action;
    public final RenmeTixActivity activity;

    /**
     * Action 0 restarts the app, 1 starts a purchase, 2 opens the privacy policy, and any other value opens a
     * link with null.
     */
    public RenmeTixClickListener(RenmeTixActivity renmeTixActivity, int i) {
        this.action = i;
        this.activity = renmeTixActivity;
    }

    @Override
    public final void onClick(View view) {
        RenmeTixActivity renmeTixActivity = this.activity;
        switch (this.action) {
            case 0:
                // This has the same effect as a false purchase result in RenmeTixCallback.
                renmeTixActivity.restartApp();
                return;
            case 1:
                // Each tap passes a new RenmeTixCallback bound to this activity to handle the
                // purchase outcome.
                QonVersionSaleUtils.purchase(renmeTixActivity.activity, new RenmeTixCallback(renmeTixActivity));
                return;
            case 2:
                Navigator.openPolicy(renmeTixActivity.activity);
                return;
            default:
                Navigator.openLink(renmeTixActivity.activity, null);
                return;
        }
    }
}
