/*
 * Drives home-screen weather widgets whose layout and content come from subclasses through
 * getLayoutId and fillWidget. onUpdate loads each widget's stored AnchorInfo from
 * AddressRepository and either shows a location-search prompt or lets the subclass fill the views,
 * then shows the data panel. A refresh PendingIntent comes back through onReceive, which shows the
 * progress panel and sends an update broadcast for that widget, so the work ends in onUpdate
 * again. The fields hold the widget being handled and are overwritten on each call.
 */
package app.ui.callbacks;

import widget.WidgetUpdateTask;

import org.greenrobot.eventbus.EventBus;

import app.data.AddressRepository;

import app.support.CommonUtils;

import app.widget4.AnchorInfo;

import events.AppEvent;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

public abstract class WeatherWidgetProvider extends AppWidgetProvider {
    public Context context;
    public int currentWidgetId;
    public AddressRepository repository;
    public AnchorInfo widgetData;
    public RemoteViews remoteViews;

    /**
     * Builds a broadcast to the concrete subclass that onReceive treats as a refresh for widgetId.
     * Putting the id into the action keeps intents for different widgets from matching as equal
     * PendingIntents, and the request code is the current time in milliseconds cast to int.
     */
    public final PendingIntent createRefreshIntent(int widgetId, long addressId, Context context) {
        Intent intent = new Intent(context, this.getClass());
        intent.setFlags(268435456);
        intent.putExtra("appWidgetId", widgetId);
        intent.putExtra("WIDGET_ACTION", "WIDGET_REFRESH");
        intent.putExtra("KEY_OPEN_APP_FROM_WIDGET", "app_come_from_widget");
        intent.putExtra("ADDRESS_ID", addressId);
        intent.setAction("WIDGET_REFRESH" + widgetId);
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds a layout whose tap target opens SearchLocationActivity, for a widget with no location
     * to show. It never calls updateAppWidget itself: the views reach the widget through a
     * WidgetUpdateTask posted 300 ms later on a Handler for the calling thread.
     */
    public final RemoteViews buildEmptyRemoteViews(Context _context, AppWidgetManager manager) {
        CommonUtils.logDebug("buildRemoteViewsEmpty");
        RemoteViews views = new RemoteViews(_context.getPackageName(), this.getLayoutId());
        Intent i2 = new Intent(_context, SearchLocationActivity.class);
        i2.putExtra("KEY_OPEN_APP_FROM_WIDGET", "app_come_from_widget");
        i2.setFlags(872415232);
        views.setOnClickPendingIntent(2131297801, PendingIntent.getActivity(_context, (int) System.currentTimeMillis(), i2, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
        (new Handler()).postDelayed(new WidgetUpdateTask(this, views, manager, 2), 300L);
        return views;
    }

    /**
     * Lets AppWidgetProvider dispatch the standard widget actions first, then acts only on intents
     * whose extras hold WIDGET_ACTION. A refresh shows the progress panel at once, then sends
     * APPWIDGET_UPDATE for just this id to the provider class the system lists for it, which
     * brings the call back into onUpdate.
     */
    @Override
    public final void onReceive(Context _context, Intent intent) {
        super.onReceive(_context, intent);
        if (intent == null || intent.getExtras() == null) return;
        BaseBundle extras = intent.getExtras();
        if (extras.containsKey("WIDGET_ACTION")) {
            String action = String.valueOf(extras.getString("WIDGET_ACTION", ""));
            this.currentWidgetId = extras.getInt("appWidgetId", 0);
            // Compared ignoring case; any other action stops here after currentWidgetId has been
            // overwritten, and a missing id extra reads as 0.
            if (action.equalsIgnoreCase("WIDGET_REFRESH")) {
                int widgetId = this.currentWidgetId;
                this.remoteViews = new RemoteViews(_context.getPackageName(), this.getLayoutId());
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(_context);
                RemoteViews remoteViews = this.remoteViews;

                remoteViews.setViewVisibility(R.id.layout_data, View.GONE);
                remoteViews.setViewVisibility(R.id.layout_progress, View.VISIBLE);
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
                int _appWidgetId = this.currentWidgetId;
                AppWidgetProviderInfo info = AppWidgetManager.getInstance(_context).getAppWidgetInfo(_appWidgetId);

                // When no provider info is found for the id, no update is sent and the progress
                // panel stays shown.
                if (info != null) {
                    CommonUtils.logDebug("reloadWidgetWithId :: " + info.provider.getClassName());
                    try {
                        // Resolved by name so the broadcast reaches whichever subclass owns the
                        // widget; a ClassNotFoundException is only printed.
                        Intent i2 = new Intent(_context, Class.forName(info.provider.getClassName()));
                        i2.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                        i2.putExtra("appWidgetIds", new int[]{_appWidgetId});
                        _context.sendBroadcast(i2);
                    } catch (ClassNotFoundException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The repository is created once and kept on this instance; the EventBus post and preference
     * write happen on each call, even when appWidgetIds is empty.
     */
    @Override
    public final void onUpdate(Context _context, AppWidgetManager manager, int[] appWidgetIds) {
        super.onUpdate(_context, manager, appWidgetIds);
        this.context = _context;

        if (repository == null) {
            repository = new AddressRepository(_context);
        }
        EventBus.getDefault().post(new AppEvent(3));
        repository.preferences.putBoolean("KEY_APP_WIDGET_ACCEPT", true);
        CommonUtils.logDebug("onUpdate");
        int length = appWidgetIds.length;
        // One RemoteViews is shared by every id in this call, so fillWidget adds its actions on
        // top of those from earlier ids.
        this.remoteViews = new RemoteViews(_context.getPackageName(), this.getLayoutId());

        for (int i2 = 0; i2 < length; i2++) {
            // An exception for one id is printed and the loop moves to the next id, leaving that
            // widget without this update.
            try {
                int _appWidgetId = appWidgetIds[i2];
                this.currentWidgetId = _appWidgetId;
                CommonUtils.logDebug("appWidgetId :: " + _appWidgetId);
                // A null orientationHelper does not match the string below and takes the data
                // path; a non-String value fails the cast and is caught.
                this.widgetData = repository.loadWidgetData(_context, _appWidgetId);
                // When the label matches this string, the empty layout is shown and the loop
                // moves on to the next id.
                if (this.context.getString(2131886340).equalsIgnoreCase((String) this.widgetData.orientationHelper)) {
                    buildEmptyRemoteViews(this.context, manager);
                    continue;
                }
                AppUnits appUnit = repository.settingsStore.getAppUnits();

                fillWidget(_context, this.remoteViews, appUnit, this.widgetData);

                (new Handler()).postDelayed(new DispatchRunnable(this, manager, _appWidgetId), 300L);
                // Hide progress
                RemoteViews remoteViews = this.remoteViews;
                // Shows data and hides progress right away, undoing what onReceive set; the
                // DispatchRunnable posted just above runs 300 ms later.
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(_context);
                remoteViews.setViewVisibility(R.id.layout_data, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.layout_progress, View.GONE);
                appWidgetManager.updateAppWidget(this.currentWidgetId, remoteViews);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public abstract void fillWidget(Context context, RemoteViews views, AppUnits units, AnchorInfo data);

    public abstract int getLayoutId();

    // Click open app
    public static void bindOpenAppClick(Context _context, int _appWidgetId, int _viewId, RemoteViews rv) {
        // Taps on _viewId open MainActivity with the widget id as an extra; the action is the id
        // so intents for different widgets differ, and the time-based request code gives each call
        // its own PendingIntent.
        Intent i2 = new Intent(_context, MainActivity.class);
        i2.setAction(String.valueOf(_appWidgetId));
        i2.putExtra("KEY_OPEN_APP_FROM_WIDGET", "app_come_from_widget");
        i2.putExtra("appWidgetId", _appWidgetId);
        i2.setFlags(872415232);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pi = PendingIntent.getActivity(_context, (int) System.currentTimeMillis(), i2, flags);
        rv.setOnClickPendingIntent(_viewId, pi);
    }

}
