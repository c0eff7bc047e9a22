/*
 * Runs as a WorkManager job that calls AppHelper.scheduleCurrentWork, starts a weather fetch and,
 * on the fetcher's callback, posts today's summary with tomorrow's high and low. Unlike the two
 * workers above, onWeatherLoaded has no threshold. Once the loading-counter and null checks pass,
 * it always builds a notification and hands it to ThemeUtils.showNotification. doWork first
 * replaces appContext with the application context, and that reassigned context is the one used
 * later for tracking, localization and showing.
 */
package com.velreza.liveradar.weathermap.notification.worker;

import androidx.core.app.NotificationCompat;

import fetcher.WeatherFetcher;

import app.weather.util.WeatherUtils;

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

import language.LanguageProvider;

import lists.ListAccess;

import state.AppStateChecker;

import helper.AppHelper;

import callback.WeatherCallback;

public class NotificationTomorrowWork extends Worker implements WeatherCallback {

    public WeatherFetcher weatherFetcher;
    public final String notificationType = "NOTIFICATION_TYPE_TOMORROW";
    /**
     * Not final, because doWork overwrites the constructor's context with getApplicationContext()
     * before scheduling and fetching.
     */
    public Context appContext;

    public NotificationTomorrowWork(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        this.appContext = appContext;
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            appContext = getApplicationContext();
            LanguageProvider.localizeContext(appContext);
            // Scheduling comes before the fetch, so the next run is already queued if starting the
            // fetch throws; any exception returns a failure.
            AppHelper.scheduleCurrentWork(appContext);

            Context mContext = getApplicationContext();
            weatherFetcher = new WeatherFetcher(mContext,
                    1);
            // Set before fetch() so that a result delivered while fetch() runs already reaches
            // onWeatherLoaded.
            weatherFetcher.setListener(this);
            weatherFetcher.fetch();

            return Result.success();
        } catch (Exception e) {
            return new Result.Failure();
        }
    }

    @Override
    public final void onWeatherLoaded(Weather weather, AppUnits units) {
        // A positive counter ends the callback before tracking, so nothing is logged or shown on
        // that run.
        if (BaseApplication.loadingCount > 0) {
            return;
        }

        if (weather == null) {
            return;
        }

        // Tracking is sent before the notification is built; every run that gets past the two
        // checks logs it.
        HashMap hashMap = f_2.n("app_push_notification_type", "push_notification_tomorrow");
        AppTrackingUtils.sendLogNotifications(appContext, "push_notification", hashMap);

        // The int cast keeps the low 32 bits of the clock and can be negative, giving each
        // PendingIntent its own request code.
        int pendingIntent_ID = (int) System.currentTimeMillis();
        Context context = LanguageProvider.localizeContext(appContext);
        
        Intent intent;
        // check if app is closed or not, if closed open SplashActivity
        if (AppStateChecker.isAppRunning(context)) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_tomorrow");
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
        mBuilder.setSortKey("" + System.currentTimeMillis());
        mBuilder.setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(notificationType);
        }

        // Entries 0 and 1 of the weather data are read as today and tomorrow: today's summary
        // fills the title, and tomorrow's low and high fill the text.
        DataDay todayData = (DataDay) ListAccess.get(weather, 0);
        String summary = todayData.getSummary();

        DataDay tomorrowData = (DataDay) ListAccess.get(weather, 1);

        // Because getTemperatureValue's result is stored in an int, the values print without
        // decimals in the text below.
        int tempTomorrowMin = WeatherUtils.getTemperatureValue(tomorrowData.getTemperatureMin(), units);
        int tempTomorrowMax = WeatherUtils.getTemperatureValue(tomorrowData.getTemperatureMax(), units);
        String addressName = weather.getAddressFormatted();

        // Example: with a high of 24 and a low of 15, the text reads new_day_forecast, a colon,
        // c_seek_high 24°, then c_seek_low 15°, each name standing for that resource's localized
        // text.
        String messages = context.getString(R.string.new_day_forecast) + ": " + context.getString(R.string.c_seek_high) + " " + tempTomorrowMax + "°, "
                + context.getString(R.string.c_seek_low) + " " + tempTomorrowMin + "°";

        // Html.fromHtml parses the address, summary and resource strings as HTML, so any markup in
        // them is rendered rather than shown as typed.
        mBuilder.setContentTitle(Html.fromHtml(addressName + ": " + summary));
        mBuilder.setContentText(Html.fromHtml(messages));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(Html.fromHtml(messages));

        // This notification uses ic_notification_two, unlike the ic_notification icon of the
        // precipitation and temperature workers.
        mBuilder.setSmallIcon(R.drawable.ic_notification_two);
        mBuilder.setStyle(bigTextStyle);
        mBuilder.setShowWhen(true);
        Notification notification = mBuilder.build();

        // Cancel the notification when it's tapped from the
        // notification area.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The notification here is never null, because it is built unconditionally above.
        ThemeUtils.showNotification(appContext, notification, notificationType);
    }

}
