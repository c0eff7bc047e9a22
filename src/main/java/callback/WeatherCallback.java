/*
 * Has a single abstract method, so a lambda can serve as the callback. The weather and its units
 * arrive together in one call.
 */
package callback;

import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

/** Receives the weather that a WeatherFetcher loaded, with the unit settings to show it in. */
public interface WeatherCallback {
    void onWeatherLoaded(Weather weather, AppUnits units);
}
