/*
 * Checks that the splash countdown, held by the app-open manager on the application instance,
 * opens the language screen only when it runs to its end. The test stops the running count and
 * waits past its full length, expecting no start. It then attaches a new progress listener
 * wrapping the splash, which restarts the count and leads to the language screen.
 */
package app.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.core.adslib.sdk.openbeta.AppOpenManager;
import com.velreza.liveradar.weathermap.BaseApplication;
import com.velreza.liveradar.weathermap.lan.ChangeLanguageActivity;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.weather.wrapper.DelegateWrapper;
import testing.WeatherServices;

@RunWith(RobolectricTestRunner.class)
public class SplashCountdownTest {

    /**
     * The splash counts 100 steps on the computation scheduler, observed on the main thread, and
     * moves on after the last one. A stopped countdown sends nothing more; a new listener starts
     * the count over.
     */
    @Test
    public void stoppedCountdownHoldsTheSplashUntilANewListenerStartsItOver() {
        Application app = RuntimeEnvironment.getApplication();
        // The splash is built from the launcher intent, so it starts as it would on a normal
        // launch.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        AppOpenManager manager = BaseApplication.instance.appOpenManager;
        manager.stopCountDown();

        // Longer than the whole countdown (3 s at the least).
        long end = System.currentTimeMillis() + 4000;
        // Polled on wall-clock time because the count runs on the computation scheduler, which
        // looper idling does not advance.
        WeatherServices.await(() -> System.currentTimeMillis() > end);
        // peek leaves the start queue untouched, so the later wait can still see the start.
        assertNull(shadowOf(app).peekNextStartedActivity());

        manager.setProgressBarView(new DelegateWrapper(splash, 0));
        WeatherServices.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChangeLanguageActivity.class.getName(), next.getComponent().getClassName());
    }
}
