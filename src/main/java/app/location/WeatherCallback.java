/*
 * Receives a loaded Weather, an error, or completion from a weather load.
 */
package app.location;

import com.velreza.liveradar.weathermap.data.model.weather.Weather;

public interface WeatherCallback {
    void onWeatherLoaded(Weather weather);
    void onError(Throwable th);
    void onComplete();
}
