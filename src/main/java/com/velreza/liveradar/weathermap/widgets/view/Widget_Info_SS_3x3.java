/*
 * Fills the 3x3 widget with the address, current temperature, icon, local date and a daily
 * forecast list backed by WidgetDailyService. fillWidget resolves the address from anchorInfo
 * through the repository and reads that address's weather. It then writes everything into the
 * passed RemoteViews. The root view opens the app and ln2 refreshes the address.
 */
package com.velreza.liveradar.weathermap.widgets.view;

import app.widget4.AnchorInfo;
import app.util.common.CommonUtils;
import app.ui.callbacks.WeatherWidgetProvider;
import app.weather.util.WeatherUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.widgets.adapter.WidgetDailyService;

public class Widget_Info_SS_3x3 extends WeatherWidgetProvider {

    @Override
    public final int getLayoutId() {
        return R.layout.widget_ss_3x3;
    }

    @Override
    public final void fillWidget(Context context, RemoteViews view, AppUnits appUnits, AnchorInfo anchorInfo)
    {

        Address location = repository.getAddress(anchorInfo);
        Weather weather = repository.getWeather(location);
        Intent intent;

        String locationName = weather.getAddressFormatted();
        // WeatherUtils converts to the configured unit; only a degree sign follows the number.
        int temperature = WeatherUtils.getTemperatureValue(weather.getCurrently().getTemperature(),appUnits);


        view.setTextViewText(R.id.tvAddress, locationName);
        view.setTextViewText(R.id.tvTemp, temperature + "°");

        view.setImageViewResource(R.id.ivWeather, WeatherUtils.getWeatherIconLight(weather.getCurrently().getIcon()));

        // setTimeZone is invoked on tvClock by reflection so the clock follows the location's
        // zone.
        view.setString(R.id.tvClock, "setTimeZone", weather.getTimezone());

        // formatCurrentDate receives the location's UTC offset in milliseconds from
        // getUtcOffsetMillis.
        view.setTextViewText(R.id.tvTime, CommonUtils.formatCurrentDate(WeatherUtils.getUtcOffsetMillis(weather)));

        //Add alpha to background
        view.setInt(R.id.bgAlpha, "setAlpha", anchorInfo.position);

        bindOpenAppClick(context, currentWidgetId,R.id.rootWidget, view);

        intent = new Intent(context, WidgetDailyService.class);
        // The widget id travels under the APPWIDGET_BIND key for the list service.
        intent.putExtra("android.appwidget.action.APPWIDGET_BIND", currentWidgetId);
        // Turning the intent into its own data URI keeps it distinct per widget id, because
        // Android ignores extras when matching intents. Without it, widgets could end up sharing
        // one adapter intent.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        intent.putExtra("KEY_OPEN_APP_FROM_WIDGET", "app_come_from_widget");
        view.setRemoteAdapter(R.id.stack_daily, intent);
        // The empty view is displayed when the collection has no items.
        view.setEmptyView(R.id.stack_daily, R.layout.no_item);

        view.setOnClickPendingIntent(R.id.ln2, createRefreshIntent(this.currentWidgetId, location.id, context));

    }
}
