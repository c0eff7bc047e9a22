/*
 * Background work that posts a fixed-layout notification on the "weather_condition" channel. If
 * the device is locked, the notification carries a full-screen intent to NotificationFSIActivity
 * with a title extra; otherwise it is a high-priority notification whose tap opens SplashActivity.
 * Any exception thrown while building or posting is logged and turns the run into a failure.
 */
package com.velreza.liveradar.weathermap.notification.worker;

import androidx.core.app.NotificationCompat;

import weather.forecast.ui.ThemeUtils;

import app.support.CommonUtils;
import language.LanguageProvider;

import helper.AppHelper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.todays.dialog.NotificationFSIActivity;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

public class NotificationCurrentWork extends Worker {

    /**
     * One ID serves three places: the builder, setChannelId and postNotification.
     */
    public final String channelId = "weather_condition";

    /**
     * The constructor leaves this null; doWork assigns it before calling showNotification, so
     * showNotification must be reached through doWork.
     */
    public Context context;

    public NotificationCurrentWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            this.context = getApplicationContext();
            showNotification();
            return Result.success();
        } catch (Exception e) {
            CommonUtils.logException(e);
            // A failure result ends this run without a retry, because WorkManager retries only on
            // Result.retry().
            return new Result.Failure();
        }
    }

    public void showNotification() {
        // The lock checks, the intents and the builder use the localized context, while the title
        // and the package name are read through the plain context.
        Context localizeContext = LanguageProvider.localizeContext(context);

        // Set up an intent so that tapping the notifications returns to this app:
        String title = context.getString(R.string.commonui_place_notification_weather_subject);
        Intent notificationIntent;
        // When locked, the tap target is the full-screen activity and it receives the title; when
        // unlocked, it is the splash screen and no title extra is added.
        if (AppHelper.isDeviceLocked(localizeContext)) {
            notificationIntent = new Intent(localizeContext, NotificationFSIActivity.class);
            notificationIntent.putExtra("KEY_JOB_TITLE", title);
        } else {
            notificationIntent = new Intent(localizeContext, SplashActivity.class);
        }
        notificationIntent.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_daily_weather");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int flag = 0;
        // Android 12 and later require an explicit mutability flag on PendingIntents; older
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
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(localizeContext, channelId);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setOngoing(false);
        builder.setCategory("call");
        builder.setGroupAlertBehavior(2);
        // Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);
        builder.setSortKey("" + System.currentTimeMillis());

        // The lock state is checked again here to choose delivery: a full-screen intent when
        // locked, or a high priority and a normal tap intent when unlocked.
        if (AppHelper.isDeviceLocked(localizeContext)) {
            builder.setFullScreenIntent(contentIntent, true);
        } else {
            builder.setPriority(1);
            builder.setContentIntent(contentIntent);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        // Set up RemoteViews
        RemoteViews remoteViews = new RemoteViews(
                context.getPackageName(),
                R.layout.remote_current_weather);
        {
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setCustomContentView(remoteViews);
        }

        Notification notification = builder.build();
        ThemeUtils.postNotification(context, notification, channelId);
    }
}
