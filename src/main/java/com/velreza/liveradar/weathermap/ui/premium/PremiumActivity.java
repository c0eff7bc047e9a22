/*
 * Shows the premium purchase screen and decides what happens when the user leaves it or a purchase
 * attempt ends without buying. setupViews reads the launch extras into appOpen and iapScreen, and
 * showPremiumView puts a plan view, a trial view or a discount view into the container based on
 * them. A discount view sets saleShown, and onResume swaps views again as the flash sale starts or
 * ends. handleBackPressed and the unpurchased branch of getIapResponse share a counter kept in
 * preferences, so the sale dialog from showSaleDialog is offered only on some exits.
 */
package com.velreza.liveradar.weathermap.ui.premium;

import tasks.DelayedAction;

import campaign.EventKeys;

import ads.AdsStateHolder;

import androidx.viewbinding.ViewBinding;

import databinding.PremiumBinding;
import app.renmetix.DialogRewardHomeListener;
import app.renmetix.RenmeTixDialog;
import app.premium.ClickDispatcher;
import app.premium.PremiumEventObserver;
import app.premium2.PremiumDiscountView;
import app.premium2.PremiumPlanHolder;
import app.premium2.PremiumWeeklyView;
import app.sale.FlashSaleManager;
import app.ui.base.BindingUiActivity;
import app.util.common.ViewFinder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.core.adslib.sdk.ConstantAds;
import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.iap.flow.FlowConfig;
import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.core.adslib.sdk.iap.inapp.model.IAPResponse;
import com.core.adslib.sdk.iap.inapp.model.SubscriptionType;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import prefs.PreferencesHelper;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

public class PremiumActivity extends BindingUiActivity implements DialogRewardHomeListener {
    /**
     * Self-reference used as the Context for preferences, tracking and the premium views; it is
     * null until setupViews runs.
     */
    public PremiumActivity activity;
    /**
     * True when the screen was opened with KEY_APP_OPEN; when false, every exit goes to a fresh
     * MainActivity task instead of just finishing.
     */
    public boolean appOpen = false;
    public IAPModel iapModel;
    /**
     * Replaced in setupViews by the KEY_IAP_SCREEN extra, which can be null when the extra is
     * absent; "iap_trial_screen" and "iap_sale_screen" change both the view chosen and whether
     * exits may offer the sale dialog.
     */
    public String iapScreen = "";
    /**
     * Created once with the current model and reused; isAdded() tells whether it is already on
     * screen.
     */
    public RenmeTixDialog saleDialog;
    /**
     * Only source of the sale length in showSaleDialog; while null, a 3-minute sale is used.
     */
    public IAPConfig iapConfig;
    public FlashSaleManager flashSaleManager;
    /**
     * Set when the discount view is shown and cleared by showSecondView; while true, back and
     * unpurchased results close the screen without offering the sale.
     */
    public boolean saleShown = false;

    /**
     * The new-task flag lets callers start this screen from a non-Activity context; setupViews
     * reads back both extras under the same keys.
     */
    public static Intent createIntent(Context context, String iapScreen, boolean isAppOpen) {
        Intent intent = new Intent(context, PremiumActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_APP_OPEN", isAppOpen);
        intent.putExtra("KEY_IAP_SCREEN", iapScreen);
        return intent;
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // missingId always holds the ID being checked, so the exception names the first required
        // view that the layout lacks.
        View view = inflater.inflate(2131492904, null, false);
        int missingId = 2131296440;
        ImageButton button = (ImageButton) ViewFinder.findChildViewById(view, 2131296440);
        if (button != null) {
            missingId = 2131296683;
            FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(view, 2131296683);
            if (container != null) {
                missingId = 2131297172;
                // The progress bar must exist but is not kept in the binding.
                if ((ProgressBar) ViewFinder.findChildViewById(view, 2131297172) != null) {
                    return new PremiumBinding((RelativeLayout) view, button, container);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean isSplashScreen() {
        return false;
    }

    @Override
    public final void handleBack() {
        // Runs on back or up, after setupViews has read appOpen from the extra.
        handleBackPressed(appOpen);
    }

    @Override
    public final void setupViews() {
        AppOpenManager.isOpenMainActity = true;
        activity = this;
        flashSaleManager = FlashSaleManager.getInstance(this);
        // Both fields must be set before showPremiumView or handleBackPressed runs, because both
        // branch on them.
        appOpen = getIntent().getBooleanExtra("KEY_APP_OPEN", false);
        iapScreen = getIntent().getStringExtra("KEY_IAP_SCREEN");
        initIap();
        flashSaleManager.saleFinishedView.observe(this, new PremiumEventObserver(this, 1));
    }

    @Override
    public final void setupListeners() {
        ((PremiumBinding) binding).button.setOnClickListener(new ClickDispatcher(this, 29));
    }

    @Override
    public final void getIapConfig(FlowConfig flowConfig) {
        // A null config keeps any earlier value, or null, which leaves showSaleDialog on its
        // 3-minute default.
        if (flowConfig != null) {
            iapConfig = flowConfig.iapConfig;
        }
    }

    @Override
    public final void getIapModel(IAPModel mIapModel) {
        // Model results can arrive after the screen is closing, when adding views or preparing a
        // dialog is pointless.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mIapModel == null) {
            return;
        }
        // showPremiumView stores the model in iapModel first, so the check below passes and the
        // sale dialog is prepared with that same model.
        showPremiumView(mIapModel);

        if (iapModel != null) {
            RenmeTixDialog dialog = new RenmeTixDialog();
            dialog.iapModel = iapModel;
            saleDialog = dialog;
        }
    }

    @Override
    public final void getIapResponse(IAPResponse mIapResponse) {
        // Expects a non-null response; a purchase saves every purchase flag before the delayed
        // action is posted.
        if (mIapResponse.isPurchased) {
            AdsTestUtils.setInAppPurchase(activity, true);
            PreferencesHelper.getInstance().putBoolean("IS_REALTIME_DATA_PURCHASE", true);
            PreferencesHelper.getInstance().putBoolean("IS_APP_PURCHASE", true);
            PreferencesHelper.getInstance().putBoolean("SHOW_RATE_AFTER_BUY_SUCCESS", true);

            // DelayedAction runs 1000 ms later on the thread that created this Handler.
            new Handler().postDelayed(new DelayedAction(this, 10), 1000L);

        } else {
            // Not purchased and opened at app start: trial or sale screens, an active holiday
            // event or an already shown discount close at once without touching the counter.
            if (appOpen) {
                if (EventKeys.isHolidayActive() || "iap_trial_screen".equalsIgnoreCase(iapScreen)
                        || "iap_sale_screen".equalsIgnoreCase(iapScreen) || saleShown) {
                    finish();
                    return;
                }

                // When the count is not a multiple of four, or the user already has a purchase,
                // this branch leaves the screen open.
                if (saleDialog != null && saleDialog.isAdded()) {
                    finish();
                } else if (!AdsTestUtils.isInAppPurchase(activity)) {
                    // The sale is offered on every fourth return to home
                    int count = PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_COUNT_BACK_HOME_SHOW_SALE", 0);
                    if (count >= 0 && count % 4 == 0) {
                        showSaleDialog();
                    }
                }

                // Re-read after showSaleDialog, then incremented in every case; for example 3
                // becomes 4, so the next unpurchased result offers the sale.
                final int nextCount = PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_COUNT_BACK_HOME_SHOW_SALE", 0) + 1;
                PreferencesHelper.getInstance().putInt(nextCount, "KEY_COUNT_BACK_HOME_SHOW_SALE");

            } else {
                // Opened from inside the app: replace the whole task with MainActivity using a
                // fade, then close this screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        }
    }


    public final void onSubscriptionWithType(SubscriptionType type) {
        getIapFactory().get().purchase(type);
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (flashSaleManager != null) {
            flashSaleManager.onAppPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // activity is only set by setupViews, so the screen view is logged only after setup.
        if (activity != null) {
            AppTrackingUtils.sendLogScreenView(activity, "iap_in_app_view");
        }

        if (flashSaleManager != null) {
            Log.d("PremiumActivity", "onResume: flashSaleManager onAppResume");
            flashSaleManager.onAppResume();
        }

        // The sale ended while the discount view was up: fall back to the plan view, which clears
        // saleShown so this runs once.
        if (flashSaleManager != null && !FlashSaleManager.isSaleActive() && saleShown) {
            if (iapModel != null) {
                showSecondView(iapModel);
                return;
            }
        }

        // A sale became active on the sale screen before the discount view was shown;
        // showPremiumView shows it and sets saleShown only when appOpen is true.
        if (flashSaleManager != null && FlashSaleManager.isSaleActive() &&
                !saleShown && "iap_sale_screen".equalsIgnoreCase(iapScreen)
        ) {
            if (iapModel != null) {
                showPremiumView(iapModel);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the shared premium-showing flag and releases ads before the base class tears
        // down.
        AdsStateHolder.isPremiumShowing = false;
        ConstantAds.destroyAds();
        super.onDestroy();
    }

    public final void showPremiumView(IAPModel mIAPModel) {
        iapModel = mIAPModel;
        // Saved before the try, so it is set even when building the view fails.
        PreferencesHelper.getInstance().putBoolean("KEY_FIRST_PREMIUM_DISPLAYED", true);
        try {
            FrameLayout premiumView;

            if (appOpen) {
                // A null iapScreen throws here; the catch below only logs it and the container
                // keeps its old content.
                if (iapScreen.equals("iap_trial_screen")) {
                    if (mIAPModel.isHasTrial) {
                        premiumView = new PremiumWeeklyView(activity, mIAPModel);
                    } else {
                        premiumView = new PremiumPlanHolder(activity, mIAPModel);
                    }
                } else {
                    // Any screen other than trial shows the discount view only while a flash sale
                    // runs.
                    if (FlashSaleManager.isSaleActive()) {
                        premiumView = new PremiumDiscountView(activity, mIAPModel, PremiumActivity.this);
                        saleShown = true;
                    } else {
                        premiumView = new PremiumPlanHolder(activity, mIAPModel);
                    }
                }
                ((PremiumBinding) binding).container.removeAllViews();
                ((PremiumBinding) binding).container.addView(premiumView);
            } else {
                // Opened from inside the app, the plan view is always used, whatever iapScreen
                // says.
                premiumView = new PremiumPlanHolder(activity, mIAPModel);
                ((PremiumBinding) binding).container.removeAllViews();
                ((PremiumBinding) binding).container.addView(premiumView);
            }
        } catch (Exception ex) {
            // Any failure while building or adding a view is logged and swallowed, so the screen
            // stays open.
            Log.d("setDataForViews", "run: " + ex.getMessage());
        }


    }

    public final void handleBackPressed(boolean isAppOpen) {

        // Sale and trial screens, or a shown discount, close directly and leave the counter
        // unchanged.
        if (isAppOpen) {
            if ("iap_sale_screen".equalsIgnoreCase(iapScreen)
                    || "iap_trial_screen".equalsIgnoreCase(iapScreen)
                    || saleShown) {
                finish();
                return;
            }
            // Read before deciding, so the decision uses the count from before this exit.
            final int count = PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_COUNT_BACK_HOME_SHOW_SALE", 0);

            // A purchased user closes the screen, but the counter below still advances.
            if (AdsTestUtils.isInAppPurchase(activity)) {
                finish();
            }
            else {
                if (EventKeys.isHolidayActive()) {
                    finish();
                } else
                    if (count >= 0 && count % 4 == 0) {
                        showSaleDialog();
                } else {
                    finish();
                }
            }
            // Advances on every app-open exit that reaches here, whether the screen finished or
            // the dialog was shown.
            final int nextCount = PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_COUNT_BACK_HOME_SHOW_SALE", 0) + 1;
            PreferencesHelper.getInstance().putInt(nextCount, "KEY_COUNT_BACK_HOME_SHOW_SALE");

        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    public final void showSaleDialog() {
        // A purchased user is never offered the sale; the screen closes instead.
        if (AdsTestUtils.isInAppPurchase(activity)) {
            finish();
            return;
        }


        if (!FlashSaleManager.isSaleActive()) {
            Log.d("PremiumActivity", "Starting new sale before showing RenmeTixDialog.");
            // Minutes from the config turned into milliseconds; with no config, 60 * 1000 * 3 =
            // 180000 ms.
            long discountDurationMillis = 60 * 1000L * (iapConfig != null ? iapConfig.iap_time_discount : 3);
            flashSaleManager.startSale(discountDurationMillis);
            flashSaleManager.onAppResume();

        } else {
            Log.d("PremiumActivity", "Sale is already active. Dialog will show current sale.");
            // Called in both branches so the manager resumes with the current sale before the
            // dialog appears.
            flashSaleManager.onAppResume();
        }

        if (iapModel != null) {

            // A dialog that is already added is not shown twice; in that case the screen closes
            // instead.
            if (saleDialog == null || !saleDialog.isAdded()) {
                if (saleDialog == null) {
                    RenmeTixDialog dialog = new RenmeTixDialog();
                    dialog.iapModel = iapModel;
                    saleDialog = dialog;
                }
                saleDialog.show(getSupportFragmentManager(), "RenmeTixDialog");
            } else {
                finish();
            }

        }
        else {
            // Without a model there is nothing to offer, so the screen closes.
            finish();
        }
    }
    public final void showSecondView(IAPModel mIAPModel) {
        Log.d("PremiumActivity", "Switching to non-sale view " +
                "(PremiumSecondView).");
        // Returns with no change when the binding or model is missing.
        if (binding == null || mIAPModel == null) return;

        PremiumPlanHolder secondView = new PremiumPlanHolder(activity, mIAPModel);
        ((PremiumBinding) binding).container.removeAllViews();
        ((PremiumBinding) binding).container.addView(secondView);
        // Cleared so onResume does not switch views again until a discount view is shown anew.
        saleShown = false;
    }


}
