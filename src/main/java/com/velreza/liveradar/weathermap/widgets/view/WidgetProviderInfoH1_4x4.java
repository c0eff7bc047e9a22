/*
 * Fills the 4x4 weather widget for the first address in the active location list, reading units
 * and cached weather from AppSettingsStore. getLayoutId names the layout resource. fillWidget
 * writes into the supplied RemoteViews on one of two paths. With no address it shows "--"
 * placeholders. Otherwise it shows current conditions, today's high and low, pressure, wind and an
 * hourly list backed by WidgetHourlyService. Both paths end by pointing the ln view at
 * MainActivity.
 */
package com.velreza.liveradar.weathermap.widgets.view;

import app.widget4.AnchorInfo;
import app.util.common.CommonUtils;
import lists.ListAccess;
import helper.AppHelper;
import app.ui.callbacks.WeatherWidgetProvider;
import app.weather.util.WeatherUtils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.widgets.adapter.WidgetHourlyService;

import java.util.ArrayList;

public class WidgetProviderInfoH1_4x4 extends WeatherWidgetProvider
{

    @Override
    public final int getLayoutId() {
        return R.layout.widget_h1_4x4;
    }

    @Override
    public final void fillWidget(Context context, RemoteViews remoteViews, AppUnits appUnits, AnchorInfo anchorInfo)
    {

        app.support.CommonUtils.logDebug("updateWidget: WidgetProviderInfoH1_4x4");
        Address location = null;

        ArrayList<Address> locationList = new ArrayList<Address>();
        AppSettingsStore appSettingsStore = new AppSettingsStore(context);
        AppUnits unit = null;
        // The auto-location setting picks the source: detected current-location addresses when on,
        // saved addresses otherwise. Only the first entry is shown, and an empty list leaves
        // location null.
        boolean isAuto = appSettingsStore.isAutoLocation();
        locationList.clear();
        if (isAuto) {
            locationList.addAll(appSettingsStore.getCurrentLocationAddresses());
        } else {
            locationList.addAll(appSettingsStore.getSavedAddresses());
        }
        if (locationList.isEmpty()) {
            location = null;
        } else {
            location = locationList.get(0);
        }
        unit = appSettingsStore.getAppUnits();


        // With no address only placeholder texts and the open-app click are set; no refresh button
        // or hourly list is bound.
        if (location == null)
        {

            int widgetId = currentWidgetId;

            remoteViews.setTextViewText(R.id.tvCurrentDate, "--");
            remoteViews.setTextViewText(R.id.tvDate, "--");
            remoteViews.setTextViewText(R.id.tvAddress, context.getString(R.string.no_location));
            remoteViews.setTextViewText(R.id.tvTemp, "--");
            WeatherWidgetProvider.bindOpenAppClick(context, widgetId, R.id.ln, remoteViews);
        }
        else
        {
            Weather weather = null;
            // getWeather is looked up by formatted_address, so an address without one gets a fresh
            // Weather instead.
            if (location.formatted_address == null) {
                weather = new Weather();
            } else {
                weather = appSettingsStore.getWeather(location.formatted_address);
            }
            String offset = weather.getOffset();

            // The offset is a string in hours, turned into milliseconds, e.g. "5.5" gives 5.5 ×
            // 3,600,000 = 19,800,000.
            int offsetTime = (int) (Float.parseFloat(offset) * 60 * 60 * 1000);
            // Invokes setTimeZone on tvCurrentDate by reflection so it renders in the location's
            // zone.
            remoteViews.setString(R.id.tvCurrentDate, "setTimeZone", weather.getTimezone());
            remoteViews.setTextViewText(R.id.tvDate, CommonUtils.formatCurrentDate(offsetTime));
            remoteViews.setTextViewText(R.id.tvAddress, location.formatted_address);
            // Temperatures are rounded as stored in the C branch and passed through
            // celsiusToFahrenheit first in the F branch. The main reading has no unit because
            // tvUnit shows it, while high and low append it. Index 0 of the list is taken as
            // today. A unit matching neither type sets none of these texts.
            if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(unit.temperature)) {
                remoteViews.setTextViewText(R.id.tvTemp, "" + Math.round(weather.getCurrently().getTemperature()));
                remoteViews.setTextViewText(R.id.tvTempMax, Math.round(((DataDay) ListAccess.get(weather, 0)).getTemperatureMax()) +unit.temperature);
                remoteViews.setTextViewText(R.id.tvTempMin, Math.round(((DataDay) ListAccess.get(weather, 0)).getTemperatureMin()) +unit.temperature);
            }
            if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(unit.temperature)) {
                remoteViews.setTextViewText(R.id.tvTemp, "" + Math.round(AppHelper.celsiusToFahrenheit(weather.getCurrently().getTemperature())));
                remoteViews.setTextViewText(R.id.tvTempMax, Math.round(AppHelper.celsiusToFahrenheit(((DataDay) ListAccess.get(weather, 0)).getTemperatureMax())) +unit.temperature);
                remoteViews.setTextViewText(R.id.tvTempMin, Math.round(AppHelper.celsiusToFahrenheit(((DataDay) ListAccess.get(weather, 0)).getTemperatureMin())) +unit.temperature);
            }
            remoteViews.setTextViewText(R.id.tvUnit, unit.temperature);
            remoteViews.setImageViewResource(R.id.ivStatus, WeatherUtils.getWeatherIconMedium(weather.getCurrently().getIcon()));
            // The probability is a fraction string scaled to percent, e.g. "0.35" becomes 35.0,
            // and it helps pick the icon.
            double precip = Double.parseDouble(weather.getCurrently().getPrecipProbability()) * 100;
            remoteViews.setImageViewResource(R.id.ivWeather, WeatherUtils.getWeatherIconId(weather.getCurrently().getIcon(), precip));

            remoteViews.setTextViewText(R.id.tvStatus, WeatherUtils.getLocalizedSummary(context,weather.getCurrently().getSummary()));
            remoteViews.setTextViewText(R.id.tvRain, weather.getCurrently().getPrecipIntensity()+" in");
            remoteViews.setTextViewText(R.id.tvWind, WeatherUtils.convertWindSpeed(weather.getCurrently().getWindSpeed(),unit)+" "+unit.windspeed);


            // ln2 requests a refresh for this widget and the shown address's id.
            remoteViews.setOnClickPendingIntent(R.id.ln2, createRefreshIntent(this.currentWidgetId, location.id, context));

            // Humidity is a fraction, so 0.64 shows as "64 %".
            remoteViews.setTextViewText(R.id.tvHumidity, Math.round(weather.getCurrently().getHumidity() * 100)+" %");

            // Pressure stays empty unless the unit matches one of four types. Millibar and hPa
            // show the rounded value; the other factors treat it as hectopascals, e.g. 1013 gives
            // 30 inHg or 760 mmHg.
            String pressure = "";
            if (UnitModel.Pressure.PRESSURE_MINI_BAR.getType().equalsIgnoreCase(unit.pressure)) {                    pressure = Math.round(weather.getCurrently().getPressure()) + " " + unit.pressure;
            }
            if (UnitModel.Pressure.PRESSURE_HPA.getType().equalsIgnoreCase(unit.pressure)) {                pressure = Math.round(weather.getCurrently().getPressure()) + " " + unit.pressure;
            }
            if (UnitModel.Pressure.PRESSURE_INHG.getType().equalsIgnoreCase(unit.pressure)) {                pressure = Math.round(weather.getCurrently().getPressure() * 0.029529983071445) + " " + unit.pressure;
            }
            if (UnitModel.Pressure.PRESSURE_MMHG.getType().equalsIgnoreCase(unit.pressure)) {                pressure = Math.round(weather.getCurrently().getPressure() * 0.750061683) + " " + unit.pressure;
            }
            remoteViews.setTextViewText(R.id.tvPressure, pressure);

            String windDir = WeatherUtils.getWindDirectionName(weather.getCurrently().getWindBearing(), context);
            windDir = WeatherUtils.getCompassDirection(context,windDir);
            remoteViews.setTextViewText(R.id.tvWindDir, windDir);



            // Putting the intent's own URI into its data makes each widget's adapter intent
            // distinct, since Android ignores extras when comparing intents.
            int appWidgetId = currentWidgetId;
            Intent intent = new Intent(context, WidgetHourlyService.class);
            intent.putExtra("android.appwidget.action.APPWIDGET_BIND", appWidgetId);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(R.id.stack_view, intent);

            // The empty view is displayed when the collection has no items.
            remoteViews.setEmptyView(R.id.stack_view, R.layout.no_item);
        }

        // Added after the branch, so on R.id.ln it is applied after any click bindOpenAppClick
        // set. The widget id as action and the truncated time as request code keep this
        // PendingIntent from matching an earlier one.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(String.valueOf(this.currentWidgetId));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.currentWidgetId);
        intent.putExtra("KEY_OPEN_APP_FROM_WIDGET", "app_come_from_widget");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // API 31 and later demand an explicit mutability flag, hence FLAG_MUTABLE there.
        remoteViews.setOnClickPendingIntent(R.id.ln, PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));

    }
}
