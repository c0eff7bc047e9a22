/*
 * Binds one forecast row to the views of an item layout, reading everything from the
 * ForecastAdapter it was built with: the rows, the details key, the weather's offset and timezone,
 * and the chosen units. onBind picks the daily or hourly path from detailsKey and fills the date,
 * weekday, temperature, feels-like value, icon and summary. onRecycle then attaches a click
 * listener carrying the row's index in its source list. The adapter calls both on every bind, in
 * that order.
 */
package weather.forecast.ui;

import android.text.format.DateFormat;
import android.view.View;

import app.binding.ItemForecastBinding;
import app.ui.base.BindingItemHolder;
import app.util.common.CommonUtils;
import helper.AppHelper;
import app.weather.util.WeatherUtils;
import ui.adapter.ItemClickListener;

import com.google.android.gms.common.util.CollectionUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;

public final class DetailsViewHolder extends BindingItemHolder {

    /**
     * Read at bind time rather than copied, so whatever setData last stored shows on the next
     * bind.
     */
    public final ForecastAdapter adapter;

    public DetailsViewHolder(ForecastAdapter adapter, ItemForecastBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }


    @Override
    public void onBind(int position) {
        ItemForecastBinding binding = (ItemForecastBinding) this.binding;
        // Selected state is what lets a marquee-ellipsized TextView scroll.
        binding.summary.setSelected(true);
        binding.apparentTemp.setSelected(true);

        ItemForecastBinding itemForecastBinding = binding;

        if ("KEY_DAILY_DETAILS".equalsIgnoreCase(adapter.detailsKey)) {
            // With no days, the row is left unbound and keeps whatever the reused views last held.
            if (CollectionUtils.isEmpty(adapter.dailyItems)) return;

            DataDay dataDay = (DataDay) adapter.items.get(position);
            // The row that ForecastAdapter inserts for a native ad holds no day; with no ad to
            // show, it stays empty.
            binding.getRoot().setVisibility("NATIVE_ADS".equals(dataDay.getFormatter_address()) ? View.GONE : View.VISIBLE);
            if ("NATIVE_ADS".equals(dataDay.getFormatter_address())) return;


            // Day times are in seconds and are converted to milliseconds for the date formatter;
            // timestamp / 1000 later turns the value back for the weekday name.
            long timestamp = dataDay.getTime() * 1000L;

            if (adapter.weather.getOffset() != null) {
                // The offset is a string of hours: "5.5" gives 5.5 * 3,600,000 = 19,800,000 ms.
                // When it is null, dateText keeps its earlier text.
                int offset = (int) (Float.parseFloat(adapter.weather.getOffset()) * 60 * 60 * 1000);
                itemForecastBinding.dateText.setText(CommonUtils.formatDate(offset, timestamp, "dd/MM"));
            }

                itemForecastBinding.timeText.setText(CommonUtils.getShortWeekdayName(timestamp / 1000, adapter.weather.getTimezone(), adapter.context));

            // These are hidden on each bind because the same views are reused between rows.
            itemForecastBinding.sunRow.setVisibility(View.GONE);
            itemForecastBinding.windIcon.setVisibility(View.GONE);
            itemForecastBinding.humidityIcon.setVisibility(View.GONE);

            itemForecastBinding.temperature.setTextSize(20);
            double dataCelMin= Math.round(dataDay.getTemperatureMin());
            double dataCelMax= Math.round(dataDay.getTemperatureMax());
            double dataFAMin= Math.round(AppHelper.celsiusToFahrenheit(dataDay.getTemperatureMin()));
            double dataFAMax= Math.round(AppHelper.celsiusToFahrenheit(dataDay.getTemperatureMax()));
            // Any unit type other than the Celsius one falls back to Fahrenheit. In Celsius, a
            // minimum of 12.4 and a maximum of 19.5 round to 12 and 20, giving "12° / 20°".
            if(!UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(adapter.units.temperature)){
                dataCelMin=dataFAMin;
                dataCelMax=dataFAMax;
            }
            // The values are already whole, and rounding again turns them into longs so they print
            // as "12" rather than "12.0".
            long roundedMin = Math.round(dataCelMin);
            long roundedMax = Math.round(dataCelMax);
            String value = roundedMin + "° / " + roundedMax + "°";

            itemForecastBinding.temperature.setText(value);


            // Feels-like uses the day's maximum apparent temperature; this test is written the
            // other way round from the one above but chooses units the same way.
            double dataFA1= Math.round(AppHelper.celsiusToFahrenheit(dataDay.getApparentTemperatureMax()));
            double dataCel1= Math.round(dataDay.getApparentTemperatureMax());
            if(UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(adapter.units.temperature)){
                dataFA1 = dataCel1;
            }

            value = adapter.context.getString(R.string.feelslike) + " " + Math.round(dataFA1) + "°";
            itemForecastBinding.apparentTemp.setText(value);

            try {
                if (dataDay.getPrecipProbability() != null) {
                    // The probability is a fraction string, so "0.35" becomes 35.0. A null value,
                    // or a parse failure (which is logged), leaves the icon as it was.
                    double rainPercentage = Double.parseDouble(dataDay.getPrecipProbability()) * 100;
                    itemForecastBinding.weatherIcon.setWeatherIcon(WeatherUtils.getWeatherIconId(dataDay.getIcon(), rainPercentage));
                }
            } catch (Exception e) {
                app.support.CommonUtils.logException(e);
            }

            itemForecastBinding.summary.setText(WeatherUtils.getLocalizedSummary(adapter.context, dataDay.getSummary()));
        }

        // Hourly and time-machine keys share one path; a key matching neither branch binds
        // nothing.
        if ("KEY_HOURLY_DETAILS".equalsIgnoreCase(adapter.detailsKey) || "KEY_TIME_MACHINE_DETAILS".equalsIgnoreCase(adapter.detailsKey)) {

            if (CollectionUtils.isEmpty(adapter.hourlyItems)) return;
            DataHour dataHour = (DataHour) adapter.items.get(position);

            long timestamp = dataHour.getTime() * 1000L;
            // Follows the device clock setting, so 14:05 shows as "14:05" or "02:05 PM".
            String timeFormat = DateFormat.is24HourFormat(adapter.context) ? "HH:mm" : "hh:mm a";

            if (adapter.weather.getOffset() != null) {
                int offset = (int) (Float.parseFloat(adapter.weather.getOffset()) * 60 * 60 * 1000);
                // On hourly rows dateText carries the clock time, while timeText still shows the
                // weekday.
                itemForecastBinding.dateText.setText(CommonUtils.formatDate(offset, timestamp, timeFormat));
            }
                itemForecastBinding.timeText.setText(CommonUtils.getShortWeekdayName(timestamp / 1000, adapter.weather.getTimezone(), adapter.context));

            try {
                if (dataHour.getPrecipProbability() != null) {
                    double rainPercentage = Double.parseDouble(dataHour.getPrecipProbability()) * 100;
                    ((ItemForecastBinding) binding).weatherIcon.setWeatherIcon(WeatherUtils.getWeatherIconId(dataHour.getIcon(), rainPercentage));
                }
            } catch (Exception e) {
                app.support.CommonUtils.logException(e);
            }
            itemForecastBinding.sunRow.setVisibility(View.GONE);
            itemForecastBinding.windIcon.setVisibility(View.GONE);
            itemForecastBinding.humidityIcon.setVisibility(View.GONE);

            // Hourly rows show one value, so the text is larger than the 20 used for the daily
            // min/max pair.
            itemForecastBinding.temperature.setTextSize(24);

            // Uses the same unit rule as the daily rows: the Celsius type gives Celsius, and
            // anything else gives Fahrenheit.
            double dataCel= Math.round(dataHour.getTemperature());
            double dataFA= Math.round(AppHelper.celsiusToFahrenheit(dataHour.getTemperature()));
            if(UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(adapter.units.temperature)){
                dataFA=dataCel;
            }


            itemForecastBinding.temperature.setText(Math.round(dataFA) + "°");

            itemForecastBinding.summary.setText(WeatherUtils.getLocalizedSummary(adapter.context, dataHour.getSummary()));


            double dataFA1= Math.round(AppHelper.celsiusToFahrenheit(dataHour.getApparentTemperature()));
            double dataCel1= Math.round(dataHour.getApparentTemperature());
            if(UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(adapter.units.temperature)){
                dataFA1 = dataCel1;
            }

            String value = adapter.context.getString(R.string.feelslike) + " " + Math.round(dataFA1) + "°";
            itemForecastBinding.apparentTemp.setText(value);

        }
    }

    @Override
    public void onRecycle(int position) {
        // Runs after onBind on every bind and re-installs the click listener each time.
        int relativePosition;
        if ("KEY_DAILY_DETAILS".equalsIgnoreCase(adapter.detailsKey)) {
            DataDay dataDay = (DataDay) adapter.items.get(position);
            // The index is within dailyItems, not items, so rows after the placeholder map back
            // correctly: adapter position 5 gives day index 4. The placeholder is not in
            // dailyItems, so it gets -1. indexOf returns the first equal element.
            relativePosition = adapter.dailyItems.indexOf(dataDay);
        } else {
            DataHour dataHour = (DataHour) adapter.items.get(position);
            relativePosition = adapter.hourlyItems.indexOf(dataHour);
        }
        ((ItemForecastBinding) binding).card.setOnClickListener(new ItemClickListener(relativePosition, 2, this));
    }

}
