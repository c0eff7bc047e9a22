/*
 * Checks the path from the morning worker to NotificationFSIActivity on a locked phone. The test
 * sets up a synchronous test WorkManager, stores weather, reports the keyguard as locked, has
 * MainPresenter schedule the work, and runs every WORK_MORNING request. The morning notification's
 * full-screen PendingIntent is unwrapped into its Intent, and that Intent is used to build the
 * activity. The activity's header and inner view are compared with the stored weather. A second
 * activity built from the same intent covers the other button, so that each button is tried on an
 * activity that is not yet finishing.
 */
package com.velreza.liveradar.weathermap.todays.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.ItemHeaderBinding;
import mainui.MainPresenter;
import testing.WeatherServices;

/**
 * On a locked phone the morning notification opens the full-screen activity, which shows the
 * weather of the first listed place; its close button closes it and the others open the app.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFSIActivityTest {

    @Test
    public void theMorningNotificationOnALockedPhoneShowsTheWeather() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Weather weather = WeatherServices.store(app, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        // Set before the work runs, so the worker sees a locked phone when it builds the
        // notification.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);

        new MainPresenter(Robolectric.buildActivity(MainActivity.class).get()).scheduleNotifications();
        // Every request under the tag has its delay met, and with the synchronous executor each
        // one runs before the loop moves on.
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag("WORK_MORNING").get()) {
            WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(info.getId());
        }
        Notification morning = null;
        // The loop keeps the last match on the channel, so if several morning notifications were
        // posted, the last one listed is used.
        for (Notification posted : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("NOTIFICATION_TYPE_MORNING".equals(posted.getChannelId())) {
                morning = posted;
            }
        }
        // The saved intent is the Intent the full-screen PendingIntent was made with, so the
        // activity below receives the same extras.
        Intent fullScreen = shadowOf(morning.fullScreenIntent).getSavedIntent();
        assertEquals(NotificationFSIActivity.class.getName(), fullScreen.getComponent().getClassName());

        NotificationFSIActivity activity = Robolectric.buildActivity(NotificationFSIActivity.class, fullScreen).setup().get();
        ItemHeaderBinding binding = (ItemHeaderBinding) activity.binding;
        assertEquals(app.getString(R.string.commonui_place_notification_weather_subject_morning), binding.titleText.getText().toString());
        assertEquals(WeatherServices.ALDERHAVEN, binding.innerView.addressText.getText().toString());
        // Rounded as in the notification, so a stored 17.6 shows as "18°".
        assertEquals(Math.round(weather.getCurrently().getTemperature()) + "°", binding.innerView.temperatureText.getText().toString());
        // The hourly list must hold one row for each stored hour.
        assertEquals(weather.getHourly().getData().size(), binding.innerView.hourlyList.getAdapter().getItemCount());
        // The wind now, 10 mph, in the default km/h.
        assertEquals(app.getString(R.string.wind) + " 16km/h", binding.innerView.windText.getText().toString());

        // The icon view only closes the screen: the activity finishes and starts nothing.
        binding.iconView.performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fresh activity is needed because the first one is finishing. Its action icon opens the
        // app instead of only closing.
        activity = Robolectric.buildActivity(NotificationFSIActivity.class, fullScreen).setup().get();
        ((ItemHeaderBinding) activity.binding).actionIcon.performClick();
        assertTrue(activity.isFinishing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Either the splash activity or the main activity is accepted as the app's entry point.
        assertTrue(opened.getComponent().getClassName(), opened.getComponent().getClassName().equals(SplashActivity.class.getName())
                || opened.getComponent().getClassName().equals(MainActivity.class.getName()));
        // The extra records that the app was opened from this notification.
        assertEquals("app_come_from_notification_daily_weather", opened.getStringExtra("KEY_NOTIFICATION_OPEN_APP"));
    }
}
