/*
 * Supplies the rows of a seven-day list widget. The constructor reads the temperature units from
 * AppSettingsStore once and then calls init with showDaily true. As a result, the base class hands
 * bindItem DataDay entries from dailyItems. bindItem writes each row's short weekday, weather icon
 * and rounded minimum and maximum temperatures into the RemoteViews it is given.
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
import com.velreza.liveradar.weathermap.widgets.adapter.WidgetDailyService;

import java.util.ArrayList;

public final class DailyWidgetFactory extends WidgetViewsFactory {

    private final ArrayList<DataDay> items = new ArrayList<>();
    /**
     * getCount reports this many rows, so dailyItems must hold at least seven entries once data
     * has loaded.
     */
    public final int count = 7;
    public final AppUnits units;

    public DailyWidgetFactory(WidgetDailyService service) {
        AppSettingsStore settingsStore = new AppSettingsStore(service);
        // Read once, so this factory keeps the units it started with.
        units = settingsStore.getAppUnits();
        init(service, true);
    }

    @Override
    public int itemCount() {
        return this.count;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_daily_widget;
    }

    @Override
    public void bindItem(RemoteViews remoteViews, Object item, int utcOffset) {
        DataDay data = (DataDay) item;
        // For a null item, only the click fill-in intent below is set.
        if (data != null) {
            // "0.35" becomes 35.0 for the icon choice; the date is the time in seconds times
            // 1000L, formatted as the short day name "EEE".
            double precipProbability = Double.parseDouble(data.getPrecipProbability()) * 100;

            /* MARK: Getting Time */
            remoteViews.setTextViewText(R.id.date, CommonUtils.formatDate(utcOffset, data.getTime() * 1000L, "EEE"));

            /* MARK: Setting Weather Icon */
            remoteViews.setImageViewResource(R.id.forecast_icon, WeatherUtils.getWeatherIconId(data.getIcon(), precipProbability));

            /* MARK: Setting The Max And Min Temperature */
            if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(units.temperature)) {
                // The unit checks are separate; a unit string matching neither type leaves both
                // temperature texts unset.
                remoteViews.setTextViewText(R.id.min_daily_temp, Math.round(data.getTemperatureMin()) + "\u00b0");
                remoteViews.setTextViewText(R.id.max_daily_temp, Math.round(data.getTemperatureMax()) + "\u00b0");
            }
            if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(units.temperature)) {
                // Each value is converted from Celsius before it is rounded.
                remoteViews.setTextViewText(R.id.min_daily_temp, Math.round(AppHelper.celsiusToFahrenheit(data.getTemperatureMin())) + "\u00b0");
                remoteViews.setTextViewText(R.id.max_daily_temp, Math.round(AppHelper.celsiusToFahrenheit(data.getTemperatureMax())) + "\u00b0");
            }
        }
        // An empty fill-in intent adds nothing, so a row click uses the list's pending intent
        // template as it is.
        Intent widgetItem = new Intent();
        remoteViews.setOnClickFillInIntent(R.id.item_main_container, widgetItem);
    }

}
