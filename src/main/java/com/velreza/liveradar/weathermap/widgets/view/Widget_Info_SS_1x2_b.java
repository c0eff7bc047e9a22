/*
 * Fills a compact 1x2 widget with the address name, current temperature and weather icon for the
 * address resolved from anchorInfo. fillWidget writes everything into the passed RemoteViews. It
 * binds the root view to open the app and ln2 to refresh that address.
 */
package com.velreza.liveradar.weathermap.widgets.view;

import app.widget4.AnchorInfo;
import app.ui.callbacks.WeatherWidgetProvider;
import app.weather.util.WeatherUtils;

import android.content.Context;
import android.widget.RemoteViews;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

public class Widget_Info_SS_1x2_b extends WeatherWidgetProvider {

    @Override
    public final int getLayoutId() {
        return R.layout.widget_ss_1x2_b;
    }

    @Override
    public final void fillWidget(Context context, RemoteViews view, AppUnits appUnits, AnchorInfo anchorInfo)
    {

        // The anchor decides which address is shown, and that address's weather is then read from
        // the repository.
        Address location = repository.getAddress(anchorInfo);
        Weather weather = repository.getWeather(location);

        String locationName = weather.getAddressFormatted();
        // WeatherUtils converts to the configured unit; the label shows only a degree sign, no
        // unit letter.
        int temperature = WeatherUtils.getTemperatureValue(weather.getCurrently().getTemperature(),appUnits);


        view.setTextViewText(R.id.tvAddress, locationName);
        view.setTextViewText(R.id.tvTemp, temperature + "°");

        view.setImageViewResource(R.id.ivWeatherIcon, WeatherUtils.getWeatherIconLight(weather.getCurrently().getIcon()));

        // setTimeZone is invoked on tvClock by reflection so the clock follows the location's
        // zone.
        view.setString(R.id.tvClock, "setTimeZone", weather.getTimezone());

        //Add alpha to background
        view.setInt(R.id.bgAlpha, "setAlpha", anchorInfo.position);

        bindOpenAppClick(context, currentWidgetId,R.id.rootWidget, view);
        view.setOnClickPendingIntent(R.id.ln2, createRefreshIntent(this.currentWidgetId, location.id, context));

    }
}
