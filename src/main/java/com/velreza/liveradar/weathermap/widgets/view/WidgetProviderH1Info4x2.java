/*
 * Renders a 4x2 info widget from stored weather: current icon, temperature, today's min and max,
 * summary, address, date, a precipitation icon and an hourly list. fillWidget takes the first
 * address from the current-location or saved list, chosen by the location toggle. Without an
 * address, the openApp view launches SearchLocationActivity with a fresh PendingIntent per render.
 * With an address, it loads Weather, fills the views, derives the date from the hour offset, binds
 * timeLine to WidgetHourlyService for currentWidgetId, and sets the refresh click. No other click
 * is bound after the branch.
 */
package com.velreza.liveradar.weathermap.widgets.view;

import app.weather.util.WeatherUtils;
import helper.AppHelper;

import app.widget4.AnchorInfo;

import app.ui.callbacks.WeatherWidgetProvider;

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
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;
import com.velreza.liveradar.weathermap.widgets.adapter.WidgetHourlyService;

import app.util.common.CommonUtils;

import lists.ListAccess;


import java.util.ArrayList;
import java.util.List;

public class WidgetProviderH1Info4x2 extends WeatherWidgetProvider {
    @Override
    public final int getLayoutId() {
        return R.layout.appwidget_4x2_layout;
    }

    @Override
    public final void fillWidget(Context context, RemoteViews views, AppUnits units, AnchorInfo anchorInfo) {
        Address address = null;
        List<Address> addressList = new ArrayList<>();
        AppSettingsStore appSettingsStore = new AppSettingsStore(context);
        // The toggle decides the source: current-location addresses when on, saved addresses when
        // off, and the other list is never consulted.
        boolean isCurrentLocationEnabled = appSettingsStore.isLocationEnabled();
        addressList.clear();
        if (isCurrentLocationEnabled) {
            addressList.addAll(appSettingsStore.getCurrentAddresses());
        } else {
            addressList.addAll(appSettingsStore.getSavedAddresses());
        }
        if (!addressList.isEmpty()) {
            // Only the first address counts; an empty list keeps address null and leads to the
            // search branch.
            address = addressList.get(0);
        }
        AppUnits appUnits = appSettingsStore.getUnits();

        if (address == null) {
            int appWidgetId = currentWidgetId;

            Intent clickIntent = new Intent(context, SearchLocationActivity.class);
            // The widget id goes in the action because extras are ignored when intents are
            // compared, which keeps different widgets' intents apart.
            clickIntent.setAction(String.valueOf(appWidgetId));
            clickIntent.putExtra("KEY_OPEN_APP_FROM_WIDGET", "app_come_from_widget");
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The truncated clock value gives a new request code on almost every render, so each
            // fill creates a new PendingIntent. FLAG_MUTABLE is passed from Android 12, where a
            // mutability flag is required.
            PendingIntent pi = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), clickIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.openApp, pi);
        } else {
            String addressFormat = address.formatted_address;
            Weather weather;
            // A null formatted address gives an empty Weather rather than a store lookup.
            if (addressFormat == null) {
                weather = new Weather();
            } else {
                weather = appSettingsStore.getWeatherByAddress(addressFormat);
            }

            // The first element from ListAccess.get is cast to DataDay for today's min and max;
            // another type throws ClassCastException.
            DataDay today = (DataDay) ListAccess.get(weather, 0);

            views.setImageViewResource(R.id.ivWeatherIcon, WeatherUtils.getWeatherIconMedium(weather.getCurrently().getIcon()));

            // In Celsius, the rounded current value and its unit go into separate views, and min
            // and max are joined with " / ". For example, 11.4 and 18.6 give 11 and 19 plus the
            // unit.
            if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(appUnits.temperature)) {

                views.setTextViewText(R.id.txtCurrTemperature, "" + Math.round(weather.getCurrently().getTemperature()));
                views.setTextViewText(R.id.txtTempDegree, appUnits.temperature);

                views.setTextViewText(R.id.txtOtherTempLast, Math.round(today.getTemperatureMin()) + appUnits.temperature + " / " + Math.round(today.getTemperatureMax()) + appUnits.temperature);
            }
            // In Fahrenheit, each value is converted through celsiusToFahrenheit before rounding,
            // and the separator is " | ". For example, 11.4 becomes 52.52, shown as 53.
            if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(appUnits.temperature)) {

                views.setTextViewText(R.id.txtCurrTemperature, "" + Math.round(AppHelper.celsiusToFahrenheit(weather.getCurrently().getTemperature())));
                views.setTextViewText(R.id.txtTempDegree, appUnits.temperature);

                views.setTextViewText(R.id.txtOtherTempLast, Math.round(AppHelper.celsiusToFahrenheit(today.getTemperatureMin())) + appUnits.temperature + " | " + Math.round(AppHelper.celsiusToFahrenheit(today.getTemperatureMax())) + appUnits.temperature);
            }
            views.setTextViewText(R.id.txtSummary3, weather.getCurrently().getSummary());
            views.setTextViewText(R.id.txtAddress, weather.getAddressFormatted());

            // offset is given in hours
            float offset = Float.parseFloat(weather.getOffset());
            // Float arithmetic converts hours to milliseconds: 5.5 gives 19,800,000.
            // Float.parseFloat throws if the offset text is not numeric.
            int timeZoneOffsetMillis = (int) (offset * 60 * 60 * 1000f);

            views.setTextViewText(R.id.txtCurrentDate, CommonUtils.formatCurrentDate(timeZoneOffsetMillis));

            double perp = Double.parseDouble(weather.getCurrently().getPrecipProbability());
            // Scales the probability to a percentage before the drop icon is chosen: "0.35"
            // becomes 35.0. Double.parseDouble throws on non-numeric text.
            perp = perp * 100;
            views.setImageViewResource(R.id.imvPerDrop, WeatherUtils.getWeatherIconId(weather.getCurrently().getIcon(), perp));

            {
                // specify to the service which appWidgetId we are rendering for.
                Intent intent = new Intent(context, WidgetHourlyService.class);
                // The service receives the widget id under ACTION_APPWIDGET_BIND, not
                // EXTRA_APPWIDGET_ID.
                intent.putExtra(AppWidgetManager.ACTION_APPWIDGET_BIND, currentWidgetId);
                // When intents are compared, the extras are ignored, so we need to embed the extras
                // into the data so that the extras will not be ignored.
                intent.putExtra("KEY_OPEN_APP_FROM_WIDGET", "app_come_from_widget");
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                views.setRemoteAdapter(R.id.timeLine, intent);

                // The empty view would be visible if the collection has no items.
                views.setEmptyView(R.id.timeLine, R.layout.empty_view);
            }

            {
                // Notifies for currentWidgetId, the same id carried by the adapter intent.
                WeatherUtils.notifyWidgetDataChanged(context, currentWidgetId);
            }
            // The refresh click carries the widget id and the address id of the shown location.
            views.setOnClickPendingIntent(R.id.refreshWidget, createRefreshIntent(currentWidgetId, address.id, context));

        }
    }
}
