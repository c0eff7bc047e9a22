/*
 * Background work behind the morning and afternoon weather notifications. doWork reads the work
 * tag from the input data, schedules the matching next run through AppHelper, and starts a
 * WeatherFetcher with this worker as its listener. onWeatherLoaded then builds a notification from
 * the current conditions and posts it on a channel named after the notification type. The tag
 * drives both halves: "WORK_MORNING" and "WORK_AFTERNOON", compared ignoring case, choose the
 * type, the channel, the titles and the scheduling call.
 */
package com.velreza.liveradar.weathermap.notification.worker;

import androidx.core.app.NotificationCompat;

import weather.forecast.ui.ThemeUtils;

import fetcher.WeatherFetcher;

import app.weather.util.WeatherUtils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.support.CommonUtils;
import language.LanguageProvider;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Currently;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.todays.dialog.NotificationFSIActivity;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

import java.util.HashMap;

import helper.AppHelper;

import callback.WeatherCallback;

import app.model.UsageCounters;

public class NotificationDailyWork extends Worker implements WeatherCallback {
    public Context context;
    public AppSettingsStore database;
    public WeatherFetcher weatherFetcher;
    public Notification notification;
    /**
     * Replaced in the constructor. Data.getString returns null for a missing key, and
     * equalsIgnoreCase(null) is false, so a missing tag matches neither the morning nor the
     * afternoon branch.
     */
    public String workTag = "";
    /**
     * Stays at this default when the tag matches neither branch; it is also used as the channel
     * name when posting.
     */
    public String notificationType = "NOTIFICATION_TYPE_DAILY";

    public NotificationDailyWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;

        final Data input = workerParams.getInputData();
        workTag = input.getString("KEY_WORK_DAILY");

    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            CommonUtils.logDebug("doWork :: " + workTag);
            context = getApplicationContext();
            database = new AppSettingsStore(context);
            LanguageProvider.localizeContext(context);

            // The stored usage counters are passed to whichever scheduling call applies.
            UsageCounters usageCounters = database.getCounters();

            // These are separate ifs, but the two tags differ, so at most one of them matches.
            if ("WORK_MORNING".equalsIgnoreCase(workTag)) {
                notificationType = "NOTIFICATION_TYPE_MORNING";
                // The next morning run is scheduled before the weather fetch starts.
                AppHelper.scheduleMorningWork(context, usageCounters);
            }

            if ("WORK_AFTERNOON".equalsIgnoreCase(workTag)) {
                notificationType = "NOTIFICATION_TYPE_AFTERNOON";
                AppHelper.scheduleAfternoonWork(context, usageCounters);
            }

            weatherFetcher = new WeatherFetcher(context, 1);
            // The listener must be set before fetch() so that onWeatherLoaded is called on this
            // worker.
            weatherFetcher.setListener(this);
            weatherFetcher.fetch();
            // Success is returned once fetch() has been called; the notification itself is built
            // later in onWeatherLoaded. Exceptions before this point give a failure without being
            // logged.
            return Result.success();
        } catch (Exception e) {
            return new Result.Failure();
        }
    }

    @Override
    public void onWeatherLoaded(Weather weather, AppUnits appUnits) {
        CommonUtils.logDebug("setWeatherForNotification :: " + notificationType);
        CommonUtils.logDebug("setWeatherForNotification :: TAG_NAME :: " + workTag);
        HashMap<String, String> params = new HashMap<>();
        params.put("app_push_notification_type", "push_notification_daily_forecast");
        // The tracking event is sent on every callback, before the tag is checked.
        AppTrackingUtils.sendLogNotifications(context, "push_notification", params);
        if ("WORK_MORNING".equalsIgnoreCase(workTag)) {
            Context localizeContext = LanguageProvider.localizeContext(context);

            // Set up an intent so that tapping the notifications returns to this app:
            String title = context.getString(R.string.commonui_place_notification_weather_subject_morning);
            Intent notificationIntent;
            // When locked, the tap opens the full-screen activity with the title; otherwise it
            // opens the splash screen.
            if (AppHelper.isDeviceLocked(localizeContext)) {
                notificationIntent = new Intent(localizeContext, NotificationFSIActivity.class);
                notificationIntent.putExtra("KEY_JOB_TITLE", title);
            } else {
                notificationIntent = new Intent(localizeContext, SplashActivity.class);
            }
            notificationIntent.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_daily_weather");
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int flag = 0;
            // Android 12 and later need an explicit mutability flag on PendingIntents; older
            // versions update any existing matching intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            PendingIntent contentIntent = PendingIntent.getActivity(
                    localizeContext,
                    0,
                    notificationIntent, flag);

            // The channel is the notification type, here "NOTIFICATION_TYPE_MORNING", which was
            // set in doWork.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(localizeContext, notificationType);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setOngoing(false);
            builder.setCategory("call");
            builder.setGroupAlertBehavior(2);
            builder.setAutoCancel(true);
            builder.setSortKey("" + System.currentTimeMillis());

            // When locked, the notification is shown through the full-screen intent; otherwise it
            // gets high priority and a normal tap intent.
            if (AppHelper.isDeviceLocked(localizeContext)) {
                builder.setFullScreenIntent(contentIntent, true);
            } else {
                builder.setPriority(1);
                builder.setContentIntent(contentIntent);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(notificationType);
            }

            String title1;
            String description;
            Currently currently = weather.getCurrently();
            // The temperature is rounded before formatting, so 21.5 becomes 22 and -0.4 becomes 0;
            // the unit text from appUnits is then appended with no space.
            String temperatureValue = WeatherUtils.formatTemperature(Math.round(currently.getTemperature()), appUnits);
            String temperatureWithUnit = temperatureValue + appUnits.temperature;
            String icon = currently.getIcon();
            String weatherEmoji = WeatherUtils.getWeatherEmoji(icon);
            String summary = currently.getSummary();
            // The emoji is appended directly to the summary with no space between them.
            summary = summary + weatherEmoji;
            String addressFormatted = weather.getAddressFormatted();
            // Built from localized pieces in a fixed order. For example, 22 with unit U, summary S
            // and address A gives "[today is] 22U [next 7 days] S+emoji [of] A. [have good day]".
            description = localizeContext.getString(R.string.title_today_is)
                    + " "
                    + temperatureWithUnit
                    + " "
                    + localizeContext.getString(R.string.title_next_7_days)
                    + " "
                    + summary
                    + " "
                    + localizeContext.getString(R.string.title_of)
                    + " "
                    + addressFormatted
                    + ". "
                    + localizeContext.getString(R.string.title_have_good_day);

            title1 = "\ud83e\udd17 " + localizeContext.getString(R.string.commonui_place_notification_weather_subject_morning);

            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentTitle(title1);
            builder.setContentText(description);

            // BigTextStyle shows the whole description when the notification is expanded;
            // collapsed, only the content text line is shown.
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(description);
            builder.setStyle(bigText);

            builder.setShowWhen(true);
            notification = builder.build();
            // Sets the auto-cancel bit on the built notification itself as well as through the
            // builder.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }

        // Mirrors the morning branch, using the afternoon subject string for both titles and
        // adding debug logs.
        if ("WORK_AFTERNOON".equalsIgnoreCase(workTag)) {
            Context localizeContext = LanguageProvider.localizeContext(context);

            // Set up an intent so that tapping the notifications returns to this app:
            String title = context.getString(R.string.commonui_place_notification_weather_subject_afternoon);
            Intent notificationIntent;
            if (AppHelper.isDeviceLocked(localizeContext)) {
                notificationIntent = new Intent(localizeContext, NotificationFSIActivity.class);
                notificationIntent.putExtra("KEY_JOB_TITLE", title);
            } else {
                notificationIntent = new Intent(localizeContext, SplashActivity.class);
            }
            notificationIntent.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_daily_weather");
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int flag = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            PendingIntent contentIntent = PendingIntent.getActivity(
                    localizeContext,
                    0,
                    notificationIntent, flag);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(localizeContext, notificationType);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setOngoing(false);
            builder.setCategory("call");
            builder.setGroupAlertBehavior(2);
            builder.setAutoCancel(true);
            builder.setSortKey("" + System.currentTimeMillis());

            // The same lock-dependent choice as the morning branch: a full-screen intent when
            // locked, or high priority and a tap intent otherwise.
            if (AppHelper.isDeviceLocked(localizeContext)) {
                builder.setFullScreenIntent(contentIntent, true);
            } else {
                builder.setPriority(1);
                builder.setContentIntent(contentIntent);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(notificationType);
            }

            String title1;
            String description;
            Currently currently = weather.getCurrently();
            String temperatureValue = WeatherUtils.formatTemperature(Math.round(currently.getTemperature()), appUnits);
            String temperatureWithUnit = temperatureValue + appUnits.temperature;
            String icon = currently.getIcon();
            String weatherEmoji = WeatherUtils.getWeatherEmoji(icon);
            String summary = currently.getSummary();
            summary = summary + weatherEmoji;
            String addressFormatted = weather.getAddressFormatted();
            description = localizeContext.getString(R.string.title_today_is)
                    + " "
                    + temperatureWithUnit
                    + " "
                    + localizeContext.getString(R.string.title_next_7_days)
                    + " "
                    + summary
                    + " "
                    + localizeContext.getString(R.string.title_of)
                    + " "
                    + addressFormatted
                    + ". "
                    + localizeContext.getString(R.string.title_have_good_day);

            // The visible title uses the localized afternoon subject with the same fixed prefix as
            // the morning title.
            title1 = "\ud83e\udd17 " + localizeContext.getString(R.string.commonui_place_notification_weather_subject_afternoon);

            CommonUtils.logDebug("NotificationDailyAfternoon :: FSI 4  " + description);

            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentTitle(title1);
            builder.setContentText(description);

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(description);
            builder.setStyle(bigText);

            builder.setShowWhen(true);
            notification = builder.build();
            CommonUtils.logDebug("NotificationDailyAfternoon :: notification :: " + notification);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }
        CommonUtils.logDebug("setWeatherForNotification :: notification :: " + notification);
        // Posts whatever notification the matching branch stored in the field, on the channel
        // named by notificationType.
        ThemeUtils.postNotification(context, notification, notificationType);
    }
}
