/*
 * Walks the start screens, the locations screen and the main screen's reward offer, and checks
 * which ad units each asks MobileAds for. A recorder returns and empties the list of requested
 * units. Billing's owned purchases are set per test. With none, each screen requests its ad unit;
 * with a premium purchase, ad containers are hidden, the reward is granted at once and no unit is
 * requested. A third test taps a rewarded ad twice before any ad arrives.
 */
package com.core.adslib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.StartScreens.runSplash;
import static testing.StartScreens.setOnline;
import static testing.StartScreens.shownStep;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.gms.ads.MobileAds;
import com.velreza.liveradar.weathermap.lan.ChangeLanguageActivity;
import com.velreza.liveradar.weathermap.lan.view.LanguageFragment;
import com.velreza.liveradar.weathermap.lan.view.PermissionFragment;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import binding.MyLocationBinding;
import testing.WeatherServices;

/**
 * Each ad kind where the app shows it: app-open on the splash, native and interstitial on the
 * language step, native on the permission step, a banner on the locations screen, a rewarded ad
 * from the main screen's reward offer. Ads load through the stand-in, which never fills, and a
 * user who has bought the app gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class AdKindsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test, so no owned purchase or recorded request carries over
     * from or into another test; the returned list is thrown away.
     */
    @Before
    @After
    public void nothingOwnedNoRequests() {
        BillingClient.setOwnedPurchasesForTest(null);
        MobileAds.takeRequestedAdUnitsForTest();
    }

    @Test
    public void eachKindLoadsThroughTheStandIn() throws Exception {
        setOnline(app, true);
        Intent next = runSplash(app);
        // The splash asks only for the first app-open unit; the equality check fails if it asked
        // for anything else.
        assertEquals(List.of(AdsTestUtils.getAdmobAppOpenBeta(app)[0]), MobileAds.takeRequestedAdUnitsForTest());

        PermissionFragment permission = openPermissionStep(next);
        assertEquals(View.VISIBLE, permission.binding.frameContainer.getVisibility());
        // The language and permission steps may request more than these two units, so only
        // containment is checked.
        List<String> requested = MobileAds.takeRequestedAdUnitsForTest();
        assertTrue(requested.contains(AdsTestUtils.getNativeOtherAds(app)[0]));
        assertTrue(requested.contains(AdsTestUtils.getPopInAppAds(app)[0]));

        Robolectric.buildActivity(MyLocationActivity.class).setup();
        // The locations screen asks for its first banner unit and nothing else.
        assertEquals(List.of(AdsTestUtils.getBannerOtherAds(app)[0]), MobileAds.takeRequestedAdUnitsForTest());

        MainActivity main = offerReward();
        assertTrue(MobileAds.takeRequestedAdUnitsForTest().contains(AdsTestUtils.getRewardAdsId(app)));
        // No ad came, so nothing is unlocked.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).contains("KEY_TIME_UNLOCK_FEATURE"));
    }

    @Test
    public void aUserWhoBoughtTheAppGetsNoAd() throws Exception {
        setOnline(app, true);
        // An owned purchase is a JSON with purchase state 0 for the premium product, given with an
        // empty signature.
        BillingClient.setOwnedPurchasesForTest(List.of(
                new Purchase("{\"productId\":\"premium\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "")));
        // The splash reads the purchase from billing.
        PermissionFragment permission = openPermissionStep(runSplash(app));
        assertTrue(AdsTestUtils.isInAppPurchase(app));
        // With the app bought, the native ad container on the permission step stays hidden.
        assertEquals(View.GONE, permission.binding.frameContainer.getVisibility());

        MyLocationActivity locations = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        assertEquals(View.GONE, ((MyLocationBinding) locations.binding).bannerContainer.getVisibility());

        // The reward is given without an ad.
        MainActivity main = offerReward();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).contains("KEY_TIME_UNLOCK_FEATURE"));

        // Nothing has been taken since the @Before, so this empty list covers every screen in the
        // test.
        assertEquals(Collections.emptyList(), MobileAds.takeRequestedAdUnitsForTest());
    }

    /** Two taps on a reward before its ad has come: one answer, and no wait left going on. */
    @Test
    public void aSecondTapWhileTheAdLoadsLeavesNoWaitBehind() throws Exception {
        setOnline(app, true);
        WeatherServices.start(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OneRewardAdsUtils ads = new OneRewardAdsUtils(activity, activity.getLifecycle());
        List<String> told = new ArrayList<>();
        RewardedVideoListener listener = new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdLoadedFail() {
                told.add("fail");
            }

            @Override
            public void onRetryVideoReward() {
                told.add("retry");
            }

            @Override
            public void onUnlockFeatures() {
                told.add("unlock");
            }
        };
        // Both calls are made before any ad can arrive. After 5 seconds of main-looper time the
        // listener has been told "fail" once, with no retry or unlock.
        ads.loadAndShowNow(listener);
        ads.loadAndShowNow(listener);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(List.of("fail"), told);
        // A next scheduled time of zero means no task is left waiting on the main looper, so
        // neither call left a timeout pending.
        assertEquals(Duration.ZERO, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime());
    }

    /**
     * Opens the language step with the intent the splash produced, taps its card, and waits until
     * the shown step is the permission fragment.
     */
    private static PermissionFragment openPermissionStep(Intent languageStep) {
        ChangeLanguageActivity language = Robolectric.buildActivity(ChangeLanguageActivity.class, languageStep).setup().get();
        ((LanguageFragment) shownStep(language)).binding.card.performClick();
        WeatherServices.await(() -> shownStep(language) instanceof PermissionFragment);
        return (PermissionFragment) shownStep(language);
    }

    /** The main screen's reward offer accepted (its setup stops at the package check before). */
    private static MainActivity offerReward() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onRewardCreditAccepted();
        // Runs what accepting the offer posted to the main thread before the caller checks the
        // unlock key.
        ShadowLooper.idleMainLooper();
        return main;
    }
}
