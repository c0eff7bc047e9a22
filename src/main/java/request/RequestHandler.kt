/*
 * onAdsClose casts target to LanguageFragment and calls navigateToMain. Any other target fails
 * with a ClassCastException when the ad closes.
 */
package request

import com.core.adslib.sdk.OnAdsPopupListenner
import com.velreza.liveradar.weathermap.lan.view.LanguageFragment

/**
 * Holds the screen that a dialog or a popup ad acts for. After the popup ad, a language screen goes
 * on to the main screen.
 */
class RequestHandler(@JvmField val target: Any) : OnAdsPopupListenner {
    override fun onAdsClose() {
        (target as LanguageFragment).navigateToMain()
    }
}
