/*
 * Holds one fixed address and a nullable view that callers set or clear directly; WeatherView is
 * the BaseView that receives a Weather together with its Address.
 */
package app.notification

import app.ui.base.BaseView
import com.velreza.liveradar.weathermap.data.model.address.Address
import com.velreza.liveradar.weathermap.data.model.weather.Weather

/** Shows the weather loaded for [location] on the attached [view]. */
class WeatherPresenter(@JvmField val location: Address) {
    @JvmField
    var view: BaseView? = null
}

/** A view that shows the weather of one place. */
interface WeatherView : BaseView {
    fun showWeather(weather: Weather, location: Address)
}
