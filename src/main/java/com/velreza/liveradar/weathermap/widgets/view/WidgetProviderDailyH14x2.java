/*
 * Renders a daily-forecast home-screen widget from locally stored settings and weather data.
 * fillWidget takes the first address from either the current-location list or the saved list,
 * depending on the location toggle. With no address, it only wires the openApp view to open
 * SearchLocationActivity. With an address, it loads that address's Weather and writes the current
 * temperature and place. It then sets the clock's time zone and the date, binds the daily list to
 * WidgetDailyService for currentWidgetId, and attaches the refresh and open-app clicks.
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
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;
import com.velreza.liveradar.weathermap.widgets.adapter.WidgetDailyService;

import app.util.common.CommonUtils;


import java.util.ArrayList;
import java.util.List;

public class WidgetProviderDailyH14x2 extends WeatherWidgetProvider {
    @Override
    public final int getLayoutId() {
        // The view ids that fillWidget sets (txtCurrTemperature, txtClock, timeLineDaily,
        // refreshWidget, openApp) are expected in this layout.
        return R.layout.appwidget_h14x2_layout;
    }

    @Override
    public final void fillWidget(Context context, RemoteViews views, AppUnits units, AnchorInfo anchorInfo) {
        Address address = null;
        List<Address> addressList = new ArrayList<>();
        AppSettingsStore appSettingsStore = new AppSettingsStore(context);
        // The toggle picks exactly one source: current-location addresses when enabled, saved
        // addresses otherwise. The other list is never read, even if the chosen one is empty.
        boolean isCurrentLocationEnabled = appSettingsStore.isLocationEnabled();
        addressList.clear();
        if (isCurrentLocationEnabled) {
            addressList.addAll(appSettingsStore.getCurrentAddresses());
        } else {
            addressList.addAll(appSettingsStore.getSavedAddresses());
        }
        if (!addressList.isEmpty()) {
            // Only the first entry is shown; later entries are ignored, and an empty list leaves
            // address null, which selects the search branch below.
            address = addressList.get(0);
        }
        // Units come from the store, not from the units parameter, so the display follows the
        // stored setting.
        AppUnits appUnits = appSettingsStore.getUnits();
        if (address == null) {
            int appWidgetId = currentWidgetId;

            Intent clickIntent = new Intent(context, SearchLocationActivity.class);
            // Intent.filterEquals ignores extras, so using the widget id as the action is what
            // keeps one widget's click intent distinct from another's.
            clickIntent.setAction(String.valueOf(appWidgetId));
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The truncated clock value gives a new request code on almost every render, so each
            // fill creates a fresh PendingIntent. From Android 12, an explicit mutability flag is
            // required, hence FLAG_MUTABLE there.
            PendingIntent pi = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), clickIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.openApp, pi);
        } else {
            String addressFormat = address.formatted_address;
            Weather weather;
            // A null formatted address gives an empty Weather instead of a store lookup, so the
            // getters below run on a default object.
            if (addressFormat == null) {
                weather = new Weather();
            } else {
                weather = appSettingsStore.getWeatherByAddress(addressFormat);
            }

            // offset is given in hours
            float offset = Float.parseFloat(weather.getOffset());
            // Converts hours to milliseconds: for example, 5.5 × 3,600,000 gives 19,800,000.
            // Float.parseFloat throws if the offset text is not numeric.
            int timeZoneOffsetMillis = (int) (offset * 60f * 60f * 1000);

            // The stored temperature is treated as Celsius. For example, 21.6 shows as 22 here, or
            // as 71 via celsiusToFahrenheit in the F branch. A unit that matches neither leaves
            // the text unchanged.
            if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(appUnits.temperature)) {
                views.setTextViewText(R.id.txtCurrTemperature, Math.round(weather.getCurrently().getTemperature()) + appUnits.temperature + " - " + weather.getAddressFormatted());
            }
            if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(appUnits.temperature)) {
                views.setTextViewText(R.id.txtCurrTemperature, Math.round(AppHelper.celsiusToFahrenheit(weather.getCurrently().getTemperature())) + appUnits.temperature + " - " + weather.getAddressFormatted());
            }
            //overwrite to original timezone
            views.setString(R.id.txtClock, "setTimeZone", weather.getTimezone());
            // The clock gets the zone id from weather, while the date text is built from the
            // numeric offset computed above.
            views.setTextViewText(R.id.txtCurrentDate, CommonUtils.formatCurrentDate(timeZoneOffsetMillis));
            views.setImageViewResource(R.id.ivWeatherDetailIcon, WeatherUtils.getWeatherIconLight(weather.getCurrently().getIcon()));

            // The refresh click carries both the widget id and the address id, so it targets this
            // widget's shown location.
            views.setOnClickPendingIntent(R.id.refreshWidget, createRefreshIntent(currentWidgetId, address.id, context));

            {
                // specify to the service which appWidgetId we are rendering for.
                Intent intent = new Intent(context, WidgetDailyService.class);
                // The service receives the widget id under the ACTION_APPWIDGET_BIND key, not
                // EXTRA_APPWIDGET_ID.
                intent.putExtra(AppWidgetManager.ACTION_APPWIDGET_BIND, currentWidgetId);
                // When intents are compared, the extras are ignored, so we need to embed the extras
                // into the data so that the extras will not be ignored.
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                views.setRemoteAdapter(R.id.timeLineDaily, intent);

                // The empty view would be visible if the collection has no items.
                views.setEmptyView(R.id.timeLineDaily, R.layout.empty_view);
            }

            {
                // Sent for currentWidgetId, the same id embedded in the adapter intent just bound.
                WeatherUtils.notifyWidgetDataChanged(context, currentWidgetId);
            }
            views.setOnClickPendingIntent(R.id.refreshWidget, createRefreshIntent(currentWidgetId, address.id, context));

        }
        // Without an address the same view keeps the search-location click.
        if (address != null) {
            bindOpenAppClick(context, currentWidgetId, R.id.openApp, views);
        }
    }
}
