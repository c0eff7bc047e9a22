/*
 * Supplies six hourly rows for a list widget. The constructor keeps the service for reading the
 * device's 24-hour setting and reads the units once. It then calls init with showDaily false, so
 * the base class passes DataHour entries from hourlyItems. bindItem writes the clock time, a
 * precipitation-aware icon and the rounded temperature.
 */
package app.widget3;

import app.weather.util.WeatherUtils;

import app.util.common.CommonUtils;

import helper.AppHelper;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;

import android.content.Intent;
import android.widget.RemoteViews;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.widgets.adapter.WidgetHourlyService;

import java.util.ArrayList;

public final class HourlyWidgetFactory extends WidgetViewsFactory {

    /**
     * Used as the Context for is24HourFormat on each bind.
     */
    public final WidgetHourlyService service2;
    private final ArrayList<DataHour> items = new ArrayList<>();
    public final AppUnits units;

    public HourlyWidgetFactory(WidgetHourlyService service) {
        this.service2 = service;

        AppSettingsStore settingsStore = new AppSettingsStore(service);
        units = settingsStore.getAppUnits();

        init(service, false);
    }

    @Override
    public int itemCount() {
        // Six rows, so hourlyItems must hold at least six entries once data has loaded.
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hourly_widget;
    }

    @Override
    public void bindItem(RemoteViews remoteViews, Object item, int utcOffset) {
        DataHour data = (DataHour) item;
        if (data != null) {
            // "0.35" becomes 35.0 for getWeatherIconId; parseDouble throws on a non-numeric
            // string.
            double precipProbability = Double.parseDouble(data.getPrecipProbability()) * 100;

            /* MARK: Getting Time */
            if (!android.text.format.DateFormat.is24HourFormat(service2)) {
                // The time in seconds times 1000L, formatted as a 12-hour clock unless the device
                // uses 24-hour time; the setting is checked on every bind.
                remoteViews.setTextViewText(R.id.hourlyTime, CommonUtils.formatDate(utcOffset, data.getTime() * 1000L, "hh:mm a"));
            } else {
                remoteViews.setTextViewText(R.id.hourlyTime, CommonUtils.formatDate(utcOffset, data.getTime() * 1000L, "HH:mm"));
            }

            /* MARK: Set Weather Icon */
            remoteViews.setImageViewResource(R.id.imageView, WeatherUtils.getWeatherIconId(data.getIcon(), precipProbability));

            /* MARK: Setting The Temperature */
            if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(units.temperature)) {
                // The unit checks are separate; a unit string matching neither type leaves the
                // temperature unset.
                remoteViews.setTextViewText(R.id.hourly_temp_reading, Math.round(data.getTemperature()) + "\u00b0");
            }
            if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(units.temperature)) {
                remoteViews.setTextViewText(R.id.hourly_temp_reading, Math.round(AppHelper.celsiusToFahrenheit(data.getTemperature())) + "\u00b0");
            }
        }
        // The empty fill-in intent leaves the list's click template unchanged.
        Intent widgetItem = new Intent();
        remoteViews.setOnClickFillInIntent(R.id.item_main_container, widgetItem);
    }

}
