/*
 * Runs the launch through SplashActivity, opens the locations screen and binds eight layer rows
 * through LayerListAdapter, first with nothing bought and then after Iap.buyWeekly. Before the
 * purchase the banner shows, isInAppPurchase is false and five of the eight rows are locked. After
 * it, the banner is hidden and no row is locked, so the splash's entitlement check reached both
 * screens. Iap state is reset around each test and the static reward unlock is cleared first,
 * since either would otherwise open the rows.
 */
package com.core.adslib.sdk.iap.inapp.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.AdsStateHolder;
import app.ui.base.ViewBindingHolder;
import binding.MyLocationBinding;
import bindings.LayerItemBinding;
import layer.RadarModel;
import testing.Iap;
import ui.radar.LayerListAdapter;

/**
 * A purchase that the store reports, found by the start's entitlement check: then the banners
 * stay hidden and the premium layer rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnPurchaseTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears any purchase state left by another test before the first launch.
        Iap.reset(app);
        // A reward unlocks the layers too; none was watched here.
        AdsStateHolder.unlocked = false;
    }

    @After
    public void tearDown() {
        Iap.reset(app);
    }

    /** How many of the radar's eight layer rows show the premium lock. */
    private static int lockedLayerRows(Application app) {
        // Built with a null second argument and no RecyclerView; rows are created and bound by
        // hand below.
        LayerListAdapter adapter = new LayerListAdapter(app, null);
        List<RadarModel> layers = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Every row gets the same two drawable ids; only the name and key differ between rows.
            layers.add(new RadarModel(2131165823, 2131165813, "layer " + i, "layer" + i));
        }
        adapter.submitList(layers);
        int locked = 0;
        for (int i = 0; i < 8; i++) {
            // A plain FrameLayout serves as the parent, with view type 0 for every row.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(row, i);
            // Counts a row as locked only when its premiumLayout is VISIBLE; any other visibility
            // counts as open.
            View lock = ((LayerItemBinding) ((ViewBindingHolder) row).binding).premiumLayout;
            locked += lock.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return locked;
    }

    private boolean startAndShowBanner() {
        // The launcher intent makes the splash run its normal start path, including the
        // entitlement check.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        MyLocationActivity locations = Robolectric.buildActivity(MyLocationActivity.class,
                new Intent(app, MyLocationActivity.class)).setup().get();
        return ((MyLocationBinding) locations.binding).bannerContainer.getVisibility() == View.VISIBLE;
    }

    @Test
    public void theStoresPurchaseMakesTheUserPremium() throws Exception {
        // Baseline before any purchase: banner visible, not premium, five of eight rows locked.
        assertTrue(startAndShowBanner());
        assertFalse(AdsTestUtils.isInAppPurchase(app));
        assertEquals(5, lockedLayerRows(app));

        // After buying, the splash must run again to pick up the purchase, which
        // startAndShowBanner does.
        Iap.buyWeekly();
        assertFalse(startAndShowBanner());
        assertTrue(AdsTestUtils.isInAppPurchase(app));
        assertEquals(0, lockedLayerRows(app));
    }
}
