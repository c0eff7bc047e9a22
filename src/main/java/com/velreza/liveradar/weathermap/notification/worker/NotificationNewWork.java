/*
 * Runs as a WorkManager job that fetches weather and, once the WeatherCallback fires with data,
 * posts a high-importance notification with id 1122 built from RemoteViews. doWork sets up locale
 * and utilities, creates a WeatherFetcher and registers this worker as its listener.
 * onWeatherLoaded does all the posting work: it sends a tracking event, cancels every notification
 * of the app, and picks a layout. Devices matched by the manufacturer check get a simple layout;
 * all others get a current-plus-six-day forecast layout. The context field is written in doWork
 * and read by the callback, so doWork has to run first.
 */
package com.velreza.liveradar.weathermap.notification.worker;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import callback.WeatherCallback;
import fetcher.WeatherFetcher;

import app.weather.util.WeatherUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.f_2;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.velreza.liveradar.weathermap.BaseApplication;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.todays.NotificationNewReceiver;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

import app.util.common.CommonUtils;
import language.LanguageProvider;
import push.PushNotificationManager;
import state.AppStateChecker;
import lists.ListAccess;

import java.util.HashMap;

import static app.support.CommonUtils.logDebug;
import static app.util.common.CommonUtils.formatDate;
import java.util.List;

public class NotificationNewWork extends Worker implements WeatherCallback {
    public WeatherFetcher weatherLoader;
    /**
     * Starts as the constructor's context and is replaced by the application context in doWork;
     * onWeatherLoaded builds every intent, layout and system service from this field.
     */
    public Context context;

    public NotificationNewWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * The result is decided as soon as loadWeather returns. Any exception from setup or loading
     * yields a failure instead.
     */
    @NonNull
    @Override
    public final Result doWork() {
        try {
            // The application context is stored and localized before the fetcher is created, so
            // strings produced during the callback use the localized configuration.
            this.context = getApplicationContext();
            LanguageProvider.localizeContext(context);
            CommonUtils.init(context);
            // The fetcher is constructed with 0 here and with 1 in NotificationOnGoingWork. The
            // listener is registered before fetch, so a result delivered by fetch reaches
            // onWeatherLoaded.
            weatherLoader = new WeatherFetcher(context, 0);
            weatherLoader.setListener(this);
            weatherLoader.fetch();
            return Result.success();
        } catch (Exception e) {
            return new Result.Failure();
        }
    }

    @Override
    public final void onWeatherLoaded(final Weather weather, AppUnits appUnit) {
        // Nothing is posted while BaseApplication.activeCount is above zero, and nothing is posted
        // for null weather. Both returns happen before the tracking event and before cancelAll, so
        // existing notifications stay in place.
        if (BaseApplication.activeCount > 0) {
            return;
        }
        if (weather == null) {
            return;
        }

        // The tracking event "push_notification" is sent before any layout is built and before the
        // permission check, so it is logged even when no notification ends up posted.
        HashMap params = f_2.n("app_push_notification_type", "push_notification_weather_new");
        AppTrackingUtils.sendLogNotifications(context, "push_notification", params);

        // Lazily creates the shared PushNotificationManager instance. The second null check inside
        // the class lock stops two threads that both saw null from each creating one.
        if (PushNotificationManager.instance == null) {
            synchronized (PushNotificationManager.class) {
                if (PushNotificationManager.instance == null) {
                    PushNotificationManager.instance = new PushNotificationManager(0);
                }
            }
        }

        logDebug("pushNewNotification");
        Intent intent;
        // Tapping opens MainActivity when AppStateChecker reports the app running, otherwise
        // SplashActivity. The extra tells the opened screen where the tap came from, and NEW_TASK
        // is needed because the context is not an activity.
        if (AppStateChecker.isAppRunning(context)) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_new");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        NotificationManagerCompat managerHelper = NotificationManagerCompat.from(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification of this app first, including the ongoing one with id 8999 from
        // NotificationOnGoingWork. This runs before the permission check, so it happens even when
        // nothing is posted afterwards.
        notificationManager.cancelAll();
        int sdkInt = Build.VERSION.SDK_INT;
        // The fixed request code 56214 makes every run address the same PendingIntent. Below API
        // 31, FLAG_UPDATE_CURRENT refreshes its extras; from 31 on, FLAG_MUTABLE supplies the
        // explicit mutability flag that level requires.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 56214, intent,
                sdkInt >= 31 ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        // Detect Xiaomi / MIUI devices, which get the simple layout
        boolean isXiaomi;
        // A manufacturer match ends the check at once. Otherwise the device is matched if the
        // named settings activity resolves, or if Build.ID, Build.BRAND or Build.MODEL hit the
        // checked strings. Example: manufacturer "XIAOMI" equals "xiaomi" ignoring case, so
        // isXiaomi is true without querying the package manager.
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            Intent miuiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            miuiIntent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
            if (context.getPackageManager().queryIntentActivities(miuiIntent, 1).size() <= 0) {
                // Build.ID must equal the string exactly, ignoring case, while the model only has
                // to contain it. The later checks can only set the flag to true, never back to
                // false.
                isXiaomi = "miui".equalsIgnoreCase(Build.ID);
                if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
                    isXiaomi = true;
                }
                String model = Build.MODEL;
                if (model != null) {
                    String lowerModel = model.toLowerCase();
                    if (lowerModel.contains("xiaomi")) {
                        isXiaomi = true;
                    }
                    if (lowerModel.contains("miui")) {
                        isXiaomi = true;
                    }
                }
            } else {
                isXiaomi = true;
            }
        } else {
            isXiaomi = true;
        }

        int layoutId;
        boolean showForecast;
        // Matched devices get one layout with showForecast false. Others choose by API level:
        // because the test is sdkInt > 30, SDK 31 takes the first id and SDK 30 the second.
        if (isXiaomi) {
            layoutId = 2131493159;
            showForecast = false;
        } else {
            layoutId = sdkInt > 30 ? 2131493157 : 2131493158;
            showForecast = true;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);

        logDebug("initIntent");
        // A second launch intent for the view with id 2131296479. Unlike contentIntent it has no
        // task flags, uses request code 0 through getActivities, and is IMMUTABLE from API 31 on.
        Intent openIntent;
        if (AppStateChecker.isAppRunning(context)) {
            openIntent = new Intent(context, MainActivity.class);
        } else {
            openIntent = new Intent(context, SplashActivity.class);
        }
        openIntent.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_new");
        views.setOnClickPendingIntent(2131296479,
                PendingIntent.getActivities(context, 0, new Intent[]{openIntent},
                        sdkInt >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
        if (showForecast) {
            new Intent(context, NotificationNewReceiver.class).putExtra("NOTIFY_ID", 101);
        }

        // The current and forecast values are filled only when appUnit is non-null and the
        // forecast layout was chosen. Otherwise the views keep their layout defaults apart from
        // the click targets.
        if (appUnit != null && showForecast) {
            logDebug("inflateView");
            // The offset is a string of hours turned into milliseconds; for example "5.5" gives
            // 5.5 × 3600 × 1000 = 19,800,000. Float.parseFloat throws on null or non-numeric text,
            // and this method does not catch it.
            int offsetTimeZone = (int) (Float.parseFloat(weather.getOffset()) * 60.0F * 60.0F * 1000.0F);
            // Today's high and low come from the DataDay that ListAccess.get returns for index 0.
            // Each is formatted in appUnit and followed by a degree sign.
            String todayTempHi = WeatherUtils.formatTemperature(((DataDay) ListAccess.get(weather, 0)).getTemperatureMax(), appUnit) + "\u00b0";
            String todayTempLow = WeatherUtils.formatTemperature(((DataDay) ListAccess.get(weather, 0)).getTemperatureMin(), appUnit) + "\u00b0";
            views.setTextViewText(2131297429, weather.getAddressFormatted());
            views.setTextViewText(2131297656, WeatherUtils.formatTemperature(weather.getCurrently().getTemperature(), appUnit) + "\u00b0");
            views.setTextViewText(2131297649, todayTempLow + " / " + todayTempHi);
            views.setImageViewResource(2131296878, WeatherUtils.getWeatherIconNotification(weather.getCurrently().getIcon()));
            views.setTextViewText(2131297624, WeatherUtils.getLocalizedSummary(context, weather.getCurrently().getSummary()));
            // Clears any children the forecast container has in the inflated layout, so only the
            // rows added below are shown.
            views.removeAllViews(2131297101);
            List<DataDay> data = weather.getDaily().getData();
            if (!CollectionUtils.isEmpty(data)) {
                // Adds at most six rows, starting at index 0. A null entry uses up an index but
                // adds no row, so a ten-day list whose third entry is null yields five rows.
                for (int i = 0; i < 6 && i < data.size(); i++) {
                    DataDay day = data.get(i);
                    if (day != null) {
                        RemoteViews dayViews = new RemoteViews(context.getPackageName(), 2131493022);
                        // Multiplying by 1000L makes the seconds value a long count of
                        // milliseconds, which is shown as a short weekday name in the location's
                        // offset.
                        dayViews.setTextViewText(2131297486, formatDate(offsetTimeZone, day.getTime() * 1000L, "EEE"));
                        dayViews.setImageViewResource(2131296882, WeatherUtils.getWeatherIconRes(day.getIcon()));
                        String dayTempHi = WeatherUtils.formatTemperature(day.getTemperatureMax(), appUnit) + "\u00b0";
                        String dayTempLow = WeatherUtils.formatTemperature(day.getTemperatureMin(), appUnit) + "\u00b0";
                        dayViews.setTextViewText(2131297632, dayTempHi);
                        dayViews.setTextViewText(2131297633, dayTempLow);
                        views.addView(2131297101, dayViews);
                    }
                }
            }
        }
        // The container with id 2131297094 opens the same activity as a tap on the notification
        // body.
        views.setOnClickPendingIntent(2131297094, contentIntent);

        if (sdkInt >= 26) {
            // Channel "10213" is created with high importance on API 26 and up, before the builder
            // below references the same id.
            NotificationChannel channel = new NotificationChannel("10213", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            if (sdkInt >= 26) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "10213");
        builder.setSmallIcon(2131623937);
        builder.setBadgeIconType(2);
        builder.setColorized(true);
        builder.setColor(-16776961);
        builder.setPriority(1);
        builder.setCategory("call");
        // The same RemoteViews instance serves as both the collapsed and the expanded content.
        builder.setCustomContentView(views);
        builder.setCustomBigContentView(views);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();

        // 0 is PackageManager.PERMISSION_GRANTED. Without the grant, the notification is built but
        // not posted, even though cancelAll has already removed the previous ones.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            // NotificationManagerCompat queues a notification that asks for the side channel
            // there instead of posting it. Tag null and id 1122 never change, so each post
            // replaces the previous one from this worker.
            managerHelper.notify(null, 1122, notification);
        }
    }

}
