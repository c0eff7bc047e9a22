/*
 * Relays a widget-added notice into an update broadcast aimed at that widget's own provider, so
 * that the provider draws the new widget.
 */
package app.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told by the launcher that a widget pinned from the app was added. It asks that widget's
 * provider to draw it, with the configuration saved under the provider's name.
 */
public class WidgetProvider extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id falls back to INVALID_APPWIDGET_ID, for which the manager returns no info,
        // so nothing is sent.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
        if (info != null) {
            // setComponent makes the update explicit, so only the widget's own provider receives
            // it, with just this one id in the id array.
            Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider);
            update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
            context.sendBroadcast(update);
        }
    }
}
