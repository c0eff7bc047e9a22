/*
 * Hands the widget host a new H1DailyWidgetFactory bound to this service on each request, ignoring
 * the intent's contents.
 */
package com.velreza.liveradar.weathermap.widgets.adapter;

import app.widget3.H1DailyWidgetFactory;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetH1DailyService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new H1DailyWidgetFactory(this);
    }
}
