/*
 * Relays the tapped broadcast to MainActivity, copying the id (or -1 when the broadcast carried
 * none) and adding a marker that says where the launch came from.
 */
package com.velreza.liveradar.weathermap.todays;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velreza.liveradar.weathermap.ui.main.MainActivity;

/**
 * Opens the app from the weather-news notification. The NOTIFY_ID extra goes on to MainActivity,
 * which hands it to NotificationScheduler.
 */
public class NotificationNewReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, MainActivity.class);
        open.putExtra("NOTIFY_ID", intent.getIntExtra("NOTIFY_ID", -1));
        open.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_new");
        // A receiver's context is not an activity, so NEW_TASK is required; CLEAR_TOP drops any
        // activities above an existing MainActivity.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(open);
    }
}
