/*
 * Opens PremiumActivity through createIntent for each paywall screen and checks the prices, sale
 * timers and back behaviour driven by the stored IAP config. The Iap helper resets purchase state
 * before and after every test, so purchases and sales never carry over between tests. shown
 * returns the single view the screen puts in its container, and plans reaches into it for the plan
 * prices. Purchases complete as unpaid, which is what makes the sale dialog appear, and
 * FlashSaleManager together with the back-home counter decide when it is offered.
 */
package com.velreza.liveradar.weathermap.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.support.baselib.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.binding.PlanBinding;
import app.binding.RenmeTixDialogBinding;
import app.premium2.PremiumDiscountView;
import app.premium2.PremiumPlanHolder;
import app.premium2.PremiumWeeklyView;
import app.sale.FlashSaleManager;
import databinding.PremiumBinding;
import prefs.PreferencesHelper;
import testing.Iap;

/** The paywall, opened with the extras that the app's entries give it. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reset before each test, and again after it, so no purchase or sale state leaks into the
        // next test.
        Iap.reset(app);
    }

    @After
    public void tearDown() {
        Iap.reset(app);
    }

    private PremiumActivity open(String screen) {
        return Robolectric.buildActivity(PremiumActivity.class, PremiumActivity.createIntent(app, screen, true))
                .setup().get();
    }

    private static View shown(PremiumActivity activity) {
        // The container holds the one view chosen for the screen, or nothing when the config has
        // no plans.
        return ((PremiumBinding) activity.binding).container.getChildAt(0);
    }

    private static PlanBinding plans(PremiumActivity activity) {
        // The fully qualified name sets this binding apart from the activity's own PremiumBinding.
        return ((app.binding.PremiumBinding) ((PremiumPlanHolder) shown(activity)).binding).plan;
    }

    @Test
    public void eachScreenShowsThePlansOfTheConfig() {
        PlanBinding plan = plans(open("iap_in_app_screen"));
        assertEquals("$39.99", plan.yearlyPriceText.getText().toString());
        assertEquals("$7.99", plan.monthlyPriceText.getText().toString());
        assertEquals("$59.99", plan.lifetimePriceText.getText().toString());
        // 39.99 a year against 52 weeks at 2.99.
        assertTrue(plan.yearlySaveText.getText().toString().endsWith(" 74%"));

        // The weekly plan has a trial, so the trial screen offers it alone.
        assertTrue(shown(open("iap_trial_screen")) instanceof PremiumWeeklyView);

        // The sale is started before opening, so the sale screen has a discount to show.
        FlashSaleManager.getInstance(app).startSale(60000L);
        PremiumDiscountView sale = (PremiumDiscountView) shown(open("iap_sale_screen"));
        assertEquals("$19.99", sale.binding.salePriceText.getText().toString());
        assertEquals("$39.99", sale.binding.oldPriceText.getText().toString());

        // An empty config leaves the container empty.
        PrefManager.getInstance(app).storeString("iap_config", "{}");
        assertEquals(0, ((PremiumBinding) open("iap_in_app_screen").binding).container.getChildCount());
    }

    @Test
    public void purchaseComesBackUnpaidAndOffersTheSale() {
        PremiumActivity activity = open("iap_in_app_screen");
        plans(activity).continueButton.performClick();
        // Idling delivers the purchase answer, which comes back unpaid.
        ShadowLooper.idleMainLooper();

        assertFalse(AdsTestUtils.isInAppPurchase(app));
        assertFalse(activity.isFinishing());
        // The first unpaid answer offers the sale for the config's 5 minutes.
        assertTrue(activity.saleDialog.isAdded());
        RenmeTixDialogBinding dialog = activity.saleDialog.binding;
        assertEquals("$19.99", dialog.discountTxt.getText().toString());
        assertEquals("$39.99", dialog.priceTxt.getText().toString());
        assertEquals(300000L, PreferencesHelper.getInstance().sharedPreferences.getLong("totalSaleDurationMillis", 0));
        // The back-home sale counter goes up by one each time the sale is offered.
        assertEquals(1, PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_COUNT_BACK_HOME_SHOW_SALE", 0));

        // Buying from the dialog comes back unpaid too; with the dialog already up the screen closes.
        dialog.continueBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AdsTestUtils.isInAppPurchase(app));
        assertTrue(activity.isFinishing());
        assertEquals(2, PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_COUNT_BACK_HOME_SHOW_SALE", 0));
    }

    @Test
    public void theSaleDialogCountsDownAndCloses() {
        PremiumActivity activity = open("iap_in_app_screen");
        plans(activity).continueButton.performClick();
        // 61 s into the 300 s sale leaves 239 s, which shows as 00:03:59.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        RenmeTixDialogBinding dialog = activity.saleDialog.binding;
        assertEquals("00:03:59", dialog.hour.getText() + ":" + dialog.minute.getText() + ":" + dialog.second.getText());

        // Four more minutes bring the total to 301 s, past the sale's end, so the dialog closes,
        // the stored duration is removed and the plans return.
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        assertFalse(FlashSaleManager.isSaleActive());
        assertFalse(activity.saleDialog.isAdded());
        assertFalse(PreferencesHelper.getInstance().sharedPreferences.contains("totalSaleDurationMillis"));
        assertTrue(shown(activity) instanceof PremiumPlanHolder);
    }

    /** Back offers the sale on every fourth return (counts 0, 4, 8...), never to a premium user. */
    @Test
    public void backOffersTheSaleOnEveryFourthReturn() throws Exception {
        for (int count = 0; count <= 4; count++) {
            PreferencesHelper.getInstance().putInt(count, "KEY_COUNT_BACK_HOME_SHOW_SALE");
            PremiumActivity activity = open("iap_in_app_screen");
            activity.getOnBackPressedDispatcher().onBackPressed();
            ShadowLooper.idleMainLooper();
            // Of counts 0 to 4, only 0 and 4 offer the sale; the other counts finish the screen.
            boolean offered = count % 4 == 0;
            assertEquals("count " + count, offered, activity.saleDialog.isAdded());
            assertEquals("count " + count, !offered, activity.isFinishing());
            // An offered sale would make the next screen show it, and back from there only closes.
            FlashSaleManager.getInstance(app).endSale();
        }
        PreferencesHelper.getInstance().putInt(0, "KEY_COUNT_BACK_HOME_SHOW_SALE");
        // A weekly purchase makes the user premium, so back closes the screen without offering the
        // sale even at count 0.
        Iap.buyWeekly();
        PremiumActivity activity = open("iap_in_app_screen");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(activity.saleDialog.isAdded());
    }
}
