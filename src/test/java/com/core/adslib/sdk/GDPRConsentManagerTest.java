/*
 * Toggles the consent platform's can-request-ads answer and the device's network country, runs the
 * splash or the consent check, and reads which ad unit ids were requested. In the EU case the
 * splash moves on to the language step whatever the consent answer, but asks for the app-open ad
 * only when ads are allowed. The main screen's check requests one test ad per manager, even when
 * called twice, and its unfilled result leaves the stored consent false.
 */
package com.core.adslib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testing.StartScreens.runSplash;
import static testing.StartScreens.setOnline;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.UserMessagingPlatform;
import com.velreza.liveradar.weathermap.lan.ChangeLanguageActivity;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/** Ad consent, where the splash (in the EU) and the main screen ask for it. */
@RunWith(RobolectricTestRunner.class)
public class GDPRConsentManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void consentGivenNoRequests() {
        // Runs before and after: allowing ads is the state each test starts from, and draining the
        // list keeps another test's requests out of the checks.
        UserMessagingPlatform.setCanRequestAdsForTest(true);
        MobileAds.takeRequestedAdUnitsForTest();
    }

    @Test
    public void inTheEuTheSplashStartsAdsOnlyWithConsent() throws Exception {
        setOnline(app, true);
        // Country code de puts the device in the EU for the splash's consent path.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");

        // The launched intent's component shows where the splash goes next.
        assertEquals(ChangeLanguageActivity.class.getName(), runSplash(app).getComponent().getClassName());
        assertEquals(List.of(AdsTestUtils.getAdmobAppOpenBeta(app)[0]), MobileAds.takeRequestedAdUnitsForTest());

        // Refused: no ad is asked for, and the splash goes on all the same.
        UserMessagingPlatform.setCanRequestAdsForTest(false);
        assertEquals(ChangeLanguageActivity.class.getName(), runSplash(app).getComponent().getClassName());
        assertEquals(Collections.emptyList(), MobileAds.takeRequestedAdUnitsForTest());
    }

    @Test
    public void theMainScreensCheckTriesATestAdOnceConsentAllowsAds() {
        setOnline(app, true);
        // Its setup calls the check after the package check, where it stops here; the check is run as it runs it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdsTestUtils.setUserConsent(app, true);
        GDPRConsentManager consent = new GDPRConsentManager();
        // Called twice on the same manager, yet only one request is expected below, so the second
        // call must not ask again.
        consent.checkConsentAndShowDlg(main.getApplication(), main);
        consent.checkConsentAndShowDlg(main.getApplication(), main);
        // Only this fixed test unit id is expected, not any of the app's own ids.
        assertEquals(List.of("ca-app-pub-3940256099942544/1033173712"), MobileAds.takeRequestedAdUnitsForTest());
        // The stand-in never fills, which the check records as no consent.
        ShadowLooper.idleMainLooper();
        // The stored consent is read only after the looper has been idled, so work posted by the
        // failed load has run.
        assertFalse(AdsTestUtils.checkUserConsent(app));

        UserMessagingPlatform.setCanRequestAdsForTest(false);
        // A fresh manager, so the single request per manager seen above cannot explain the empty
        // list.
        new GDPRConsentManager().checkConsentAndShowDlg(main.getApplication(), main);
        assertEquals(Collections.emptyList(), MobileAds.takeRequestedAdUnitsForTest());
    }
}
