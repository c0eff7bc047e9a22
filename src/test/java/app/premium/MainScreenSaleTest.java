/*
 * Checks what the main screen shows after its premium dialog. Declining starts a flash sale whose
 * countdown fills a banner in frameTwo and a card in bottomFrame, then clears both when it ends.
 * Accepting opens the trial purchase screen. setUp wires by hand the sale manager, the settings
 * view model, purchase init and three state observers, then drains the looper so their first
 * values arrive. Iap.reset runs before and after each test so no sale or stored usage carries over
 * between tests.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.binding.CardPairBinding;
import app.binding.PremiumCardBinding;
import app.sale.FlashSaleManager;
import app.weather.util.PremiumDialogClickListener;
import mainui.MainStateObserver;
import mainui.SettingsViewModel;
import request.RequestHandler;
import testing.Iap;

/**
 * The main screen's premium dialog and sale banners, behind MainActivity's package check: the
 * test sets up what setupViews would set up after it for them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenSaleTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Iap.reset(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.appTrackingHelper = FlashSaleManager.getInstance(main);
        main.viewModel = new ViewModelProvider(main).get(SettingsViewModel.class);
        // initIap runs before the observers attach. Observer kinds 0, 1 and 2 follow the purchase
        // state, the sale-active view and the sale-finished view.
        main.initIap();
        main.viewModel.iapState.observe(main, new MainStateObserver(main, 0));
        main.viewModel.saleState.saleActiveView.observe(main, new MainStateObserver(main, 1));
        main.viewModel.saleState.saleFinishedView.observe(main, new MainStateObserver(main, 2));
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        Iap.reset(app);
    }

    /**
     * Advances the looper to an absolute uptime rather than by a delta, so looper time spent in
     * earlier steps does not shift later deadlines.
     */
    private static void idleUntil(long uptime) {
        ShadowLooper.idleMainLooper(uptime - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Builds the dialog's click listener directly. Going by the tests below, button 0 is the
     * decline path and 1 the accept path.
     */
    private PremiumDialogClickListener premiumDialog(int button) {
        return new PremiumDialogClickListener(main, new RequestHandler(main), new AlertDialog.Builder(main).create(), button);
    }

    @Test
    public void declinedPremiumStartsTheSaleThatTheBannersCountDown() {
        // Before any sale, the bottom frame holds only the placeholder.
        assertTrue(main.binding.bottomFrame.getChildAt(0) instanceof PlaceholderHolder);

        long declined = SystemClock.uptimeMillis();
        premiumDialog(0).onClick(null);
        // Showing the banners' animations takes looper time too, so the times count from the click.
        idleUntil(declined + 61000);
        // At 61 s past the click, 300000 - 61000 = 239000 ms remain. The banner shows this as
        // 00:03:59 and the card shows 03 minutes.
        CardPairBinding banner = (CardPairBinding) ((MainSaleBanner) main.binding.frameTwo.getChildAt(0)).binding;
        PremiumCardBinding card = (PremiumCardBinding) ((PremiumCardHolder) main.binding.bottomFrame.getChildAt(0)).binding;
        // The config's sale lasts 5 minutes.
        assertEquals("00:03:59", banner.titleText.getText().toString());
        assertEquals(View.VISIBLE, banner.contentLayout.getVisibility());
        assertEquals("$19.99", card.salePriceText.getText().toString());
        assertEquals("03", card.minutesText.getText().toString());
        card.cardLayout.performClick();
        assertEquals("iap_sale_screen", shadowOf(app).getNextStartedActivity().getStringExtra("KEY_IAP_SCREEN"));

        // Checking half a second before and after the 300000 ms end brackets the moment the banner
        // hides and the placeholder returns.
        idleUntil(declined + 299500);
        assertEquals(View.VISIBLE, banner.contentLayout.getVisibility());
        idleUntil(declined + 300500);
        assertFalse(FlashSaleManager.isSaleActive());
        assertEquals(View.GONE, banner.contentLayout.getVisibility());
        assertTrue(main.binding.bottomFrame.getChildAt(0) instanceof PlaceholderHolder);
    }

    @Test
    public void acceptedPremiumOpensTheTrialScreen() {
        // Accepting goes straight to the trial screen and never starts a sale.
        premiumDialog(1).onClick(null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("iap_trial_screen", next.getStringExtra("KEY_IAP_SCREEN"));
        assertFalse(FlashSaleManager.isSaleActive());
    }
}
