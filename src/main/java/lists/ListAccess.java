package lists;

import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

/** Reads one day of a weather's daily forecast; index 0 is today. */
public final class ListAccess {
    public static DataDay get(Weather weather, int index) {
        return weather.getDaily().getData().get(index);
    }
}
