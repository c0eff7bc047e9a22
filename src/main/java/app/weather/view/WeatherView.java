/*
 * Contract through which ForecastPresenter.start hands one address's stored weather and the chosen
 * units to its screen.
 */
package app.weather.view;

import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

/** A view that shows one address's weather in the units chosen. */
public interface WeatherView {
    void bindWeather(Weather weather, AppUnits units);
}
