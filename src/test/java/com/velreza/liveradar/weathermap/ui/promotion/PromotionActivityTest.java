/*
 * Robolectric tests for PromotionActivity. loggedIn writes a JSON array of login timestamps under
 * the preference the activity reads. open then builds a fresh activity, which turns those logins
 * into activeCount. Tapping text2 either starts nothing or starts PremiumActivity with the
 * sale-screen extra, and the test builds that activity to check its first plan view. Iap.reset
 * runs around each test so purchase state does not carry over.
 */
package com.velreza.liveradar.weathermap.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.ActivityPromotionBinding;
import app.premium2.PremiumPlanHolder;
import databinding.PremiumBinding;
import testing.Iap;

/** The seven-day login screen that the settings' sign-in row opens. */
@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {
    /**
     * The L makes the product long, so ago * DAY is computed in long; 8 days is 691,200,000 ms.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Iap.reset(app);
    }

    @After
    public void tearDown() {
        Iap.reset(app);
    }

    private PromotionActivity open() {
        return Robolectric.buildActivity(PromotionActivity.class, new Intent(app, PromotionActivity.class))
                .setup().get();
    }

    /** Stores logins on the given numbers of days ago. */
    private void loggedIn(int... daysAgo) {
        // loggedIn(1, 3) writes [{"time":now-86400000},{"time":now-259200000}]. A comma is added
        // only once something follows the opening bracket.
        StringBuilder json = new StringBuilder("[");
        for (int ago : daysAgo) {
            json.append(json.length() > 1 ? "," : "").append("{\"time\":")
                    .append(System.currentTimeMillis() - ago * DAY).append("}");
        }
        // commit writes synchronously, so the activity built next already reads the new list; a
        // later call replaces the whole list.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KEY_DATE_LOGIN", json + "]").commit();
    }

    @Test
    public void toolbarBackIconClosesTheScreen() {
        PromotionActivity activity = open();
        Toolbar toolbar = ((ActivityPromotionBinding) activity.binding).toolbar;
        // Clicks every ImageButton child of the toolbar, which covers its navigation icon without
        // needing a view id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveDaysOfTheLastSevenOpenTheSale() {
        // Two logins on one day, one outside the week: with today's, three days count, too few.
        loggedIn(1, 3, 3, 8);
        PromotionActivity few = open();
        assertEquals(3, few.activeCount);
        ((ActivityPromotionBinding) few.binding).text2.performClick();
        // With only three active days the tap starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Today plus days 1, 3, 5 and 6 ago gives five distinct days, all inside the week.
        loggedIn(1, 3, 5, 6);
        PromotionActivity activity = open();
        assertEquals(5, activity.activeCount);
        ((ActivityPromotionBinding) activity.binding).text2.performClick();
        Intent premium = shadowOf(app).getNextStartedActivity();
        assertEquals("iap_sale_screen", premium.getStringExtra("KEY_IAP_SCREEN"));

        // With no sale running, the sale screen shows the plans of the config.
        PremiumActivity screen = Robolectric.buildActivity(PremiumActivity.class, premium).setup().get();
        // The container's first child being a PremiumPlanHolder shows the config's plans were laid
        // out.
        assertEquals(PremiumPlanHolder.class, ((PremiumBinding) screen.binding).container.getChildAt(0).getClass());
    }
}
