/*
 * Background work that, only when BaseApplication's ad-notification switch is on, posts a
 * custom-layout notification on the "notification_ad" channel; tapping it opens MainActivity with
 * a launch-source extra. The title and text depend on whether AppOpenConfig reports an ad as
 * showing. A tracking event is logged before ThemeUtils posts the notification. The work reports
 * success whether or not anything was posted.
 */
package com.velreza.liveradar.weathermap.notification.worker;

import androidx.core.app.NotificationCompat;

import weather.forecast.ui.ThemeUtils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.f_2;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.openbeta.AppOpenConfig;
import com.velreza.liveradar.weathermap.BaseApplication;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import java.util.HashMap;

public class NotificationAdWork extends Worker {
    public Context context;
    public NotificationCompat.Builder notificationBuilder;

    public NotificationAdWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // Replaces the constructor's context with the application context for everything below.
        context = getApplicationContext();
        if (BaseApplication.isAdNotificationEnabled) {
            boolean isAdShowing = AppOpenConfig.isAdShowing();
            // With an ad showing, the app name and the ad description are used; otherwise the
            // weather title and the no-ad description.
            String title =
                    isAdShowing ? context.getString(R.string.app_name) : context.getString(R.string.title_weather);
            String description = isAdShowing
                    ? context.getString(R.string.description_notification_ad)
                    : context.getString(R.string.description_notification_no_ad);
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
            contentView.setTextViewText(R.id.title, title);
            contentView.setTextViewText(R.id.description, description);

            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("KEY_NOTIFICATION_OPEN_APP", "notification_ad");
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK then
            // makes MainActivity the only activity in its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int flag = 0;
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // used there; older versions update any existing matching intent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            // Request code 0 with the same target means every run matches the same PendingIntent
            // slot.
            PendingIntent viewPendingIntent = PendingIntent.getActivity(context, 0, intent, flag);

            notificationBuilder = new NotificationCompat.Builder(context, "notification_ad");
            notificationBuilder.setOngoing(false);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            // Millisecond timestamps have the same number of digits, so string ordering of these
            // sort keys follows time order.
            notificationBuilder.setSortKey("" + System.currentTimeMillis());
            notificationBuilder.setPriority(1);
            notificationBuilder.setCategory("call");
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setContentIntent(viewPendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel ID is already given to the builder; it is set again only on Oreo and
                // later, where channels exist.
                notificationBuilder.setChannelId("notification_ad");
            }

            {
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
                // On API 31 and later the same RemoteViews also serve as the expanded view; below
                // that only the collapsed view is custom.
                if (Build.VERSION.SDK_INT >= 31) {
                    notificationBuilder.setCustomContentView(contentView);
                    notificationBuilder.setCustomBigContentView(contentView);
                } else {
                    notificationBuilder.setCustomContentView(contentView);
                }
            }

            Notification notification = notificationBuilder.build();
            HashMap<String, String> params = f_2.n("app_push_notification_type", "push_notification_ad");
            // The event is logged before posting, so it is counted even if posting fails.
            AppTrackingUtils.sendLogNotifications(context, "push_notification", params);
            ThemeUtils.postNotification(context, notification, "notification_ad");
        }
        // Success is returned in both cases, so a disabled switch is not treated as a failed run.
        return Result.success();
    }
}
