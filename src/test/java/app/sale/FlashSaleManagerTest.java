/*
 * Checks the flash sale countdown against Robolectric's clock. Time counts only between
 * onAppResume and onAppPause, and the time used is kept in preferences under timeUsedMillis. When
 * the sale ends, that key is cleared and a one-shot flag is published. Iap.reset runs before and
 * after each test so no sale carries over.
 */
package app.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import prefs.PreferencesHelper;
import testing.Iap;

/**
 * The sale's clock: it runs only between resume and pause, and its end is reported once. The
 * manager reads System.currentTimeMillis, which Robolectric moves with its own clock only in
 * instrumented classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.sale")
public class FlashSaleManagerTest {
    private Application app;
    private FlashSaleManager sale;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Iap.reset(app);
        sale = FlashSaleManager.getInstance(app);
    }

    @After
    public void tearDown() {
        Iap.reset(app);
    }

    /**
     * Reads the remaining time in milliseconds that the manager publishes.
     */
    private long remaining() {
        return (Long) sale.remainingMillis.getValue();
    }

    @Test
    public void pausedTimeDoesNotCountAndTheEndIsReportedOnce() {
        sale.startSale(60000L);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Started but not resumed: nothing counted yet, and a second start changes nothing.
        sale.startSale(10000L);
        assertEquals(60000L, remaining());

        sale.onAppResume();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        sale.onAppPause();
        // The 20 s of resumed time is stored as used, leaving 60000 - 20000 = 40000 ms. The 10
        // minutes that follow pass while paused, so the sale stays active.
        assertEquals(20000L, PreferencesHelper.getInstance().sharedPreferences.getLong("timeUsedMillis", 0));
        assertEquals(40000L, remaining());
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertTrue(FlashSaleManager.isSaleActive());

        sale.onAppResume();
        // After resuming, 39 s leaves 1000 ms and the sale still active; two more seconds pass the
        // end.
        ShadowLooper.idleMainLooper(39, TimeUnit.SECONDS);
        assertTrue(FlashSaleManager.isSaleActive());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(FlashSaleManager.isSaleActive());
        assertEquals(0L, remaining());
        assertFalse(PreferencesHelper.getInstance().sharedPreferences.contains("timeUsedMillis"));
        OneShotFlag finished = (OneShotFlag) sale.saleFinished.getValue();
        // The end flag gives out its event once: the first tryAcquire succeeds and the second
        // fails.
        assertTrue(finished.tryAcquire());
        assertFalse(finished.tryAcquire());
    }

    @Test
    public void aSaleWithNoTimeLeftEndsOnResume() {
        sale.startSale(60000L);
        // Used time equal to the full duration leaves 0 ms, so resuming ends the sale at once.
        PreferencesHelper.getInstance().sharedPreferences.edit().putLong("timeUsedMillis", 60000L).commit();
        sale.onAppResume();
        assertFalse(FlashSaleManager.isSaleActive());
        assertTrue(sale.saleFinished.getValue() instanceof OneShotFlag);
    }
}
