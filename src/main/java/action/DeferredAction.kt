/*
 * Bridges the ad library's close callback to the forecast card: each onAdsClose call runs
 * openDetails on the card given at construction.
 */
package action

import app.weather.cards.HourlyForecastCard
import com.core.adslib.sdk.OnAdsPopupListenner

/** Opens the hourly details of [card] once the popup ad shown before them is over. */
class DeferredAction(@JvmField val card: HourlyForecastCard, @JvmField val kind: Int) : OnAdsPopupListenner {
    override fun onAdsClose() {
        card.openDetails()
    }
}
