/*
 * Mutable pair that a daily row binds from; both fields are null until set.
 */
package items;

import com.velreza.liveradar.weathermap.data.model.weather.DataDay;

/** One row of the daily forecast list: the day's data and the location's time zone. */
public final class ForecastDayItem {
    public DataDay day;
    public String timeZoneId;
}
