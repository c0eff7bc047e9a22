package helpers;

import android.widget.TextView;

import com.velreza.liveradar.weathermap.data.model.weather.Weather;

/** Weather list reads and value-with-unit texts for the weather cards. */
public final class ListAccess {
    /** Day index of the daily forecast; 0 is today. */
    public static Object getDay(Weather weather, int index) {
        return weather.getDaily().getData().get(index);
    }

    /** Shows the value followed by its unit, for example "21" and "°C" as "21°C". */
    public static void setTextWithUnit(StringBuilder value, String unit, TextView view) {
        view.setText(value.append(unit).toString());
    }
}
