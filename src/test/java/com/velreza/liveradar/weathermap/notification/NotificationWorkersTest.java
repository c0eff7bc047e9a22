/*
 * Runs the app's notification workers under a test WorkManager and checks what each one posts.
 * setUp installs WorkManager with a synchronous executor, grants the notification permission and
 * stores weather for two places. Each test then calls openApp so MainPresenter enqueues the tagged
 * work. A test finds the request that waits under a tag with due, and marks its delay as met
 * through the TestDriver, so the worker runs at once on the calling thread. What it posted is then
 * found by channel id with posted. Expected text is computed from the stored Weather objects, and
 * makeCurrentLocation changes which place a later run reports.
 */
package com.velreza.liveradar.weathermap.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.velreza.liveradar.weathermap.widgets.WidgetProvidersTest.makeCurrentLocation;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.velreza.liveradar.weathermap.BaseApplication;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.notification.worker.NotificationAdWork;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import app.settings.SettingsFragment;
import app.settings.SettingsManager;
import app.settings.SettingsSwitchListener;
import mainui.MainPresenter;
import testing.WeatherServices;

/**
 * The notification workers as the app schedules them when it opens (MainPresenter), run by
 * WorkManager's test driver once their delays are met; each posts the weather of the first
 * listed place, Alderhaven.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationWorkersTest {
    private Application app;
    private Weather alderhaven;
    private Weather brightwater;
    private WorkManager work;
    private TestDriver driver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The synchronous executor runs each worker on the calling thread, so by the time a
        // setInitialDelayMet call returns, the notification is already posted.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        work = WorkManager.getInstance(app);
        driver = WorkManagerTestInitHelper.getTestDriver(app);
        // The user allowed notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The returned Weather objects are the source of every expected value below, such as the
        // rounded temperatures.
        alderhaven = WeatherServices.store(app, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        brightwater = WeatherServices.store(app, WeatherServices.BRIGHTWATER, -41.35, 173.1);
    }

    @Test
    public void dailyWorkPostsTheMorningAndAfternoonWeatherAndComesBack() throws Exception {
        openApp();
        UUID morning = due("WORK_MORNING");
        driver.setInitialDelayMet(morning);
        String text = text(posted("NOTIFICATION_TYPE_MORNING"));
        // Temperatures are rounded with Math.round, so 17.6 is expected as "18°C". The text is
        // passed as the assert message so that a failure shows it.
        assertTrue(text, text.contains(Math.round(alderhaven.getCurrently().getTemperature()) + "°C"));
        assertTrue(text, text.contains(WeatherServices.ALDERHAVEN));
        // The run schedules the next morning.
        assertTrue(!morning.equals(due("WORK_MORNING")));

        driver.setInitialDelayMet(due("WORK_AFTERNOON"));
        assertTrue(text(posted("NOTIFICATION_TYPE_AFTERNOON")).contains(WeatherServices.ALDERHAVEN));
    }

    @Test
    public void tomorrowWorkPostsTomorrowsHighAndLowThenTheCurrentWeather() throws Exception {
        openApp();
        driver.setInitialDelayMet(due("WORK_TOMORROW"));
        Notification tomorrow = posted("NOTIFICATION_TYPE_TOMORROW");
        // Index 1 of the daily data is taken as tomorrow and index 0 as today.
        DataDay day = alderhaven.getDaily().getData().get(1);
        // The title pairs the place with today's summary, while the text ends with tomorrow's
        // rounded high and low.
        assertEquals(WeatherServices.ALDERHAVEN + ": " + alderhaven.getDaily().getData().get(0).getSummary(),
                tomorrow.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(text(tomorrow).endsWith("High " + Math.round(day.getTemperatureMax()) + "°, Low "
                + Math.round(day.getTemperatureMin()) + "°"));
        // It schedules the current-weather work at once.
        assertEquals(R.layout.remote_current_weather, posted("weather_condition").contentView.getLayoutId());
    }

    @Test
    public void temperatureWorkComparesTodayWithTomorrow() throws Exception {
        openApp();
        driver.setInitialDelayMet(due("WORK_TEMPERATURE"));
        List<DataDay> days = alderhaven.getDaily().getData();
        // Each high is rounded before subtracting. Highs of 20.4 and 17.6 therefore give |18 - 20|
        // = 2, not 2.8 rounded to 3.
        long difference = Math.round(Math.abs(Math.round(days.get(1).getTemperatureMax()) - Math.round(days.get(0).getTemperatureMax())));
        String text = text(posted("NOTIFICATION_TYPE_TEMPERATURE"));
        // The surrounding ", " and "° " pin the number, so a difference of 2 cannot be matched
        // inside 12 or 20.
        assertTrue(text, text.contains(" in " + WeatherServices.ALDERHAVEN + ", " + difference + "° "));
        // Tomorrow's high is below today's.
        assertTrue(text, text.startsWith(app.getString(R.string.title_temperature_colder))
                && text.endsWith(app.getString(R.string.title_colder_than_yesterday)));
        // The run schedules the next evening's.
        assertNotNull(due("WORK_TEMPERATURE"));

        // At Brightwater tomorrow's high is above today's, and the message gives that high.
        notifications().cancelAll();
        // The cancelAll above clears the earlier notification, since posted returns the first
        // match on a channel. Moving the current location makes the next run report Brightwater.
        makeCurrentLocation(WeatherServices.BRIGHTWATER);
        // This finds the evening request that the previous run enqueued, so this step relies on
        // that rescheduling.
        driver.setInitialDelayMet(due("WORK_TEMPERATURE"));
        DataDay tomorrow = brightwater.getDaily().getData().get(1);
        text = text(posted("NOTIFICATION_TYPE_TEMPERATURE"));
        assertTrue(text, text.startsWith(app.getString(R.string.title_temperature_warmer)
                + " Tomorrow " + Math.round(tomorrow.getTemperatureMax()) + "° in " + WeatherServices.BRIGHTWATER));
    }

    @Test
    public void precipitationWorkTellsOfRainFromThirtyPercent() throws Exception {
        openApp();
        UUID precipitation = due("WORK_PRECIPITATION");
        driver.setInitialDelayMet(precipitation);
        // The probability is a fraction held as a string, so "0.45" becomes 45 and the title reads
        // "45% chance of rain today".
        long chance = Math.round(Double.parseDouble(alderhaven.getDaily().getData().get(0).getPrecipProbability()) * 100);
        assertEquals(chance + "% chance of rain today",
                posted("NOTIFICATION_TYPE_PRECIPITATION").extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Three hours on, the first listed place is Brightwater, with no rain today.
        notifications().cancelAll();
        makeCurrentLocation(WeatherServices.BRIGHTWATER);
        // The same id is run again by meeting its period delay, so the precipitation request is
        // periodic. With Brightwater's dry day, nothing is posted on the channel.
        driver.setPeriodDelayMet(precipitation);
        assertNull(posted("NOTIFICATION_TYPE_PRECIPITATION"));
    }

    @Test
    public void ongoingWorkKeepsTheCurrentWeatherInTheShade() throws Exception {
        openApp();
        // No driver call comes first, so the ongoing work must have run as soon as openApp
        // enqueued it.
        Notification ongoing = posted("WORK_ON_GOING");
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The notification's RemoteViews are inflated against the app context so that their
        // TextViews can be read.
        View view = apply(ongoing.contentView);
        DataDay today = alderhaven.getDaily().getData().get(0);
        assertEquals(WeatherServices.ALDERHAVEN, text(view, R.id.txtCityName));
        // The temperature field holds only the rounded number, while the high and low fields carry
        // the °C suffix.
        assertEquals("" + Math.round(alderhaven.getCurrently().getTemperature()), text(view, R.id.txtTemperature));
        assertEquals(Math.round(today.getTemperatureMax()) + "°C", text(view, R.id.txtHighTemp));
        assertEquals(Math.round(today.getTemperatureMin()) + "°C", text(view, R.id.txtLowTemp));
    }

    @Test
    public void newsWorkPostsTheDaysAhead() throws Exception {
        openApp();
        driver.setInitialDelayMet(due("WORK_NEW"));
        // This worker posts on channel "10213". Its custom view is inflated so its fields can be
        // read.
        View view = apply(posted("10213").contentView);
        assertEquals(WeatherServices.ALDERHAVEN, text(view, R.id.notifNewAddress));
        assertEquals(Math.round(alderhaven.getCurrently().getTemperature()) + "°", text(view, R.id.notifNewTemp));
        ViewGroup days = view.findViewById(R.id.notifNewDays);
        // Six day views are expected, and child 1 shows tomorrow's rounded high.
        assertEquals(6, days.getChildCount());
        DataDay tomorrow = alderhaven.getDaily().getData().get(1);
        assertEquals(Math.round(tomorrow.getTemperatureMax()) + "°", text(days.getChildAt(1), R.id.notifDayHigh));
    }

    @Test
    public void adWorkPostsOnlyWhenTheAdNotificationIsOn() throws Exception {
        // Nothing in the app schedules it: the test enqueues it as it stands.
        work.enqueue(OneTimeWorkRequest.from(NotificationAdWork.class)).getResult().get();
        // The flag starts false, so the first run posts nothing. It is a static field, so the
        // finally block puts it back for the tests that follow.
        assertNull(posted("notification_ad"));
        BaseApplication.isAdNotificationEnabled = true;
        try {
            work.enqueue(OneTimeWorkRequest.from(NotificationAdWork.class)).getResult().get();
            assertNotNull(posted("notification_ad"));
        } finally {
            BaseApplication.isAdNotificationEnabled = false;
        }
    }

    @Test
    public void switchedOffKindsPostNothing() throws Exception {
        // The settings screen's switches, as its fragment sets them up.
        SettingsFragment settings = new SettingsFragment();
        // The fragment is never attached, so none of its lifecycle runs and its presenter is set
        // by hand.
        settings.presenter = new SettingsManager(app);
        // Switch types 0 to 3 are each turned off through the listener the screen uses, and the
        // daily switch is saved directly through the presenter below.
        for (int type = 0; type <= 3; type++) {
            new SettingsSwitchListener(settings, type).onCheckedChanged(null, false);
        }
        settings.presenter.saveDailyNotificationEnabled(false);

        openApp();
        // No tag that openApp could enqueue may have a waiting request, and nothing may have been
        // posted.
        for (String tag : new String[]{"WORK_NEW", "WORK_TOMORROW", "WORK_ON_GOING", "WORK_TEMPERATURE", "WORK_PRECIPITATION", "WORK_MORNING", "WORK_AFTERNOON"}) {
            assertNull(tag, due(tag));
        }
        assertEquals(0, shadowOf(notifications()).size());

        // The ongoing notification, switched on and off again, leaves the shade.
        new SettingsSwitchListener(settings, 1).onCheckedChanged(null, true);
        // Type 1 is the ongoing switch. Turning it on enqueues the work, which posts at once on
        // the synchronous executor.
        assertNotNull(posted("WORK_ON_GOING"));
        new SettingsSwitchListener(settings, 1).onCheckedChanged(null, false);
        // Turning it off must both cancel the waiting work and remove the posted notification.
        assertNull(due("WORK_ON_GOING"));
        assertEquals(0, shadowOf(notifications()).size());
    }

    /** The app opens: MainActivity's presenter schedules the notification work. */
    private void openApp() {
        // The activity is only created, not set up, so none of its lifecycle runs, and the
        // presenter is driven directly instead.
        new MainPresenter(Robolectric.buildActivity(MainActivity.class).get()).scheduleNotifications();
    }

    /** The id of the work with this tag that waits to run, or null. */
    private UUID due(String tag) throws Exception {
        // Only ENQUEUED counts. A one-time request that has run has left that state, and a
        // periodic one returns to it between runs, so this finds the next run that waits.
        for (WorkInfo info : work.getWorkInfosByTag(tag).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                return info.getId();
            }
        }
        return null;
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    private Notification posted(String channel) {
        // Returns the first notification on the channel, or null. Tests cancel all notifications
        // first when a channel will be posted twice.
        for (Notification notification : shadowOf(notifications()).getAllNotifications()) {
            if (channel.equals(notification.getChannelId())) {
                return notification;
            }
        }
        return null;
    }

    private static String text(Notification notification) {
        // If no notification was posted, the null argument makes this throw, which fails the test.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private View apply(RemoteViews views) {
        // A null parent inflates the layout without attaching it anywhere.
        return views.apply(app, null);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
