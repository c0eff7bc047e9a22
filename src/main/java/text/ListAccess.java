/*
 * Static helpers over a weather's daily forecast and over string building. The protected
 * constructor lets subclasses exist but stops other code from creating instances.
 */
package text;

import android.widget.TextView;

import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

/** Small helpers: a day of a weather's daily forecast, and text built from parts. */
public class ListAccess {
    protected ListAccess() {
    }

    /** Day index of the weather's daily forecast (0 is today). */
    public static DataDay get(Weather weather, int index) {
        // An index past the daily list throws from get rather than returning null.
        return weather.getDaily().getData().get(index);
    }

    public static DataDay getDay(Weather weather, int index) {
        return get(weather, index);
    }

    /** The parts one after the other. */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append(Object) goes through String.valueOf, so a null part becomes "null".
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        // Appends to the caller's builder and returns its whole content. The builder keeps value
        // and suffix afterwards, so a second call repeats them.
        return builder.append(value).append(suffix).toString();
    }

    /** prefix followed by index, as "item_" and 3 give "item_3". */
    public static String indexedName(int index, String prefix) {
        return prefix + index;
    }

    /** A builder holding prefix, index and separator, for more to be appended. */
    public static StringBuilder startBuilder(int index, String prefix, String separator) {
        // For example, startBuilder(2, "day", ": ") holds "day2: ".
        return new StringBuilder(prefix).append(index).append(separator);
    }

    /** Shows the built value followed by its unit, as "23" and "°C" show "23°C". */
    public static void setTemperatureText(StringBuilder value, String unit, TextView view) {
        // The unit is appended to the caller's builder itself, so that builder no longer holds
        // only the value afterwards.
        view.setText(value.append(unit).toString());
    }

    public static void setTextWithUnit(StringBuilder value, String unit, TextView view) {
        // Delegates to setTemperatureText, so every unit goes through the same path.
        setTemperatureText(value, unit, view);
    }
}
