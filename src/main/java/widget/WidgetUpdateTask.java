/*
 * Applies a prepared RemoteViews to one app widget when run. The widget id is copied from the
 * provider when the task is built, not when it runs. If the provider has moved on to another
 * widget by the time the task runs, this task still updates the one it was made for.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import app.ui.callbacks.WeatherWidgetProvider;

/** Pushes views to the widget that the provider was updating when this task was made. */
public final class WidgetUpdateTask implements Runnable {
    public final WeatherWidgetProvider provider;
    public final RemoteViews views;
    public final AppWidgetManager manager;
    public final int widgetId;
    /** 2 is the no-address layout. */
    public final int kind;

    public WidgetUpdateTask(WeatherWidgetProvider provider, RemoteViews views, AppWidgetManager manager, int kind) {
        this.provider = provider;
        this.views = views;
        this.manager = manager;
        this.widgetId = provider.currentWidgetId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // updateAppWidget replaces the widget's whole view with these views.
        manager.updateAppWidget(widgetId, views);
    }
}
