/*
 * Robolectric tests for RenmeTixActivity as the splash opens it. openFromSplash builds
 * SplashActivity from the launcher intent and calls the app-open manager's progress listener
 * directly. It then builds the activity from the intent the splash started. The RecordedRestart
 * shadow turns each restartApp call into a counter bump, so every exit can be asserted as an exact
 * count. Timed checks are measured from the uptime saved in opened, not from the current clock.
 */
package com.velreza.liveradar.weathermap.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import com.velreza.liveradar.weathermap.BaseApplication;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.binding.RenmeTixBinding;
import testing.Iap;

/**
 * The super-sale screen that the splash opens. Each way out of it (close, an unpaid purchase, the
 * end of its countdown) is restartApp, which ends the process; the test records the call instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RenmeTixActivityTest.RecordedRestart.class,
        instrumentedPackages = "com.velreza.liveradar.weathermap.ui.premium")
public class RenmeTixActivityTest {
    /**
     * Shadowing an app class rather than an SDK one needs isInAndroidSdk = false. Its package must
     * also be listed in the config's instrumentedPackages, or the real restartApp would run.
     */
    @Implements(value = RenmeTixActivity.class, isInAndroidSdk = false)
    public static class RecordedRestart extends ShadowActivity {
        /**
         * Static because Robolectric creates the shadow instance itself and the test reads the
         * count through the class; setUp zeroes it, since it would otherwise carry over between
         * tests.
         */
        static int restarts;

        @Implementation
        public void restartApp() {
            // The body no longer ends the process, so each exit adds exactly one and the screen
            // stays alive for the next assertion.
            restarts++;
        }
    }

    private Application app;
    /**
     * Uptime when the screen's intent was taken; idleUntil measures every deadline from here.
     */
    private long opened;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reset before and after each test, so purchase state from one test never reaches the
        // next.
        Iap.reset(app);
        RecordedRestart.restarts = 0;
    }

    @After
    public void tearDown() {
        Iap.reset(app);
    }

    /** Started as the splash starts it when its ad closes for a user who let a purchase lapse. */
    private RenmeTixActivity openFromSplash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // This calls onShowPremiumIfNeed directly, the path the splash takes when its ad closes,
        // which makes the splash start the sale screen.
        AppOpenManager.getProgressListener(BaseApplication.instance.appOpenManager).onShowPremiumIfNeed();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RenmeTixActivity.class.getName(), next.getComponent().getClassName());
        // Taken before setup because building and showing the activity itself advances looper
        // time; taking it later would shift every deadline.
        opened = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(RenmeTixActivity.class, next).setup().get();
    }

    /** Runs the main looper until ms after the screen was created (showing it takes looper time). */
    private void idleUntil(long ms) {
        // Idles only the time still left to the target: with opened = 1000, now = 1300 and ms =
        // 61000, it idles 60700 ms, reaching uptime 62000.
        ShadowLooper.idleMainLooper(opened + ms - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    private static String countdown(RenmeTixBinding binding) {
        // Joins the three fields with colons into the form asserted below, e.g. "00:01:59".
        return binding.hoursText.getText() + ":" + binding.minutesText.getText() + ":" + binding.secondsText.getText();
    }

    @Test
    public void showsTheSaleOfTheConfigAndAPurchaseComesBackUnpaid() {
        RenmeTixActivity activity = openFromSplash();
        RenmeTixBinding binding = (RenmeTixBinding) activity.binding;
        // Both prices come from the sale the config supplies; the old one is shown next to the
        // discounted one.
        assertEquals("$39.99", binding.oldPriceText.getText().toString());
        assertEquals("$19.99", binding.priceText.getText().toString());
        assertEquals(activity.getString(2131887163), binding.labelText.getText().toString());

        // After the option is tapped, the purchase is not recorded as paid, yet the screen still
        // exits once.
        binding.optionButton.performClick();
        assertFalse(AdsTestUtils.isInAppPurchase(app));
        assertEquals(1, RecordedRestart.restarts);
    }

    @Test
    public void itsCountdownRunsThreeMinutesThenRestarts() {
        RenmeTixActivity activity = openFromSplash();
        // At 61 s into a 180 s countdown, 119 s remain, that is 1 min 59 s, shown as 00:01:59, and
        // nothing has restarted yet.
        idleUntil(61000);
        assertEquals("00:01:59", countdown((RenmeTixBinding) activity.binding));
        assertEquals(0, RecordedRestart.restarts);

        // The checks at 179.5 s and 180.5 s bracket the end of the countdown by half a second on
        // each side: no restart just before, exactly one just after.
        idleUntil(179500);
        assertEquals(0, RecordedRestart.restarts);
        idleUntil(180500);
        assertEquals(1, RecordedRestart.restarts);
    }
}
