/*
 * Builds a WeatherTaskHolder around this lifecycle-aware service in onCreate, so helper and
 * widgetData stay null until onCreate runs.
 */
package com.velreza.liveradar.weathermap.widgets.helper;

import app.weather.WeatherTaskHolder;

import androidx.lifecycle.LifecycleService;

public class WidgetDataService extends LifecycleService {
    public WeatherTaskHolder helper;
    public WidgetDataService widgetData;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.widgetData = this;
        this.helper = new WeatherTaskHolder(this);
    }
}
