/*
 * Supplies three daily rows for a horizontal widget. The constructor reads the units once from
 * AppSettingsStore and calls init with showDaily true, so rows come from the base class's
 * dailyItems. For each day, bindItem writes the weekday and an icon chosen from the icon name
 * alone. It also writes a month/day date and a two-line minimum and maximum that carries the unit
 * text.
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
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.widgets.adapter.WidgetH1DailyService;

import java.util.ArrayList;

public final class H1DailyWidgetFactory extends WidgetViewsFactory {

    private final ArrayList<DataDay> items = new ArrayList<>();
    public final AppUnits units;

    public H1DailyWidgetFactory(WidgetH1DailyService service) {
        AppSettingsStore settingsStore = new AppSettingsStore(service);
        units = settingsStore.getAppUnits();
        init(service, true);
    }

    @Override
    public int itemCount() {
        // Three rows, so dailyItems must hold at least three entries once data has loaded.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_horizontal_all_widget;
    }

    @Override
    public void bindItem(RemoteViews remoteViews, Object item, int utcOffset) {
        DataDay data = (DataDay) item;
        // No precipitation string is parsed here: getWeatherIconRes takes only the icon name, and
        // the date line uses "MM/dd" after the "EEE" weekday.
        if (data != null) {

            /* MARK: Getting Time */
            remoteViews.setTextViewText(R.id.date, CommonUtils.formatDate(utcOffset, data.getTime() * 1000L, "EEE"));

            /* MARK: Setting Weather Icon */
            remoteViews.setImageViewResource(R.id.forecast_icon, WeatherUtils.getWeatherIconRes(data.getIcon()));

            /* MARK: Setting Date */
            remoteViews.setTextViewText(R.id.horizontal_current_date, CommonUtils.formatDate(utcOffset, data.getTime() * 1000L, "MM/dd"));

            /* MARK: Setting The Max And Min Temperature */
            if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(units.temperature)) {
                // The minimum sits above the maximum, each followed by the units.temperature
                // string itself; e.g. 3.4 and 10.6 give "3", the unit, a line break, "11", the
                // unit.
                String dailyMinMax = Math.round(data.getTemperatureMin()) + units.temperature + "\n" + Math.round(data.getTemperatureMax()) + units.temperature;
                remoteViews.setTextViewText(R.id.horizontal_minmax_temp, dailyMinMax);
            }
            if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(units.temperature)) {
                // The values are converted first and then rounded, with the same unit suffix.
                String dailyMinMax = Math.round(AppHelper.celsiusToFahrenheit(data.getTemperatureMin())) + units.temperature + "\n" + Math.round(AppHelper.celsiusToFahrenheit(data.getTemperatureMax())) + units.temperature;
                remoteViews.setTextViewText(R.id.horizontal_minmax_temp, dailyMinMax);
            }
        }
        // The empty fill-in intent leaves the list's click template unchanged.
        Intent widgetItem = new Intent();
        remoteViews.setOnClickFillInIntent(R.id.item_main_container, widgetItem);
    }

}
