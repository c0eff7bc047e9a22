/*
 * Hands the widget host a new HourlyWidgetFactory bound to this service on each request, ignoring
 * the intent's contents.
 */
package com.velreza.liveradar.weathermap.widgets.adapter;

import app.widget3.HourlyWidgetFactory;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetHourlyService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new HourlyWidgetFactory(this);
    }
}
