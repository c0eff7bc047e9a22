/*
 * One listener class for the promotion screen's buttons; the kind given at construction picks the
 * action in onClick.
 */
package promotion;

import android.view.View;

import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;
import com.velreza.liveradar.weathermap.ui.promotion.PromotionActivity;

/**
 * Kind 0 (toolbar back) closes the screen. Kind 1 (the reward button) opens the premium offer once
 * five of the last seven days have a login. Any other kind opens the premium offer.
 */
public final class PromotionClickListener implements View.OnClickListener {
    public final PromotionActivity activity;
    public final int kind;

    public PromotionClickListener(PromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.handleBack();
                return;
            case 1:
                // Fewer than five does nothing. At five or more there is no break, so control
                // falls into default: with activeCount 4 the tap is ignored, and with 5 it opens
                // the offer.
                if (activity.activeCount < 5) {
                    return;
                }
            default:
                activity.startActivity(PremiumActivity.createIntent(activity, "iap_sale_screen", true));
        }
    }
}
