/*
 * Fills a list of five hourly forecast rows from DataHour entries. inflateItem gathers the row's
 * icon, temperature and time views into an HourlyItemViewHolder, or throws naming the view it
 * could not find. bindItem reads the DataHour at the given position from items and writes the
 * icon, a zero-padded temperature and a clock time. The constructor leaves units null, and
 * bindItem dereferences it, so units must be assigned before the first bind.
 */
package app.ui.forecast;

import app.ui.base.BindingListAdapter;

import app.weather.util.WeatherUtils;

import app.weather.cards.HourlyForecastCard;

import app.binding.HourlyItemViewHolder;

import app.util.common.CommonUtils;

import app.util.common.ViewFinder;

import app.premium.ClickDispatcher;
import helper.AppHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

public final class HourlyForecastAdapter extends BindingListAdapter<DataHour, HourlyItemViewHolder> {
    public final Context context;
    public final HourlyForecastCard listener;
    /**
     * Fixed at construction and passed to CommonUtils.formatDate for every row's time.
     */
    public final int utcOffset;
    public AppUnits units;

    public HourlyForecastAdapter(Context context, HourlyForecastCard listener, int utcOffset) {
        this.context = context;
        this.listener = listener;
        this.utcOffset = utcOffset;
    }

    @Override
    public HourlyItemViewHolder inflateItem(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492924, parent, false);
        // Tracks the id of the child view looked up last, for the error message.
        int missingId = 2131296833;
        // missingId is updated before each lookup, so the exception names the first absent view.
        WeatherIconView weatherIcon = (WeatherIconView) ViewFinder.findChildView(view, 2131296833);
        if (weatherIcon != null) {
            LinearLayout container = (LinearLayout) view;
            missingId = 2131297637;
            TextView temperature = (TextView) ViewFinder.findChildView(view, 2131297637);
            if (temperature != null) {
                missingId = 2131297674;
                TextView time = (TextView) ViewFinder.findChildView(view, 2131297674);
                if (time != null) {
                    return new HourlyItemViewHolder(container, weatherIcon, container, temperature, time);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindItem(HourlyItemViewHolder holder, DataHour item, final int position) {
        // The entry comes from items at position; the item argument is not read.
        DataHour data = this.items.get(position);
        // A string like "0.35" becomes 35.0 for the icon choice; parseDouble throws on a
        // non-numeric value.
        double precipProbability = Double.parseDouble(data.getPrecipProbability()) * 100;
        holder.weatherIcon.setWeatherIcon(WeatherUtils.getWeatherIconId(data.getIcon(), precipProbability));

        long temperatureCel = Math.round(this.items.get(position).getTemperature());
        long temperatureFeh = Math.round(AppHelper.celsiusToFahrenheit(this.items.get(position).getTemperature()));

        // The two unit checks are separate; if units.temperature matches neither, no text is set
        // and a recycled row keeps its previous temperature.
        if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(units.temperature)) {
            // Only 0 to 9 gain a leading zero: 7 shows as "07°", while 12 stays "12°" and -3 stays
            // "-3°".
            boolean timeTen = temperatureCel < 10 && temperatureCel >= 0;
            if (timeTen) {
                holder.temperature.setText("0" + temperatureCel + "\u00b0");
            } else {
                holder.temperature.setText(temperatureCel + "\u00b0");
            }
        }
        if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(units.temperature)) {
            boolean timeTen = temperatureFeh < 10 && temperatureFeh >= 0;
            if (timeTen) {
                holder.temperature.setText("0" + temperatureFeh + "\u00b0");
            } else {
                holder.temperature.setText(temperatureFeh + "\u00b0");
            }
        }

        // Read on every bind, so a change to the device's 24-hour setting shows up in rows bound
        // afterwards.
        boolean is24hourformat = android.text.format.DateFormat.is24HourFormat(context);
        if (!is24hourformat) {
            // Seconds times 1000 give milliseconds; "hh:mm a" is the 12-hour clock with a marker,
            // and "HH:mm" below is the 24-hour form.
            String timeStamp = CommonUtils.formatDate(utcOffset, this.items.get(position).getTime() * 1000, "hh:mm a");
            holder.time.setText(timeStamp);
        } else {
            String timeStamp = CommonUtils.formatDate(utcOffset, this.items.get(position).getTime() * 1000, "HH:mm");
            holder.time.setText(timeStamp);
        }

        holder.container.setOnClickListener(new ClickDispatcher(this, 11));
    }

    @Override
    public int getItemCount() {
        // Fixed at five, so items must hold at least five entries or bindItem's get throws.
        return 5;
    }
}
