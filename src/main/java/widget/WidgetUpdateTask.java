package widget;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import app.ui.callbacks.WeatherWidgetProvider;

/** Pushes views to the widget that the provider is updating when the handler runs it. */
public final class WidgetUpdateTask implements Runnable {
    public final WeatherWidgetProvider provider;
    public final RemoteViews views;
    public final AppWidgetManager manager;
    /** 2 is the no-address layout. */
    public final int kind;

    public WidgetUpdateTask(WeatherWidgetProvider provider, RemoteViews views, AppWidgetManager manager, int kind) {
        this.provider = provider;
        this.views = views;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.updateAppWidget(provider.currentWidgetId, views);
    }
}
