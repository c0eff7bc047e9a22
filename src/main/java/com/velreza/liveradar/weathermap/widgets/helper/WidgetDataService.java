package com.velreza.liveradar.weathermap.widgets.helper;

import app.weather.WeatherTaskHolder;

import C.v_2;

/**
 * Both fields stay null until onCreate runs. The helper is then bound to this service.
 */
public class WidgetDataService extends v_2 {
    public WeatherTaskHolder helper;
    public WidgetDataService  service;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.service = this;
        this.helper = new WeatherTaskHolder(this);
    }
}
