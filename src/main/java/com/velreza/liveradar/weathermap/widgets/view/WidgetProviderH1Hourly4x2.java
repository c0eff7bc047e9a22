/*
 * Renders a 4x2 hourly widget from stored weather: current icon, temperature, today's min and max,
 * summary, address, a precipitation icon and an hourly list. fillWidget selects the first address
 * from the current-location or saved list. Without an address, the openApp view launches
 * SearchLocationActivity with a widget marker extra. With an address, it loads Weather, fills the
 * text and icons, binds the timeLine list to WidgetHourlyService for currentWidgetId, and sets the
 * refresh click. The root view's open-app click is bound after the branch, so it is bound in both
 * cases.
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

import lists.ListAccess;


import java.util.ArrayList;
import java.util.List;

public class WidgetProviderH1Hourly4x2 extends WeatherWidgetProvider {

    @Override
    public final int getLayoutId() {
        return R.layout.appwidget_hourly_4x2_layout;
    }

    @Override
    public final void fillWidget(Context context, RemoteViews views, AppUnits units, AnchorInfo anchorInfo) {
        Address address = null;
        List<Address> addressList = new ArrayList<>();
        AppSettingsStore appSettingsStore = new AppSettingsStore(context);
        // The toggle picks one source only: current-location addresses when enabled, saved
        // addresses otherwise. An empty chosen list is not backed up by the other.
        boolean isCurrentLocationEnabled = appSettingsStore.isLocationEnabled();
        addressList.clear();
        if (isCurrentLocationEnabled) {
            addressList.addAll(appSettingsStore.getCurrentAddresses());
        } else {
            addressList.addAll(appSettingsStore.getSavedAddresses());
        }
        if (!addressList.isEmpty()) {
            // Only the first address is used; an empty list leaves address null and selects the
            // search branch.
            address = addressList.get(0);
        }
        AppUnits appUnits = appSettingsStore.getUnits();
        if (address == null) {
            int appWidgetId = currentWidgetId;

            Intent clickIntent = new Intent(context, SearchLocationActivity.class);
            clickIntent.setAction(String.valueOf(appWidgetId));
            // The same key and value are also put on the hourly adapter intent below.
            clickIntent.putExtra("KEY_OPEN_APP_FROM_WIDGET", "app_come_from_widget");
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Uses a fixed request code. Because the action carries the widget id, separate
            // widgets still get separate PendingIntents, while re-renders of one widget reuse or
            // update the same one.
            PendingIntent pi = PendingIntent.getActivity(context, 99222, clickIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.openApp, pi);
        } else {
            String addressFormat = address.formatted_address;
            Weather weather;
            // A null formatted address gives an empty Weather instead of a lookup, so the getters
            // below run on defaults.
            if (addressFormat == null) {
                weather = new Weather();
            } else {
                weather = appSettingsStore.getWeatherByAddress(addressFormat);
            }

            // The first element returned by ListAccess.get is cast to DataDay and supplies today's
            // min and max. Any other element type throws ClassCastException.
            DataDay today = (DataDay) ListAccess.get(weather, 0);

            views.setImageViewResource(R.id.ivWeatherIcon, WeatherUtils.getWeatherIconMedium(weather.getCurrently().getIcon()));

            // In Celsius, the number and the unit go to separate views, and min and max are
            // rounded and joined with " / ". For example, 11.4 and 18.6 give 11 and 19, each
            // followed by the unit.
            if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(appUnits.temperature)) {

                views.setTextViewText(R.id.txtCurrTemperature,
                        "" + Math.round(weather.getCurrently().getTemperature()));
                views.setTextViewText(R.id.txtTempDegree, appUnits.temperature);

                views.setTextViewText(R.id.txtOtherTempLast,
                        Math.round(today.getTemperatureMin()) + appUnits.temperature + " / "
                                + Math.round(today.getTemperatureMax()) + appUnits.temperature);
            }
            // In Fahrenheit, every value is converted before rounding, and min and max are joined
            // with " | ". For example, 11.4 becomes 52.52, shown as 53.
            if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(appUnits.temperature)) {

                views.setTextViewText(R.id.txtCurrTemperature,
                        "" + Math.round(AppHelper.celsiusToFahrenheit(weather.getCurrently().getTemperature())));
                views.setTextViewText(R.id.txtTempDegree, appUnits.temperature);

                views.setTextViewText(R.id.txtOtherTempLast,
                        Math.round(AppHelper.celsiusToFahrenheit(today.getTemperatureMin())) + appUnits.temperature + " | "
                                + Math.round(AppHelper.celsiusToFahrenheit(today.getTemperatureMax())) + appUnits.temperature);
            }

            views.setTextViewText(R.id.txtSummary3, weather.getCurrently().getSummary());
            views.setTextViewText(R.id.txtAddress, weather.getAddressFormatted());
            double perp = Double.parseDouble(weather.getCurrently().getPrecipProbability());
            // Scales the probability to a percentage before the drop icon is chosen: "0.35"
            // becomes 35.0. Double.parseDouble throws on non-numeric text.
            perp = perp * 100;
            views.setImageViewResource(R.id.imvPerDrop, WeatherUtils.getWeatherIconId(weather.getCurrently().getIcon(), perp));

            {
                // specify to the service which appWidgetId we are rendering for.
                Intent intent = new Intent(context, WidgetHourlyService.class);
                // The service reads the widget id from the ACTION_APPWIDGET_BIND key, not
                // EXTRA_APPWIDGET_ID.
                intent.putExtra(AppWidgetManager.ACTION_APPWIDGET_BIND, currentWidgetId);
                // When intents are compared, the extras are ignored, so we need to embed the extras
                // into the data so that the extras will not be ignored.
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                // This extra is added after setData, so it is not part of the data URI used in
                // intent comparison.
                intent.putExtra("KEY_OPEN_APP_FROM_WIDGET", "app_come_from_widget");
                views.setRemoteAdapter(R.id.timeLine, intent);

                // The empty view would be visible if the collection has no items.
                views.setEmptyView(R.id.timeLine, R.layout.empty_view);
            }

            {
                // Notifies for currentWidgetId, matching the id bound into the adapter intent.
                WeatherUtils.notifyWidgetDataChanged(context, currentWidgetId);
            }
            // The refresh click carries the widget id and address id for this location.
            views.setOnClickPendingIntent(R.id.refreshWidget, createRefreshIntent(currentWidgetId, address.id, context));

        }
        // Bound in both branches; with no address, widgetRoot and openApp carry different click
        // targets.
        bindOpenAppClick(context, currentWidgetId, R.id.widgetRoot, views);
    }
}
