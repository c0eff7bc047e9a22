/*
 * Handles clicks on the widget configuration screen, and the action number given at construction
 * chooses the behaviour. Actions cover the current location option, location search, saving the
 * widget and the theme screen; any other number toggles the wallpaper preference. Saving writes
 * the configuration through the activity's WidgetLocationPresenter and then finishes the activity.
 * Before finishing, it either asks the launcher to pin a new widget or returns the widget id and
 * broadcasts an update so the existing widget redraws.
 */
package app.widget4;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.binding.SeekBarBinding;
import app.receiver.WidgetProvider;
import app.support.CommonUtils;
import app.ui.base.PermissionCallback;
import helper.DateFormatUtils;

import com.karumi.dexter.Dexter;
import com.velreza.liveradar.weathermap.theme.ThemeWidgetsActivity;
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;
import com.velreza.liveradar.weathermap.widgets.config.WidgetConfigActivity;

import prefs.PreferencesHelper;
import widget.config.WidgetInfo;

public final class WidgetConfigClickListener implements View.OnClickListener {
    public final WidgetConfigActivity activity;
    public final int action;

    public WidgetConfigClickListener(WidgetConfigActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WidgetConfigActivity widgetConfigActivity = this.activity;
        switch (action) {
            // When the activity's state has current location enabled (valid), the fine location
            // permission is checked and PermissionCallback type 0 handles the answer. Otherwise
            // the user is sent to the location screen and a toast is shown.
            case 0:
                if (widgetConfigActivity.state.valid) {
                    Dexter.withActivity(widgetConfigActivity).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new PermissionCallback(widgetConfigActivity, 0)).check();
                    return;
                }
                Context context = widgetConfigActivity.activity;
                int defaultIndex = MyLocationActivity.DEFAULT_INDEX;
                Intent intent = new Intent(context, MyLocationActivity.class);
                context.startActivity(intent);
                context = widgetConfigActivity.activity;
                DateFormatUtils.showToast(context, context.getString(2131886386));
                return;
            case 1:
                boolean searchRunning = SearchLocationActivity.isRunning;
                // Launched through the activity's permissionLauncher, unlike the other screens
                // here, which use startActivity.
                Intent searchIntent = new Intent(widgetConfigActivity.activity, SearchLocationActivity.class);
                widgetConfigActivity.permissionLauncher.launch(searchIntent);
                return;
            case 2:
                // The in-app path has no widget id, so it asks the launcher to pin a widget. Below
                // API 26, where requestPinAppWidget does not exist, the click does nothing and the
                // screen stays open.
                if (widgetConfigActivity.fromInAppConfig) {
                    int version = Build.VERSION.SDK_INT;
                    if (version >= 26) {
                        WidgetInfo info = widgetConfigActivity.widgetConfig;
                        try {
                            Class<?> cls = info.widgetClass;
                            ComponentName myProvider = new ComponentName(widgetConfigActivity.activity, cls);

                            Bundle extras = new Bundle();
                            extras.putInt("appWidgetPreview", info.resId);

                            Intent callbackIntent = new Intent(widgetConfigActivity.activity, WidgetProvider.class);

                            int flags = 134217728;


                            PendingIntent pinCallback;
                            // From API 31 the flags value is replaced by a different one, not
                            // combined with it.
                            if (version >= 31) {
                                flags = 33554432;
                            }

                            // The launcher fires this broadcast to WidgetProvider, request code
                            // 123456, once the widget is pinned.
                            pinCallback = PendingIntent.getBroadcast(widgetConfigActivity.activity, 123456, callbackIntent, flags);
                            AppWidgetManager manager = AppWidgetManager.getInstance(widgetConfigActivity.activity);
                            manager.requestPinAppWidget(myProvider, extras, pinCallback);

                            // The config is saved under the provider class name because no widget
                            // id is available on this path. A failed save is only logged, and the
                            // activity still finishes.
                            String providerName = info.widgetClass.getName();
                            try {
                                widgetConfigActivity.locationController.saveWidgetConfigByName(widgetConfigActivity.activity, providerName, widgetConfigActivity.state);
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }

                            widgetConfigActivity.finish();
                        } catch (Exception e) {
                            Log.e("Exception", "save: " + e.getMessage());
                        }

                    }
                } else {
                    // Saving runs before the update broadcast so the stored JSON already exists
                    // when the update is sent. A failed save is logged and the flow goes on.
                    try {
                        WidgetLocationPresenter presenter = widgetConfigActivity.locationController;
                        WidgetConfigActivity configActivity = widgetConfigActivity.activity;
                        int widgetId = widgetConfigActivity.appWidgetId;
                        presenter.saveWidgetConfig(configActivity, widgetId, widgetConfigActivity.state);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }

                    // The result carries appWidgetId with code -1 for the host that opened this
                    // configuration screen.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("appWidgetId", widgetConfigActivity.appWidgetId);
                    widgetConfigActivity.setResult(-1, resultIntent);
                    Context configContext = widgetConfigActivity.activity;
                    int appWidgetId = widgetConfigActivity.appWidgetId;
                    AppWidgetManager manager = AppWidgetManager.getInstance(configContext);
                    AppWidgetProviderInfo appWidgetInfo = manager.getAppWidgetInfo(appWidgetId);
                    // When the id is not bound to a widget, the provider info is null; the update
                    // broadcast is then skipped, but the activity still finishes.
                    if (appWidgetInfo != null) {
                        try {
                            int[] widgetID = new int[]{appWidgetId};
                            // The broadcast targets the provider class recorded for this id and
                            // lists only this id in appWidgetIds.
                            Class<?> cls = Class.forName(appWidgetInfo.provider.getClassName());
                            Intent updateIntent = new Intent(configContext, cls);
                            updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                            updateIntent.putExtra("appWidgetIds", widgetID);
                            configContext.sendBroadcast(updateIntent);
                        } catch (ClassNotFoundException e) {
                            Log.e("Exception", "reloadWidgetWithId: " + e.getMessage());
                        }

                    }

                    widgetConfigActivity.finish();
                }

                return;
            case 3:
                Context data = widgetConfigActivity.activity;
                Intent themeIntent = new Intent(data, ThemeWidgetsActivity.class);
                data.startActivity(themeIntent);
                return;
        }

        // Any other action toggles KEY_BOOLEAN_WALLPAPER, which reads as false when unset. When it
        // is off, API 27 and above check READ_EXTERNAL_STORAGE through PermissionCallback type 1,
        // and below 27 nothing happens. When it is on, it is turned off and both the toggle and
        // minIcon are reset.
        int defaultId = WidgetConfigActivity.DEFAULT_ID;
        boolean wallpaperEnabled = PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_BOOLEAN_WALLPAPER", false);
        if (!wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= 27) {
                Dexter.withActivity(widgetConfigActivity).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener(new PermissionCallback(widgetConfigActivity, 1)).check();
            }
        } else {
            widgetConfigActivity.setToggleIcon(false);
            PreferencesHelper prefs = PreferencesHelper.getInstance();
            prefs.putBoolean("KEY_BOOLEAN_WALLPAPER", false);
            ((SeekBarBinding) widgetConfigActivity.binding).minIcon.setImageResource(2131165505);
        }

    }
}
