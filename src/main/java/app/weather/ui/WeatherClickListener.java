/*
 * Handles clicks on WeatherFragment's campaign banners and their close icons, choosing the action
 * by the clickType fixed at construction.
 */
package app.weather.ui;

import android.view.View;

import app.binding.WeatherFragmentBinding;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

public final class WeatherClickListener implements View.OnClickListener {

    public final int clickType;

    public final WeatherFragment owner;

    public WeatherClickListener(WeatherFragment owner, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // setupListeners uses 0 and 1 for the two banners, which both open the premium screen
        // unless a purchase exists. It uses 2 and 3 for the close icons; any value other than 0 to
        // 2 hides the Cyber Monday banner.
        switch (clickType) {
            case 0:
                WeatherFragment fragment = owner;
                // fragment.context is assigned in WeatherFragment.setupViews, so this relies on
                // setup having run before a click arrives.
                if (!AdsTestUtils.isInAppPurchase(fragment.context)) {
                    fragment.context.startActivity(PremiumActivity.createIntent(fragment.getContext(), "iap_in_app_screen", true));
                }
                break;
            case 1:
                WeatherFragment fragment2 = owner;
                if (!AdsTestUtils.isInAppPurchase(fragment2.context)) {
                    fragment2.context.startActivity(PremiumActivity.createIntent(fragment2.getContext(), "iap_in_app_screen", true));
                }
                break;
            case 2:
                ((WeatherFragmentBinding) owner.binding).blackFridayBanner.setVisibility(View.GONE);
                break;
            default:
                ((WeatherFragmentBinding) owner.binding).cyberMondayBanner.setVisibility(View.GONE);
                break;
        }
    }
}
