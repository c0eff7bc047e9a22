/*
 * items supplies each row's title and the row count, and values holds the matching value strings
 * by index. submitList sets the titles, and refreshData rebuilds every value from weather and
 * units, both of which must be set first. Binding pairs titles and values by position, so items
 * must follow the same order in which refreshData adds values.
 */
package details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.util.WeatherUtils;
import helper.AppHelper;

import com.velreza.liveradar.weathermap.data.model.WeatherDetails;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.Currently;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.util.ArrayList;
import java.util.List;

/**
 * The current conditions list: each row's title over its value, in the rows' order dew point,
 * visibility, wind direction, humidity, pressure, UV index, wind speed, wind gust, precipitation
 * and cloud cover, in the units chosen.
 */
public final class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.Holder> {
    public final Context context;
    public final ArrayList<WeatherDetails> items = new ArrayList<>();
    public final ArrayList<String> values = new ArrayList<>();
    public Weather weather;
    public AppUnits units;

    public WeatherAdapter(Context context) {
        this.context = context;
    }

    public void submitList(List<WeatherDetails> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Works out the rows' values from the weather. */
    public void refreshData() {
        values.clear();
        Currently now = weather.getCurrently();
        // Temperature is read as Celsius and converted only when the unit is Fahrenheit: a dew
        // point of 10 shows as 50.
        boolean fahrenheit = UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(units.temperature);
        double dew = fahrenheit ? AppHelper.celsiusToFahrenheit(now.getDewPoint()) : now.getDewPoint();
        values.add(Math.round(dew) + " " + units.temperature);
        // Visibility is read as miles and shown as is for mi; otherwise it is divided by 0.62137,
        // so 10 shows as 16.
        values.add(UnitModel.Distance.DISTANCE_MI.getType().equalsIgnoreCase(units.distance)
                ? Math.round(now.getVisibility()) + " " + units.distance
                : Math.round(now.getVisibility() / 0.62137) + " " + units.distance);
        values.add(WeatherUtils.getWindDirectionName(now.getWindBearing(), context));
        // Humidity is a fraction from 0 to 1: 0.65 shows as 65 %.
        values.add(Math.round(now.getHumidity() * 100.0) + " %");
        // Pressure is read as hPa and multiplied by the chosen unit's factor, which is 1 for any
        // other unit: 1013 shows as 30 inHg or 760 mmHg.
        double factor = UnitModel.Pressure.PRESSURE_INHG.getType().equalsIgnoreCase(units.pressure) ? 0.029529983071445
                : UnitModel.Pressure.PRESSURE_MMHG.getType().equalsIgnoreCase(units.pressure) ? 0.750061683 : 1.0;
        values.add(Math.round(now.getPressure() * factor) + " " + units.pressure);
        // The UV index is truncated to an int, so 6.9 shows as 6.
        int uv = (int) now.getUvIndex();
        values.add(uv + " (" + WeatherUtils.getVisibilityDescription(context, uv) + ")");
        values.add(WeatherUtils.formatWindSpeed(weather, units));
        // The wind gust row always shows a dash.
        values.add("-");
        values.add(now.getPrecipIntensity() + " in");
        // Cloud cover, like humidity, is a fraction from 0 to 1.
        values.add(Math.round(now.getCloudCover() * 100.0) + " %");
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's two-line item layout, with text1 holding the title and text2 the value.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(items.get(position).title);
        // Rows bound before refreshData runs, or beyond the ten values, show an empty value.
        holder.value.setText(position < values.size() ? values.get(position) : "");
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;

        public Holder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            value = view.findViewById(android.R.id.text2);
        }
    }
}
