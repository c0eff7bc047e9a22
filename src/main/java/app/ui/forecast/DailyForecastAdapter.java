/*
 * Fills a list of seven daily forecast rows. inflateItem inflates the row layout and gathers its
 * child views into a DailyItemViewHolder, throwing with the resource name of the first view it
 * cannot find. bindItem reads the ForecastDayItem at the given position from the inherited items
 * list. It writes the icon, the weekday name in that item's own time zone, and the minimum and
 * maximum temperatures in the unit chosen by the units field. The row and its details button each
 * get a ClickDispatcher built with this adapter and the code 10.
 */
package app.ui.forecast;

import app.ui.base.BindingListAdapter;

import app.weather.util.WeatherUtils;

import app.weather.cards.DailyForecastCard;

import app.binding.DailyItemViewHolder;

import items.ForecastDayItem;

import app.util.common.ViewFinder;

import app.premium.ClickDispatcher;
import helper.AppHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Adapter to manage the display of 7-Days' forecast data.
 */
public final class DailyForecastAdapter extends BindingListAdapter<ForecastDayItem, DailyItemViewHolder> {

    /**
     * Resolves the localized weekday strings in bindItem.
     */
    public final Context context;
    public final DailyForecastCard listener;
    /**
     * Not final, so it can be replaced; bindItem reads units.temperature on every bind to choose
     * between Celsius and Fahrenheit.
     */
    public AppUnits units;

    public DailyForecastAdapter(Context context, AppUnits units, DailyForecastCard listener) {
        this.context = context;
        this.units = units;
        this.listener = listener;
    }

    @Override
    public DailyItemViewHolder inflateItem(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters and the row is not added
        // to it here.
        View view = inflater.inflate(2131492918, parent, false);
        // Tracks the id of the child view looked up last, for the error message.
        int missingId = 2131296447;
        // Each lookup runs only if the one before it succeeded, and missingId is set just before
        // it, so a failure reports exactly the view that was absent.
        LinearLayout detailsButton = (LinearLayout) ViewFinder.findChildView(view, 2131296447);
        if (detailsButton != null) {
            missingId = 2131296872;
            WeatherIconView weatherIcon = (WeatherIconView) ViewFinder.findChildView(view, 2131296872);
            if (weatherIcon != null) {
                // The inflated root is itself the row container and is passed for two of the
                // holder's constructor arguments.
                LinearLayout container = (LinearLayout) view;
                missingId = 2131297468;
                TextView dayName = (TextView) ViewFinder.findChildView(view, 2131297468);
                if (dayName != null) {
                    missingId = 2131297640;
                    TextView maxTemp = (TextView) ViewFinder.findChildView(view, 2131297640);
                    if (maxTemp != null) {
                        missingId = 2131297647;
                        TextView minTemp = (TextView) ViewFinder.findChildView(view, 2131297647);
                        if (minTemp != null) {
                            return new DailyItemViewHolder(container, detailsButton, weatherIcon, container, dayName, maxTemp, minTemp);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindItem(DailyItemViewHolder holder, ForecastDayItem item, final int position) {

        /* MARK: Fetch Wether Data */
        DataDay data = this.items.get(position).day;
        // The day is taken from items at position, not from the item argument; a probability
        // string such as "0.35" becomes 35.0 on the percentage scale given to getWeatherIconId,
        // and a non-numeric string makes parseDouble throw.
        double precipProbability = Double.parseDouble(data.getPrecipProbability()) * 100;

        holder.weatherIcon.setWeatherIcon(WeatherUtils.getWeatherIconId(data.getIcon(), precipProbability));

        /* MARK: Getting Day Name */
        long time = this.items.get(position).day.getTime();
        String timeZoneId = this.items.get(position).timeZoneId;
        // Using the item's own zone makes the weekday match the forecast location rather than the
        // device; TimeZone falls back to GMT for an id it does not know.
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone(timeZoneId));
        // getTime is in seconds, so multiplying by 1000 gives milliseconds, e.g. 86400 becomes
        // 86,400,000.
        cal.setTimeInMillis(time * 1000);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Stays empty only if DAY_OF_WEEK were outside Sunday to Saturday, which all seven cases
        // cover.
        String dayName = "";
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayName = context.getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
                dayName = context.getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                dayName = context.getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                dayName = context.getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                dayName = context.getString(R.string.thursdat);
                break;
            case Calendar.FRIDAY:
                dayName = context.getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                dayName = context.getString(R.string.saturday);
                break;
        }
        holder.dayName.setText(dayName);

        /* MARK: Getting Degree Value */
        double tempHighCel = Math.round(data.getTemperatureMin());
        // Whatever the names say, the High values hold the day's minimum and the Low values its
        // maximum, and that pairing is kept below, so minTemp shows the minimum and maxTemp the
        // maximum; Fahrenheit values are converted from the raw Celsius before rounding.
        double tempLowCel = Math.round(data.getTemperatureMax());
        double tempHighFeh = Math.round(AppHelper.celsiusToFahrenheit(data.getTemperatureMin()));
        double tempLowFeh = Math.round(AppHelper.celsiusToFahrenheit(data.getTemperatureMax()));

        double temperatureHigh;
        double temperatureLow;

        // Any unit string other than the Celsius type, compared case-insensitively, falls through
        // to Fahrenheit.
        if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(units.temperature)) {
            temperatureHigh = tempHighCel;
            temperatureLow = tempLowCel;
        } else {
            temperatureHigh = tempHighFeh;
            temperatureLow = tempLowFeh;
        }

        // Math.round on the already rounded double yields a long, so the text reads "21°" rather
        // than "21.0°".
        String minTempText = Math.round(temperatureHigh) + "\u00b0";
        holder.minTemp.setText(minTempText);

        String maxTempText = Math.round(temperatureLow) + "\u00b0";
        holder.maxTemp.setText(maxTempText);


        /* MARK: OnClick */
        holder.container.setOnClickListener(new ClickDispatcher(this, 10));
        // The row and its details button both open the daily details at the first day.
        holder.detailsButton.setOnClickListener(new ClickDispatcher(this, 10));


    }

    @Override
    public int getItemCount() {
        // Fixed at seven whatever the size of items; with fewer entries, items.get in bindItem
        // throws IndexOutOfBoundsException.
        return 7;
    }
}
