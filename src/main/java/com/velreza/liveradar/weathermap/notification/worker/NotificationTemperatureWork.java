/*
 * Runs as a WorkManager job that calls AppHelper.scheduleTemperatureWork, starts a weather fetch
 * and, on the fetcher's callback, compares today's high with tomorrow's high. doWork registers
 * this worker as the WeatherFetcher listener. onWeatherLoaded then builds the tap intent, a
 * notification worded as warmer or colder, and a tracking event. The result is stored in the
 * notification field and passed with the notificationType channel id to
 * ThemeUtils.showNotification. When the two highs are equal, that field holds null.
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

public class NotificationTemperatureWork extends Worker implements WeatherCallback {

    /**
     * Reset to null on every callback before the comparison, so a notification built on an earlier
     * run is never passed on again.
     */
    public Notification notification;

    public WeatherFetcher weatherFetcher;
    public final String notificationType = "NOTIFICATION_TYPE_TEMPERATURE";

    public final Context appContext;

    public NotificationTemperatureWork(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        this.appContext = appContext;
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Scheduling comes before the fetch, so the next run is already queued if starting the
        // fetch throws; any exception returns n_2 instead of Result.success().
        try {
            // The localized context returned here is discarded; onWeatherLoaded localizes
            // appContext again for its strings.
            LanguageProvider.localizeContext(appContext);
            AppHelper.scheduleTemperatureWork(appContext);

            Context mContext = getApplicationContext();
            weatherFetcher = new WeatherFetcher(mContext, 1);
            weatherFetcher.setListener(this);
            weatherFetcher.fetch();
            return Result.success();
        } catch (Exception e) {
            return new Result.Failure();
        }
    }

    @Override
    public final void onWeatherLoaded(Weather weather, AppUnits units) {
        // Any positive counter ends the callback before any notification is built or any tracking
        // is sent.
        if (BaseApplication.loadingCount > 0) {
            return;
        }

        if (weather == null) {
            return;
        }

        // The low 32 bits of the clock, possibly negative, give each call its own request code, so
        // PendingIntents are not merged with earlier ones.
        int pendingIntent_ID = (int) System.currentTimeMillis();
        Context context = LanguageProvider.localizeContext(appContext);
        
        Intent intent;
        // check if app is closed or not, if closed open SplashActivity
        if (AppStateChecker.isAppRunning(context)) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_temperature");
        // NEW_TASK allows the start from a non-activity context, and CLEAR_TASK makes the target
        // the root of a fresh task.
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

        // Entries 0 and 1 of the weather data are read as today's and tomorrow's DataDay.
        DataDay todayData = (DataDay) ListAccess.get(weather, 0);
        DataDay tomorrowData = (DataDay) ListAccess.get(weather, 1);

        // getTemperatureValue's result is assigned to an int without a cast in
        // NotificationTomorrowWork, so it is an integral type and these doubles always hold whole
        // numbers.
        double tempCurrentDay = WeatherUtils.getTemperatureValue(todayData.getTemperatureMax(), units);
        double tempTomorrowMin = WeatherUtils.getTemperatureValue(tomorrowData.getTemperatureMin(), units);
        double tempTomorrowMax = WeatherUtils.getTemperatureValue(tomorrowData.getTemperatureMax(), units);

        // Example: a high of 20 today and 24 tomorrow gives a difference of 4 and counts as
        // warmer; 26 and 21 give 5 and count as colder.
        double diffBetweenTemp = Math.round(Math.abs(tempTomorrowMax - tempCurrentDay));

        // The strict comparisons mean warmer and colder can never both be true. When the two highs
        // are equal both are false, so notification stays null.
        boolean warmer = tempCurrentDay < tempTomorrowMax && diffBetweenTemp >= 0;
        boolean colder = tempCurrentDay > tempTomorrowMax && diffBetweenTemp >= 0;

        notification = null;
        if (warmer || colder) {
            String title = "";

            // Only one branch can run, so title ends up holding one sentence: %1$s gets tomorrow's
            // high, %2$s the formatted address, %3$s the difference and %4$s the comparison
            // phrase. For 20 against 24 they become 24 and 4.
            if (colder) {
                String appendTitle = context.getString(R.string.title_temperature_colder) + " " + context.getString(R.string.notification_temperature_message);
                appendTitle = appendTitle.replace("%1$s", "" + (int) tempTomorrowMax);
                appendTitle = appendTitle.replace("%2$s", weather.getAddressFormatted());
                appendTitle = appendTitle.replace("%3$s", "" + (int) diffBetweenTemp);
                appendTitle = appendTitle.replace("%4$s", context.getString(R.string.title_colder_than_yesterday));
                title += appendTitle;
            }

            if (warmer) {
                String appendTitle = context.getString(R.string.title_temperature_warmer) + " " + context.getString(R.string.notification_temperature_message);
                appendTitle = appendTitle.replace("%1$s", "" + (int) tempTomorrowMax);
                appendTitle = appendTitle.replace("%2$s", weather.getAddressFormatted());
                appendTitle = appendTitle.replace("%3$s", "" + (int) diffBetweenTemp);
                appendTitle = appendTitle.replace("%4$s", context.getString(R.string.title_warmer_than_yesterday));
                title = appendTitle;
            }

            // The title comes from a fixed resource with no placeholders replaced, while the
            // computed sentence goes into the body text and the expanded style.
            String messages = context.getString(R.string.current_yes_tomorrow_tempeture);

            mBuilder.setContentTitle(Html.fromHtml(messages));
            mBuilder.setContentText(Html.fromHtml(title));
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(Html.fromHtml(title));

            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setStyle(bigTextStyle);
            mBuilder.setShowWhen(true);
            notification = mBuilder.build();

            // Cancel the notification when it's tapped from the
            // notification area.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }

        // This event is sent after the build on every run that passes the early returns, including
        // runs where the highs were equal and notification is null.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("app_push_notification_type", "push_notification_temperature");
        AppTrackingUtils.sendLogNotifications(appContext, "push_notification", hashMap);

        // Passes the notification field, which may be null, together with the channel id string.
        ThemeUtils.showNotification(appContext, notification, notificationType);
    }
}
