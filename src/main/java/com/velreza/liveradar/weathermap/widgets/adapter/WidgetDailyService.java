/*
 * Hands the widget host a new DailyWidgetFactory bound to this service on each request, ignoring
 * the intent's contents.
 */
package com.velreza.liveradar.weathermap.widgets.adapter;

import app.widget3.DailyWidgetFactory;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetDailyService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DailyWidgetFactory(this);
    }
}
