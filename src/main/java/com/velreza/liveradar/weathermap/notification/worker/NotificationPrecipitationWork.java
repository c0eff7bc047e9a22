/*
 * Runs as a WorkManager job that starts a weather fetch and, when the fetcher reports back, may
 * post a rain-chance notification. doWork only registers this worker as the WeatherFetcher
 * listener and starts the fetch. The real work is in onWeatherLoaded. It stops while
 * BaseApplication.loadingCount is positive or the data is null. Otherwise it sends a tracking
 * event, builds a tap intent for MainActivity or SplashActivity depending on AppStateChecker, and
 * passes the result to ThemeUtils.showNotification under the notificationType channel id.
 */
package com.velreza.liveradar.weathermap.notification.worker;

import androidx.core.app.NotificationCompat;

import fetcher.WeatherFetcher;

import app.support.CommonUtils;

import language.LanguageProvider;

import weather.forecast.ui.ThemeUtils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.f_2;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker.Result;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.BaseApplication;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

import java.util.HashMap;

import lists.ListAccess;

import state.AppStateChecker;

import callback.WeatherCallback;

public class NotificationPrecipitationWork extends Worker implements WeatherCallback {

    /**
     * Holds the fetcher started in doWork; because this worker is its listener, results come back
     * through onWeatherLoaded.
     */
    public WeatherFetcher weatherFetcher;
    /**
     * Serves as the builder's channel id, the channel set on Android O and later, and the type
     * passed to ThemeUtils.showNotification.
     */
    public final String notificationType = "NOTIFICATION_TYPE_PRECIPITATION";

    /**
     * Constructor context used for tracking, localization and showNotification, while doWork
     * builds the fetcher from getApplicationContext().
     */
    public final Context appContext;

    public NotificationPrecipitationWork(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        this.appContext = appContext;
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Exceptions while starting the fetch are only logged, and Result.success() is returned either way;
        // the notification is built later in onWeatherLoaded.
        try {
            Context context = getApplicationContext();
            weatherFetcher = new WeatherFetcher(context,
                    1);
            // Set before fetch() so that a result delivered while fetch() runs already finds this
            // worker.
            weatherFetcher.setListener(this);
            weatherFetcher.fetch();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return Result.success();
    }

    @Override
    public final void onWeatherLoaded(Weather weather, AppUnits units) {
        // Any positive counter ends the callback before anything is logged or built; only zero or
        // below lets it continue.
        if (BaseApplication.loadingCount > 0) {
            return;
        }

        if (weather == null) {
            return;
        }

        // This event is sent before the 30% check below, so it is logged even on runs that end up
        // building no notification.
        HashMap hashMap = f_2.n("app_push_notification_type", "push_notification_precipitation");
        AppTrackingUtils.sendLogNotifications(appContext, "push_notification", hashMap);

        // The int cast keeps only the low 32 bits of the clock, so the value may be negative. It
        // only has to differ between calls, so each PendingIntent is its own entry and not matched
        // to an earlier one for the same intent.
        int pendingIntent_ID = (int) System.currentTimeMillis();

        Context context = LanguageProvider.localizeContext(appContext);
        
        Intent intent;
        // check if app is closed or not, if closed open SplashActivity
        if (AppStateChecker.isAppRunning(context)) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_precipitation");
        // NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK
        // makes the chosen activity the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingIntent_ID, intent,
                pendingFlags);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, notificationType);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setPriority(Notification.PRIORITY_HIGH);
        mBuilder.setCategory(Notification.CATEGORY_CALL);
        mBuilder.setOngoing(false);
        mBuilder.setOngoing(false);
        // The sort key is the current time in milliseconds as a decimal string; at equal length,
        // string order follows time order.
        mBuilder.setSortKey("" + System.currentTimeMillis());
        mBuilder.setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(notificationType);
        }

        Notification notification = null;
        // Entry 0 of the weather data is read as today's DataDay, and its precipitation
        // probability is parsed from a string fraction.
        DataDay todayData = (DataDay) ListAccess.get(weather, 0);

        // Example: "0.5" gives 50.0 and passes the check, while "0.25" gives 25.0 and leaves
        // notification null. A non-numeric string makes parseDouble throw NumberFormatException,
        // which nothing in this callback catches.
        double chanceRainToday = Double.parseDouble(todayData.getPrecipProbability()) * 100;
        if (chanceRainToday >= 30) {
            String title = context.getString(R.string.notification_precipitation_title);

            String rain_Message = context.getString(R.string.notification_precipitation_message);
            // String.replace swaps the literal placeholder text, so with 50.0 the message receives
            // "50%" after Math.round drops the fraction.
            rain_Message = rain_Message.replace("%1$s", Math.round(chanceRainToday) + "%");

            mBuilder.setContentTitle(Html.fromHtml(rain_Message));
            mBuilder.setContentText(Html.fromHtml(title));
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(Html.fromHtml(title));

            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setStyle(bigTextStyle);
            mBuilder.setShowWhen(true);
            notification = mBuilder.build();

            // Cancel the notification when it's tapped from the notification area.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }

        // When the chance was below 30, notification is still null at this point and is passed on
        // that way.
        ThemeUtils.showNotification(appContext, notification, notificationType);
    }
}
