/*
 * Builds and drives the weather home screen: a swipeable pager with one page per saved address, a
 * bottom tab bar, ad and purchase banners, and launch-time prompts. setupViews checks the package
 * id, registers the presenter with EventBus, starts ads and the in-app update check, builds the
 * pager, and observes purchase and sale state; setupListeners wires the page and tab callbacks. On
 * launch it shows either an offline alert or, gated by the stored open count and flags, a premium
 * trial, a weather detail and a reward popup. updateAddressList stores an index and address list,
 * refreshes the header icon, rebuilds the pager through setTabsData and highlights a tab. Fields
 * such as selectedTab, menuOpen, currentAddressIndex and the handler with its one pending task are
 * shared by these methods, and onDestroy undoes the registrations made in setupViews.
 */
package com.velreza.liveradar.weathermap.ui.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.core.adslib.sdk.AdManager;
import com.core.adslib.sdk.ConstantAds;
import com.core.adslib.sdk.GDPRConsentManager;
import com.core.adslib.sdk.OneRewardAdsUtils;
import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.customize.AmoNativeAd;
import com.core.adslib.sdk.iap.flow.FlowConfig;
import com.core.adslib.sdk.iap.inapp.model.IAPConfig;
import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import prefs.PreferencesHelper;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.details.DetailsActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import adapter.MyLocationHolder;

import ads.AdsStateHolder;

import androidx.appcompat.app.AlertDialog.Builder;

import app.ui.base.BaseAdsActivity;
import app.ui.base.BindingUiActivity;

import campaign.EventKeys;

import helper.AppHelper;

import databinding.ActivityTabs2Binding;
import databinding.IncludedLayoutBinding;
import databinding.MainContentBinding;

import app.dialog2.ExitAppDialog;
import app.dialog2.NoticeDialog;
import app.dialog2.RewardHomeDialog;
import app.dialog2.RewardHomeListener;
import app.dialog2.WeatherDetailDialog;
import app.dialog2.WeatherDetailListener;

import events.AppEvent;

import helper.DateFormatUtils;

import holiday.HolidayTopView;

import mainui.MainClickListener;
import mainui.MainDelayedTask;
import mainui.MainPermissionCallback;
import mainui.MainPresenter;
import mainui.MainStateObserver;
import mainui.MainTrackedAction;
import mainui.MainView;
import mainui.SettingsViewModel;

import transport.TransportDataMapper;

import notification.NotificationScheduler;

import app.premium.MainSaleBanner;
import app.premium.PlaceholderHolder;
import app.premium.PremiumCardHolder;

import update.ViewModelProviderCompat;

import app.radar.MapCallback;
import app.radar.RadarFragment;

import rate.RateAppDialog;


import runnable.DismissDialogRunnable;

import app.sale.FlashSaleManager;

import app.support.CommonUtils;

import text.ListAccess;

import weather.forecast.ui.ThemeUtils;

import request.RequestHandler;

import app.weather.util.AppUpdateSuccessListener;
import app.weather.util.ConnectivityChecker;
import app.weather.util.DialogDismissListener;
import util.NetworkSettingsListener;
import app.weather.util.PremiumDialogClickListener;
import app.weather.util.UpdateManagerHolder;
import app.weather.util.WeatherUtils;

import viewpager.PageChangeCallback;

import org.greenrobot.eventbus.EventBus;

import app.util.common.ViewFinder;

/**
 * Home activity whose layout binding comes from inflateBinding; setupViews, setupListeners and
 * isSplashScreen override hooks of the base binding activity, and the lint suppression covers the
 * raw resource ids used in switch-free lookups throughout.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BindingUiActivity<ActivityTabs2Binding> implements MainView, MapCallback, RewardHomeListener, WeatherDetailListener {

    /**
     * Zero used as the default for the stored notification-request count and as the last argument
     * of every MainDelayedTask built in setTabsData.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Points at this activity once setupViews starts; it stays null before that, so code that runs
     * earlier must not rely on it.
     */
    public MainActivity context;

    /**
     * Created and registered in setupViews, then unregistered and set to null in onDestroy, which
     * is why the result handlers and requestStartupPermissions check it for null first.
     */
    public MainPresenter presenter;
    /**
     * Replaced by a new adapter on every setupViewPager call, so setTabsData always fills a fresh
     * adapter rather than updating the previous one.
     */
    public MyLocationHolder pagerAdapter;
    /**
     * Only read in handleBack; when it is null, closing the menu skips the fragment's back
     * notification.
     */
    public RadarFragment radarFragment;

    public SettingsViewModel viewModel;
    public AdManager adManager;
    public AmoNativeAd nativeTopAd;

    /**
     * Singleton fetched in setupViews; onPause and onResume use its non-null state as the signal
     * that setup ran before forwarding pause and resume to the sale state.
     */
    public FlashSaleManager appTrackingHelper;
    /**
     * Sale card and sale banner are built lazily by updateTopView on the first sale display and
     * reused on every later call.
     */
    public PremiumCardHolder premiumTopSaleView;
    public MainSaleBanner premiumTopSaleBannerView;
    /**
     * Default top view, inflated once by updateTopView and reused when neither a holiday nor a
     * sale applies.
     */
    public PlaceholderHolder holidayOrDefaultTopView;
    /**
     * Boxed so it can be null; updateTopView does nothing until both this and iapModel are
     * non-null.
     */
    public Boolean saleActiveState = false;
    public IAPModel iapModel;
    public IAPConfig iapConfig;
    /**
     * Created in setupViews on every third launch, or lazily by onRewardCreditAccepted when the
     * launch did not create it.
     */
    public OneRewardAdsUtils rewardAdsUtils;
    public List addressList;
    /**
     * Index of the address page last passed to updateAddressList; setTabsData restores the pager
     * to it and the 1003 result reloads from it.
     */
    public int currentAddressIndex = 0;
    /**
     * Tab index as used by selectTab: 0 currently, 1 hourly, 2 radar, 3 daily, 4 settings;
     * selectTab returns early when the requested tab equals this.
     */
    public int selectedTab = 0;
    /**
     * Toggled only through setMenuOpen; handleBack closes an open menu before any other back
     * handling.
     */
    public boolean menuOpen = false;
    /**
     * Holds the app update manager and its install listener; the listener is registered in
     * setupViews and unregistered in onDestroy, after which the field is cleared.
     */
    public ViewModelProviderCompat locationListenerHolder;
    /**
     * Created on first use in setTabsData; pendingTabUpdate is the single delayed task it may
     * hold, replaced on each setTabsData call and removed in onDestroy.
     */
    public Handler handler;
    public MainDelayedTask pendingTabUpdate;

    /**
     * The combined flags start MainActivity in a new task and clear whatever task was there, so
     * the home screen becomes the only activity and the caller cannot be returned to with back.
     */
    public static Intent createIntent(BaseAdsActivity callerActivity) {
        Intent intent = new Intent(callerActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void setupViews() {
        // Set before everything else because the presenter, ads, notification and dialog code
        // below all take context.
        context = this;

        // Stop when the app runs under a different package id.
        if (!this.getPackageName().equals(String.valueOf(new char[]{'c', 'o', 'm', '.', 'w', 'e', 'a', 't', 'h', 'e',
                'r', 'r', 'a', 'd', 'a', 'r', '.', 'l', 'i', 'v', 'e', 'r', 'a', 'd', 'a', 'r', '.', 'w', 'e', 'a', 't',
                'h', 'e', 'r', 'm', 'a', 'p'}))) {
            // Returning here skips every registration, so onDestroy finds presenter and
            // locationListenerHolder null and its guarded cleanup does nothing.
            finish();
            return;
        }

        // The presenter gets this activity as its view and is also subscribed to the default
        // EventBus, so events posted there, such as AppEvent(3) from onActivityResult, reach it.
        presenter = new MainPresenter(context);
        presenter.register(this);
        EventBus.getDefault().register(presenter);
        appTrackingHelper = FlashSaleManager.getInstance(this);

        // Static flag read elsewhere by the app-open ad manager; set here on every creation of the
        // home screen.
        AppOpenManager.isOpenMainActity = true;
        new GDPRConsentManager().checkConsentAndShowDlg(getApplication(), this);
        // The ad manager is bound to this activity's lifecycle rather than being released by hand.
        adManager = new AdManager(this, getLifecycle());

        // Users who bought the in-app purchase get no banner, popup or native ads, and the banner
        // container is hidden so it takes no space.
        if (!AdsTestUtils.isInAppPurchase(context)) {
            adManager.initBannerHome(binding.content.bannerContainer);
            adManager.initPopupInApp();
            nativeTopAd = new AmoNativeAd(context);
            // Only the first native ad id from the configured array is loaded.
            nativeTopAd.loadAd(AdsTestUtils.getNativeTopHomeAds(context)[0]);
        } else {
            binding.content.bannerContainer.setVisibility(View.GONE);
        }

        // The update info request uses listener mode 1 here, while onResume repeats the same
        // request with mode 0.
        locationListenerHolder = new ViewModelProviderCompat(this);
        ((AppUpdateManager) locationListenerHolder.updateManager).getAppUpdateInfo()
                .addOnSuccessListener(new AppUpdateSuccessListener(locationListenerHolder, 1));
        AppUpdateManager updateManager = (AppUpdateManager) locationListenerHolder.updateManager;
        UpdateManagerHolder updateListener = (UpdateManagerHolder) locationListenerHolder.updateListener;
        // onDestroy unregisters the same listener.
        updateManager.registerListener(updateListener);
        // Scoped to this activity, so the same SettingsViewModel survives configuration changes
        // and is shared with its observers.
        viewModel = (SettingsViewModel) new ViewModelProvider(this).get(SettingsViewModel.class);
        // The pager must exist before reloadAddresses so that address updates have an adapter and
        // tab layout to fill.
        setupViewPager();

        presenter.scheduleNotifications();
        // Addresses are first loaded starting at index 0; later reloads use currentAddressIndex.
        presenter.reloadAddresses(0);

        initIap();
        // One MainStateObserver per LiveData, told apart by the mode number: 0 for the purchase
        // model, 1 for sale start and 2 for sale end.
        viewModel.iapState.observe(this, new MainStateObserver(this, 0));
        viewModel.saleState.saleActiveView.observe(this, new MainStateObserver(this, 1));
        viewModel.saleState.saleFinishedView.observe(this, new MainStateObserver(this, 2));

        // Yields -1 when the extra is absent and 0 when there is no intent, and only a positive id
        // is rescheduled; for example NOTIFY_ID 5 schedules id 5 while a missing extra is skipped.
        int notifyId = getIntent() != null ? getIntent().getIntExtra("NOTIFY_ID", -1) : 0;
        if (notifyId > 0) {
            new NotificationScheduler(context).schedule(notifyId);
        }

        // A non-empty notification origin both adjusts the theme and is logged as the
        // app_come_from_type parameter; an empty or missing value only reaches the debug log.
        String analyticsFrom = getIntent().getStringExtra("KEY_NOTIFICATION_OPEN_APP");
        CommonUtils.logDebug("trackAppOpen :: " + analyticsFrom);

        if (!TextUtils.isEmpty(analyticsFrom)) {
            ThemeUtils.openFromNotification(context, analyticsFrom);
            HashMap<String, String> params = new HashMap<>();
            params.put("app_come_from_type", analyticsFrom);
            AppTrackingUtils.sendLogNotifications(context, "app_come_from_notification", params);
        }

        String widgetOpen = getIntent().getStringExtra("KEY_OPEN_APP_FROM_WIDGET");
        if (!TextUtils.isEmpty(widgetOpen)) {
            // The helper builds a map holding the single widget origin entry, logged the same way
            // as the notification origin.
            HashMap params = androidx.datastore.preferences.protobuf.f_2.n("app_come_from_type", widgetOpen);
            AppTrackingUtils.sendLogWidgets(context, "app_come_from_widget", params);
        }

        // Offline launches log the event and show only the network alert; the trial, weather
        // detail and reward popups in the other branch never run.
        if (!DateFormatUtils.isNetworkConnected(context)) {
            AppTrackingUtils.sendLogEventHome(context, "no_network_connection_when_open_app", new HashMap<>());
            try {
                // The title, message and button texts are given as raw string resource ids.
                Builder builder = new Builder(this);
                builder.setTitle(2131886808);
                builder.setMessage(2131886413);

                NetworkSettingsListener networkListener = new NetworkSettingsListener(this, 1);
                builder.setPositiveButton(2131886414, networkListener);

                DialogDismissListener dismissListener = new DialogDismissListener(1);
                builder.setNegativeButton(2131886319, dismissListener);
                // Kept in a static field on CommonUtils so the alert outlives this method, and
                // shown only if it is not already visible.
                CommonUtils.dialog = builder.create();
                if (!CommonUtils.dialog.isShowing()) CommonUtils.dialog.show();
            } catch (Exception e) {
                CommonUtils.logDebug(e);
            }
        } else if (!AdsTestUtils.isInAppPurchase(context) && !AdsTestUtils.checkUserCancelPurchase(context)) {
            MainActivity activity = context;
            int openCount = PreferencesHelper.getInstance().sharedPreferences.getInt("COUNT_OPEN_APP", 0);
            boolean hasTrialPremium = PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_DISABLE_TRIAL_PREMIUM", false);
            // The trial popup needs a positive even open count and the disable flag still false;
            // with count 4 it shows, with count 3 it does not, and the flag is set first so it
            // never appears again.
            if (!AdsTestUtils.isInAppPurchase(activity) && !hasTrialPremium && openCount > 0 && openCount % 2 == 0) {
                PreferencesHelper.getInstance().putBoolean("KEY_DISABLE_TRIAL_PREMIUM", true);

                MainActivity activityToUse = context;
                // Handed to both card click listeners, along with the dialog, so the chosen action
                // can run and the dialog be closed.
                RequestHandler dialogHelper = new RequestHandler(this);

                if (activityToUse != null) {
                    // Each lookup first stores the id it is about to check in i, so when a view is
                    // missing the exception below names that exact id; a complete set breaks out
                    // of the labelled block and skips the throw.
                    View dialogView = LayoutInflater.from(activityToUse).inflate(2131492982, null, false);
                    int i = R.id.premium_premium;
                    trialDialogViews:
                    {
                        MaterialCardView dialogPopupPremium = (MaterialCardView) ViewFinder.find(dialogView, R.id.premium_premium);
                        if (dialogPopupPremium != null) {
                            i = R.id.premium_purchase;
                            MaterialCardView dialogPopupPurchase = (MaterialCardView) ViewFinder.find(dialogView, R.id.premium_purchase);
                            if (dialogPopupPurchase != null) {
                                i = R.id.premium_top_container;
                                FrameLayout premiumTopContainer = (FrameLayout) ViewFinder.find(dialogView, R.id.premium_top_container);
                                if (premiumTopContainer != null) {
                                    i = R.id.premium_top_image;
                                    ImageView premiumTopImage = (ImageView) ViewFinder.find(dialogView, R.id.premium_top_image);
                                    if (premiumTopImage != null) {
                                        i = R.id.premium_trial_button;
                                        TextView dialogTrialButtonView = (TextView) ViewFinder.find(dialogView, R.id.premium_trial_button);
                                        if (dialogTrialButtonView != null) {
                                            i = R.id.premium_trial_text;
                                            TextView dialogTrialTextView = (TextView) ViewFinder.find(dialogView, R.id.premium_trial_text);
                                            if (dialogTrialTextView != null) {
                                                FrameLayout rootView = (FrameLayout) dialogView;
                                                Builder alertBuilder = new Builder(activityToUse);
                                                alertBuilder.setView(rootView);
                                                // The two cards get the same listener class with
                                                // modes 0 and 1, so the premium card and the
                                                // purchase card act differently.
                                                var trialDialog = alertBuilder.create();

                                                dialogPopupPremium.setOnClickListener(new PremiumDialogClickListener(activityToUse, dialogHelper, trialDialog, 0));
                                                dialogPopupPurchase.setOnClickListener(new PremiumDialogClickListener(activityToUse, dialogHelper, trialDialog, 1));

                                                if (trialDialog.getWindow() != null) {
                                                    // A transparent color inset by 8 dp replaces the
                                                    // window background, leaving a clear margin around
                                                    // the dialog layout.
                                                    ColorDrawable shapeDrawable = new ColorDrawable(0);
                                                    int dpConstant = Math.round(DateFormatUtils.dpToPx(activityToUse, 8));
                                                    InsetDrawable insetDrawable = new InsetDrawable(shapeDrawable, dpConstant);
                                                    trialDialog.getWindow().setBackgroundDrawable(insetDrawable);
                                                }
                                                // Back and outside touches are both disabled, so the
                                                // dialog closes only through its cards' handlers.
                                                trialDialog.setCancelable(false);
                                                trialDialog.setCanceledOnTouchOutside(false);
                                                trialDialog.show();
                                                break trialDialogViews;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup above returned null, turning a broken dialog
                        // layout into a NullPointerException with the resource name.
                        throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(i)));
                    }
                }
            }

            // The weather detail popup needs a positive open count divisible by 4 and a stored
            // display count below 2; since every multiple of 4 is even, count 8 can show both this
            // and the trial popup on one launch.
            int openCountNew = PreferencesHelper.getInstance().sharedPreferences.getInt("COUNT_OPEN_APP", 0);
            int count = PreferencesHelper.getInstance().sharedPreferences.getInt("COUNT_DIALOG_WEATHER_DETAIL", 0);
            if (openCountNew > 0 && openCountNew % 4 == 0 && count < 2) {
                try {
                    // Show failures, such as a fragment manager whose state is already saved, are
                    // logged instead of crashing the launch.
                    new WeatherDetailDialog().show(getSupportFragmentManager(), "DialogWeatherDetail");
                } catch (Exception e) {
                    CommonUtils.logDebug(e);
                }
            }

            MainActivity activityNew = context;
            int openCountReward = PreferencesHelper.getInstance().sharedPreferences.getInt("COUNT_OPEN_APP", 0);
            boolean remoteReward = PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_DISABLE_REWARD_RADAR_HOME", false);
            // Every third launch offers the reward popup when not purchased and not disabled
            // remotely; count 6 also meets the trial test, and count 12 meets all three tests.
            if (openCountReward > 0 && openCountReward % 3 == 0 && !AdsTestUtils.isInAppPurchase(activityNew) && !remoteReward) {
                // The reward ad helper is created and initialised before the popup so
                // onRewardCreditAccepted finds it ready.
                rewardAdsUtils = new OneRewardAdsUtils(this, getLifecycle());
                rewardAdsUtils.init();

                try {
                    new RewardHomeDialog().show(getSupportFragmentManager(), "DialogRewardRadarHome");
                } catch (Exception e) {
                    CommonUtils.logDebug(e);
                }
            }
        }
    }

    @Override
    public void setupListeners() {
        // Click listeners share one class told apart by mode: 0 settings, 1 bottom frame, 2
        // currently, 3 hourly, 4 radar, 5 daily, while the page callback uses mode 2.
        binding.viewPager.registerOnPageChangeCallback(new PageChangeCallback(this, 2));
        binding.bottomFrame.setOnClickListener(new MainClickListener(this, 1));
        binding.content.currentlyBg.setOnClickListener(new MainClickListener(this, 2));
        binding.content.hourlyBg.setOnClickListener(new MainClickListener(this, 3));
        binding.content.radarBg.setOnClickListener(new MainClickListener(this, 4));
        binding.content.dailyBg.setOnClickListener(new MainClickListener(this, 5));
        binding.content.settingsBg.setOnClickListener(new MainClickListener(this, 0));
    }

    // Binds the activity layout and fails on the first missing view.
    @Override
    public ActivityTabs2Binding inflateBinding(LayoutInflater inflater) {
        // Two labelled blocks check the root layout and then its content layout; id and contentId
        // hold the id being checked, so the matching throw at the end names the view that was
        // missing.
        View rootView = inflater.inflate(2131492902, null, false);
        int id;
        missingView:
        {
            id = 2131296670;
            FrameLayout firstFrame = (FrameLayout) ViewFinder.find(rootView, id);
            if (firstFrame == null) break missingView;
            id = 2131296659;
            FrameLayout frameTwo = (FrameLayout) ViewFinder.find(rootView, id);
            if (frameTwo == null) break missingView;
            id = 2131296705;
            FrameLayout thirdFrame = (FrameLayout) ViewFinder.find(rootView, id);
            if (thirdFrame == null) break missingView;
            id = 2131296800;
            // Only checked for presence; this view is not passed to the binding.
            if ((ImageView) ViewFinder.find(rootView, id) == null) break missingView;
            id = 2131296801;
            ImageView imageView = (ImageView) ViewFinder.find(rootView, id);
            if (imageView == null) break missingView;
            id = 2131296914;
            View includedView = ViewFinder.find(rootView, id);
            if (includedView == null) break missingView;
            IncludedLayoutBinding.bind(includedView);
            id = 2131296942;
            View contentView = ViewFinder.find(rootView, id);
            // The content layout gets its own inner block because its missing-view message must be
            // resolved against the content view's resources.
            if (contentView == null) break missingView;

            int contentId;
            missingContentView:
            {
                contentId = 2131296445;
                LinearLayout currentlyBg = (LinearLayout) ViewFinder.find(contentView, contentId);
                if (currentlyBg == null) break missingContentView;
                contentId = 2131296446;
                LinearLayout dailyBg = (LinearLayout) ViewFinder.find(contentView, contentId);
                if (dailyBg == null) break missingContentView;
                contentId = 2131296470;
                LinearLayout hourlyBg = (LinearLayout) ViewFinder.find(contentView, contentId);
                if (hourlyBg == null) break missingContentView;
                contentId = 2131296494;
                LinearLayout radarBg = (LinearLayout) ViewFinder.find(contentView, contentId);
                if (radarBg == null) break missingContentView;
                contentId = 2131296497;
                LinearLayout settingsBg = (LinearLayout) ViewFinder.find(contentView, contentId);
                if (settingsBg == null) break missingContentView;
                contentId = 2131296663;
                LinearLayout bannerContainer = (LinearLayout) ViewFinder.find(contentView, contentId);
                if (bannerContainer == null) break missingContentView;
                contentId = 2131296814;
                ImageView currentlyIcon = (ImageView) ViewFinder.find(contentView, contentId);
                if (currentlyIcon == null) break missingContentView;
                contentId = 2131296815;
                ImageView dailyIcon = (ImageView) ViewFinder.find(contentView, contentId);
                if (dailyIcon == null) break missingContentView;
                contentId = 2131296832;
                ImageView hourlyIcon = (ImageView) ViewFinder.find(contentView, contentId);
                if (hourlyIcon == null) break missingContentView;
                contentId = 2131296861;
                ImageView topIcon = (ImageView) ViewFinder.find(contentView, contentId);
                if (topIcon == null) break missingContentView;
                contentId = 2131296870;
                ImageView settingsIcon = (ImageView) ViewFinder.find(contentView, contentId);
                if (settingsIcon == null) break missingContentView;
                contentId = 2131296950;
                LinearLayout navBar = (LinearLayout) ViewFinder.find(contentView, contentId);
                if (navBar == null) break missingContentView;
                contentId = 2131297458;
                TextView currentlyLabel = (TextView) ViewFinder.find(contentView, contentId);
                if (currentlyLabel == null) break missingContentView;
                contentId = 2131297459;
                TextView dailyLabel = (TextView) ViewFinder.find(contentView, contentId);
                if (dailyLabel == null) break missingContentView;
                contentId = 2131297520;
                TextView hourlyLabel = (TextView) ViewFinder.find(contentView, contentId);
                if (hourlyLabel == null) break missingContentView;
                contentId = 2131297611;
                TextView settingsLabel = (TextView) ViewFinder.find(contentView, contentId);
                if (settingsLabel == null) break missingContentView;

                LinearLayout contentRoot = (LinearLayout) contentView;
                // The content root is passed both as the binding root and again as the last view
                // argument.
                MainContentBinding content = new MainContentBinding(contentRoot, currentlyBg, dailyBg, hourlyBg,
                        radarBg, settingsBg, bannerContainer, currentlyIcon, dailyIcon, hourlyIcon, topIcon,
                        settingsIcon, navBar, currentlyLabel, dailyLabel, hourlyLabel, settingsLabel, contentRoot);

                // Once the content binding is built, remaining checks break to the outer block, so
                // a failure here reports the root-level id.
                id = 2131297164;
                if ((ProgressBar) ViewFinder.find(rootView, id) == null) break missingView;
                // The cast assumes the inflated root is a RelativeLayout; any other root type
                // would throw ClassCastException here.
                RelativeLayout root = (RelativeLayout) rootView;
                id = 2131297209;
                RelativeLayout leftPanel = (RelativeLayout) ViewFinder.find(rootView, id);
                if (leftPanel == null) break missingView;
                id = 2131297213;
                RelativeLayout rightPanel = (RelativeLayout) ViewFinder.find(rootView, id);
                if (rightPanel == null) break missingView;
                id = 2131297336;
                TabLayout tabLayout = (TabLayout) ViewFinder.find(rootView, id);
                if (tabLayout == null) break missingView;
                id = 2131297786;
                FrameLayout bottomFrame = (FrameLayout) ViewFinder.find(rootView, id);
                if (bottomFrame == null) break missingView;
                id = 2131297806;
                ViewPager2 viewPager = (ViewPager2) ViewFinder.find(rootView, id);
                if (viewPager == null) break missingView;
                return new ActivityTabs2Binding(root, firstFrame, frameTwo, thirdFrame, imageView, content,
                        leftPanel, rightPanel, tabLayout, bottomFrame, viewPager);
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(contentId)));
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public boolean isSplashScreen() {
        // The home screen reports itself as not being the splash screen to the base activity.
        return false;
    }


    @Override
    public void onDestroy() {
        // Removes the delayed tab task so it cannot run against this activity after destruction.
        if (handler != null && pendingTabUpdate != null) {
            handler.removeCallbacks(pendingTabUpdate);
        }

        // Nulling the presenter makes any later result or back handling skip presenter calls
        // instead of using a released object.
        if (presenter != null) {
            presenter.unregister();
            presenter = null;
        }

        // Mirrors the registration in setupViews; a run that finished early at the package check
        // leaves this field null and skips it.
        if (this.locationListenerHolder != null) {
            AppUpdateManager updateManager = (AppUpdateManager) this.locationListenerHolder.updateManager;
            if (updateManager != null) {
                UpdateManagerHolder updateListener = (UpdateManagerHolder) this.locationListenerHolder.updateListener;
                updateManager.unregisterListener(updateListener);
            }
            this.locationListenerHolder = null;
        }

        try {
            // The loading dialog is held through a Reference, so get may return null once it is
            // collected; a dialog still showing is dismissed through runOnUiThread.
            Reference blockDialog = DateFormatUtils.loadingDialog;
            if (blockDialog != null) {
                Dialog dialog = (Dialog) blockDialog.get();
                if (dialog != null && dialog.isShowing()) {
                    this.runOnUiThread(new DismissDialogRunnable(this, 2, dialog));
                }
            }
        } catch (Exception exception) {
            Log.d("dismissDialog", "dismissDialog: " + exception.getMessage());
        }

        // Clears the static flag that selectTab reads, so a later home screen does not think an ad
        // is still on screen.
        AdsStateHolder.adsShowing = false;
        ConstantAds.destroyAds();
        // Requests a collection after ad teardown and before the base class finishes destruction.
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (appTrackingHelper != null) {
            // Forwards the pause to the sale state, which is resumed again in onResume.
            viewModel.saleState.onAppPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTrackingUtils.sendLogScreenView(this, "home_view");
        // Re-enabled on every resume so the bottom frame accepts clicks again when returning to
        // this screen.
        binding.bottomFrame.setEnabled(true);
        if (this.locationListenerHolder != null) {
            AppUpdateManager updateManager = (AppUpdateManager) this.locationListenerHolder.updateManager;
            if (updateManager != null) {
                // Repeats the update check each time the screen returns, with listener mode 0.
                updateManager.getAppUpdateInfo()
                        .addOnSuccessListener(new AppUpdateSuccessListener(this.locationListenerHolder, 0));
            }
        }

        if (appTrackingHelper != null) {
            viewModel.saleState.onAppResume();
        }

        try {
            // The post-purchase rate dialog appears once: it needs the show flag, an active
            // purchase and IS_RATE_AFTER_BUY still false, and that flag is set before showing so
            // later resumes skip it.
            if (PreferencesHelper.getInstance().sharedPreferences.getBoolean("SHOW_RATE_AFTER_BUY_SUCCESS", false) && AdsTestUtils.isInAppPurchase(this) && !PreferencesHelper.getInstance().sharedPreferences.getBoolean("IS_RATE_AFTER_BUY", false)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // The tag lookup and the finishing and destroyed checks stop a duplicate dialog
                // and a show on a dying activity.
                if (fragmentManager.findFragmentByTag("11RateAppDialog") == null && !isFinishing() && !isDestroyed()) {
                    RateAppDialog dialog = new RateAppDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_THANK_YOU", false);
                    dialog.setArguments(bundle);
                    PreferencesHelper.getInstance().putBoolean("IS_RATE_AFTER_BUY", true);
                    dialog.show(getSupportFragmentManager(), "11RateAppDialog");
                }
            }

            // The thank-you variant needs IS_THANKS_AFTER_RATE and IS_RATE_AFTER_BUY both true,
            // and clears the first flag before showing so it appears once per setting of that
            // flag.
            if (PreferencesHelper.getInstance().sharedPreferences.getBoolean("IS_THANKS_AFTER_RATE", false) && PreferencesHelper.getInstance().sharedPreferences.getBoolean("IS_RATE_AFTER_BUY", false)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.findFragmentByTag("11RateAppDialog_thanks") == null && !isFinishing() && !isDestroyed()) {
                    RateAppDialog dialog = new RateAppDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_THANK_YOU", true);
                    dialog.setArguments(bundle);
                    if (!dialog.isAdded()) {
                        PreferencesHelper.getInstance().putBoolean("IS_THANKS_AFTER_RATE", false);
                        dialog.show(getSupportFragmentManager(), "11RateAppDialog_thanks");
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logDebug(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the location settings result: RESULT_OK (-1) tells the presenter settings are
        // satisfied, RESULT_CANCELED (0) reports a location failure, and other codes do nothing.
        if (requestCode == 1001) {
            if (resultCode == -1) {
                if (presenter != null) {
                    presenter.onSettingsSatisfied();
                }
            } else if (resultCode == 0) {
                if (presenter != null) {
                    presenter.onLocationFailed();
                }
            }
        } else if (requestCode == 1002) {
            ConnectivityChecker checker = ConnectivityChecker.getInstance();
            MainActivity ctx = context;
            checker.getClass();
            if (ConnectivityChecker.isNetworkAvailable(ctx)) {
                EventBus.getDefault().post(new AppEvent(3));
                if (presenter != null) {
                    presenter.scheduleNotifications();
                }
            }
        } else if (requestCode == 1003) {
            if (DateFormatUtils.isNetworkConnected(context)) {
                if (presenter != null) {
                    presenter.reloadAddresses(currentAddressIndex);
                }
            } else {
                CommonUtils.showErrorDialog(this);
            }
        } else if (requestCode == 1004 && presenter != null) {
            if (data != null && data.getExtras() != null) {
                int address_position = data.getExtras().getInt("KEY_POSITION_ADDRESS");
                MainPresenter p = presenter;
                if (p.database.hasStoredAddresses()) {
                    // A database that reports stored addresses while the presenter's list is empty
                    // falls back to requesting startup permissions instead of notifying a
                    // position.
                    if (p.addresses.isEmpty()) {
                        if (p.callback != null) {
                            ((MainActivity) (MainView) p.callback).requestStartupPermissions();
                        }
                    } else {
                        ++address_position;
                        p.notifyAddressesChanged(address_position);
                    }
                } else {
                    // With no stored addresses the returned position is passed on unchanged.
                    p.notifyAddressesChanged(address_position);
                }
            } else {
                // Without extras, permissions are requested when stored addresses are reported but
                // the saved list is empty or no current address is set.
                MainPresenter p = presenter;
                if (p.callback != null) {
                    AppSettingsStore appSettingsStore = p.database;
                    if (appSettingsStore.hasStoredAddresses() && CollectionUtils.isEmpty(appSettingsStore.getAddressList())) {
                        ((MainActivity) (MainView) p.callback).requestStartupPermissions();
                    }
                    if (appSettingsStore.hasStoredAddresses() && appSettingsStore.getCurrentAddress() == null) {
                        ((MainActivity) (MainView) p.callback).requestStartupPermissions();
                    }
                }
            }
        }
    }

    @Override
    public void handleBack() {
        // Back first closes an open menu and tells the radar fragment; otherwise it pops a
        // fragment, and only with an empty back stack does it show the exit dialog.
        if (menuOpen) {
            setMenuOpen(false);
            if (radarFragment != null) {
                radarFragment.onFragmentBack();
            }
        } else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count < 1) {
                ExitAppDialog exitDialog = new ExitAppDialog();
                exitDialog.setArguments(new Bundle());
                exitDialog.show(getSupportFragmentManager(), ExitAppDialog.class.getSimpleName());
            } else {
                FragmentManager manager = getSupportFragmentManager();
                manager.popBackStack();
            }
        }
    }

    public void requestStartupPermissions() {
        // With location already granted, the presenter's location helper asks for location
        // settings while holding the presenter's lock, and the permission step below still runs.
        if (AppHelper.hasLocationPermission(this)) {
            MainPresenter mainPresenter = presenter;
            if (mainPresenter != null) {
                synchronized (mainPresenter) {
                    mainPresenter.locationHelper.requestLocationSettings();
                }
            }
        }

        // API 33 and above go to the notification permission flow; older versions go straight to
        // the location permission flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.requestNotificationPermission();
        } else {
            this.requestLocationPermission();
        }
    }

    /**
     * Maps the tab index to an analytics action and a page tag and wraps them in a
     * MainTrackedAction; an unknown index or the current tab does nothing, and applyChanges is
     * what actually switches.
     */
    public void selectTab(int tab) {
        if (selectedTab == tab) return;

        boolean isSettings = false;
        boolean isSync = false;
        String action;
        String tag;

        switch (tab) {
            case 0:
                action = "home_action_tab_currently";
                tag = "TAG_CURRENTLY";
                break;
            case 1:
                action = "home_action_tab_hourly";
                tag = "TAG_HOURLY";
                break;
            case 2:
                action = "home_action_tab_radar";
                tag = "TAG_RADAR";
                isSync = true;
                break;
            case 3:
                action = "home_action_tab_daily";
                tag = "TAG_DAILY";
                break;
            case 4:
                action = "home_action_tab_settings";
                tag = "TAG_SETTINGS";
                isSettings = true;
                break;
            default:
                return;
        }

        MainTrackedAction trackAction = new MainTrackedAction(this, action, tag, tab, isSettings, isSync);

        // Only the radar tab sets isSync, which routes it through the reward counter check below.
        if (isSync) {
            // When ads can show, a popup count at or above the reward threshold applies the tab
            // directly; count 3 with threshold 2 switches at once, while count 1 with threshold 2
            // shows the in-app popup wrapping the action.
            if (adManager != null && !AdsTestUtils.isInAppPurchase(context) && !AdsStateHolder.adsShowing) {
                int popupCount = PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_COUNT_POPUP_RADAR", 0);
                CommonUtils.logDebug("setCountRewardRadar :: ");
                if (popupCount >= PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_COUNT_REWARD_RADAR", 0)) {
                    trackAction.applyChanges();
                    return;
                }
                if (AdsTestUtils.isInAppPurchase(context)) {
                    trackAction.applyChanges();
                    return;
                }
                if (adManager == null) return;
                adManager.showPopupInappWithTypeDetail(new S_2(21, this, trackAction, false));
                return;
            }
            // With no ad manager, a purchase, or an ad already on screen, radar switches without
            // any popup.
            trackAction.applyChanges();
        } else {
            // Other tabs switch directly for buyers; everyone else gets the in-app popup carrying
            // the action, and with a null adManager the tab stays as it is.
            if (AdsTestUtils.isInAppPurchase(context)) {
                trackAction.applyChanges();
                return;
            }
            if (adManager != null) {
                adManager.showPopupInappWithTypeDetail(new S_2(21, this, trackAction, false));
            }
        }
    }

    /**
     * Stores the index and list, dismisses the network alert when online, sets the header icon
     * from the selected address's stored weather, then rebuilds the pager and highlights a tab.
     */
    public void updateAddressList(int index, List addresses) {
        this.currentAddressIndex = index;
        // Logs the index and list size under a debug tag.
        Log.d("ZZZZ", ListAccess.startBuilder(index, "setListAddressRefreshForView: ", " - ").append(addresses.size()).toString());
        this.addressList = addresses;
        if (DateFormatUtils.isNetworkConnected(this)) {
            CommonUtils.dismissNetworkDialog();
        }

        try {
            if (!addresses.isEmpty()) {
                // The index must be valid for a non-empty list; an out-of-range index throws, the
                // catch below logs it, and the tabs are then not rebuilt.
                Address tempAddress = (Address) addresses.get(index);
                Weather weather = presenter.database.getWeather(tempAddress.formatted_address);
                if (weather != null && weather.getCurrently() != null) {
                    updateWeatherIcon(weather.getCurrently().getIcon());
                }

                tempAddress.getId();
            } else {
                // An empty list resets the header to the fallback weather icon.
                updateWeatherIcon(null);
            }

            // Turns selectedTab into the page tag passed to setTabsData; 0 and 4 keep the initial
            // choice, which is TAG_SETTINGS only for tab 4.
            String tabTag = selectedTab == 4 ? "TAG_SETTINGS" : "TAG_CURRENTLY";
            switch (selectedTab) {
                case 0:
                case 4:
                    break;
                case 1:
                    tabTag = "TAG_HOURLY";
                    break;
                case 2:
                    tabTag = "TAG_RADAR";
                    break;
                case 3:
                    tabTag = "TAG_DAILY";
                    break;
            }

            setTabsData(tabTag, addresses);

            // Only radar and settings keep their highlight; hourly (1) and daily (3) reset to
            // currently, and because highlightTab writes selectedTab, a list update while on
            // hourly leaves selectedTab at 0.
            if (selectedTab != 4) {
                highlightTab(selectedTab == 2 ? 2 : 0);
            } else {
                highlightTab(4);
            }
        } catch (Exception e) {
            CommonUtils.logDebug(e);
        }

        // The two frames are never visible together: bottomFrame shows for non-buyers with at most
        // one address, frameTwo for non-buyers with more than one; with 3 addresses only frameTwo
        // shows.
        boolean hideBottomFrame = AdsTestUtils.isInAppPurchase(this) || addresses.size() > 1;
        binding.bottomFrame.setVisibility(hideBottomFrame ? View.GONE : View.VISIBLE);
        boolean hideFrameTwo = AdsTestUtils.isInAppPurchase(this) || addresses.size() <= 1;
        binding.frameTwo.setVisibility(hideFrameTwo ? View.GONE : View.VISIBLE);
    }

    public void updateWeatherIcon(String icon) {
        // A null or empty icon code uses a fixed fallback drawable; any other code is mapped
        // through WeatherUtils.
        int iconRes = TextUtils.isEmpty(icon) ? 2131165594 : WeatherUtils.getWeatherIconRes(icon);
        AppHelper.loadImageDrawable(context, binding.imageView, iconRes);
    }

    /**
     * Resets every tab icon, label color and background to the inactive style, records the
     * selection, then restyles only the selected tab.
     */
    public void highlightTab(int selected) {
        binding.content.currentlyIcon.setImageResource(2131165907);
        binding.content.hourlyIcon.setImageResource(2131165911);
        binding.content.dailyIcon.setImageResource(2131165908);
        binding.content.settingsIcon.setImageResource(2131165915);

        binding.content.currentlyLabel.setTextColor(ContextCompat.getColor(this, 2131034225));
        binding.content.dailyLabel.setTextColor(ContextCompat.getColor(this, 2131034225));
        binding.content.hourlyLabel.setTextColor(ContextCompat.getColor(this, 2131034225));
        binding.content.settingsLabel.setTextColor(ContextCompat.getColor(this, 2131034225));

        binding.content.currentlyBg.setBackgroundResource(2131165552);
        binding.content.dailyBg.setBackgroundResource(2131165552);
        binding.content.hourlyBg.setBackgroundResource(2131165552);
        binding.content.radarBg.setBackgroundResource(2131165552);
        binding.content.settingsBg.setBackgroundResource(2131165552);

        selectedTab = selected;

        // Radar (2) and any index outside the cases below get no active style, so all tabs appear
        // inactive while selectedTab still holds that value.
        int activeColor = ContextCompat.getColor(this, 2131035069);
        switch (selected) {
            case 0:
                binding.content.currentlyBg.setBackgroundResource(2131165518);
                binding.content.currentlyIcon.setImageResource(2131165906);
                binding.content.currentlyLabel.setTextColor(activeColor);
                break;
            case 1:
                binding.content.hourlyBg.setBackgroundResource(2131165518);
                binding.content.hourlyIcon.setImageResource(2131165910);
                binding.content.hourlyLabel.setTextColor(activeColor);
                break;
            case 3:
                binding.content.dailyBg.setBackgroundResource(2131165518);
                binding.content.dailyIcon.setImageResource(2131165909);
                binding.content.dailyLabel.setTextColor(activeColor);
                break;
            case 4:
                binding.content.settingsBg.setBackgroundResource(2131165518);
                binding.content.settingsIcon.setImageResource(2131165916);
                binding.content.settingsLabel.setTextColor(activeColor);
                break;
        }
    }

    /**
     * The settings tab or an open menu pulls the left panel's margins to 0 dp and 0 dp; otherwise
     * they are 8 dp and 4 dp.
     */
    public void animateBottomBar(boolean settingsOpen) {
        if (settingsOpen) {
            AppHelper.setBottomLayoutMargins(binding.leftPanel, AppHelper.dpToPixels(0.0F), AppHelper.dpToPixels(0.0F));
        } else {
            AppHelper.setBottomLayoutMargins(binding.leftPanel, AppHelper.dpToPixels(8.0F), AppHelper.dpToPixels(4.0F));
        }

    }

    /**
     * Passing true shows the right panel, but only while the menu is closed; the nav bar shows
     * whenever the menu is closed, whatever the argument.
     */
    public void updateBannerVisibility(boolean hide) {
        binding.rightPanel.setVisibility(hide && !menuOpen ? View.VISIBLE : View.GONE);
        binding.content.navBar.setVisibility(!menuOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the two top frames from scratch, preferring a holiday view, then a sale view when a
     * sale is active, then the default view, and sets the matching top icon.
     */
    public void updateTopView() {
        Boolean currentSaleState = this.saleActiveState;
        IAPModel currentIap = this.iapModel;
        if (currentSaleState != null && currentIap != null) {
            boolean isOnSale = currentSaleState;
            IAPModel actualIap = currentIap;
            if (binding != null && context != null) {
                // Both frames are emptied first, which detaches the cached sale and default views
                // so they can be added again below without a parent conflict.
                binding.bottomFrame.removeAllViews();
                binding.frameTwo.removeAllViews();

                if (EventKeys.isHolidayActive()) {
                    Log.d("MainActivity_TopView", "Displaying HolidayTopView.");
                    HolidayTopView holidayView = new HolidayTopView(context);
                    // The holiday view is rebuilt on every call; its texts start empty and are
                    // filled once the layout is inflated.
                    holidayView.descriptionText = "";
                    holidayView.secondDescriptionText = "";
                    holidayView.actionText = "";
                    String holidayType = EventKeys.getHolidayEventKey();

                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    // Halloween, Christmas and Cyber Monday each have their own layout; any other
                    // key, such as Black Friday or New Year, uses the default layout.
                    int layoutId = switch (holidayType) {
                        case "EVENT_HALLOWEEN" -> 2131493232;
                        case "EVENT_CHRISTMAS" -> 2131493233;
                        case "EVENT_CYBER_MONDAY" -> 2131493231;
                        default -> 2131493230;
                    };

                    // With attachToRoot true, inflate adds the layout to holidayView and returns
                    // holidayView itself, so the lookups below search inside it.
                    View view_root = inflater.inflate(layoutId, holidayView, true);
                    holidayView.contentView = view_root;

                    holidayView.descriptionText = context.getString(2131886546);
                    holidayView.secondDescriptionText = context.getString(2131886607);
                    holidayView.actionText = context.getString(2131886610);

                    holidayView.descriptionView = view_root.findViewById(2131297599);
                    holidayView.secondDescriptionView = view_root.findViewById(2131297712);
                    holidayView.actionView = view_root.findViewById(2131297507);

                    holidayView.descriptionView.setText(holidayView.descriptionText);
                    holidayView.secondDescriptionView.setText(holidayView.secondDescriptionText);
                    holidayView.actionView.setText(holidayView.actionText);

                    binding.bottomFrame.addView(holidayView);

                    String eventKey = EventKeys.getHolidayEventKey();
                    ImageView topIcon = binding.content.topIcon;

                    // Icons pair the keys differently from layouts: Halloween and Black Friday
                    // share one, Christmas and New Year share another, and Cyber Monday gets the
                    // default.
                    int iconRes = switch (eventKey) {
                        case "EVENT_HALLOWEEN", "EVENT_BLACK_FRIDAY" -> 2131165913;
                        case "EVENT_CHRISTMAS", "EVENT_NEW_YEAR" -> 2131165914;
                        default -> 2131165912;
                    };
                    topIcon.setImageResource(iconRes);

                } else if (isOnSale && actualIap != null) {
                    Log.d("MainActivity_TopView", "Displaying PremiumTopSaleSubview.");

                    // Created on the first sale display only; later calls reuse both views with
                    // the model given the first time.
                    if (premiumTopSaleView == null) {
                        premiumTopSaleView = new PremiumCardHolder(context, actualIap, MainActivity.this);
                    }

                    if (premiumTopSaleBannerView == null) {
                        premiumTopSaleBannerView = new MainSaleBanner(context, actualIap, this);
                    }

                    binding.frameTwo.addView(premiumTopSaleBannerView);
                    binding.bottomFrame.addView(premiumTopSaleView);

                    binding.content.topIcon.setImageResource(2131165912);
                } else {
                    if (holidayOrDefaultTopView == null) {
                        PlaceholderHolder placeholder = new PlaceholderHolder(context);
                        placeholder.inflateLayout();
                        holidayOrDefaultTopView = placeholder;
                    }

                    binding.bottomFrame.addView(holidayOrDefaultTopView);
                    binding.content.topIcon.setImageResource(2131165912);
                }
            }
        } else {
            // Reached while the sale state or the purchase model is still null, leaving both
            // frames untouched.
            Log.d("MainActivity_TopView", "Skipping top view update: sale active state not yet known.");
        }
    }

    /**
     * Starts the details screen with the address name, the details tag and the position as extras,
     * using the context field, which is set once setupViews has run.
     */
    public void openDetails(int position, String areaName, String tag) {
        Context ctx = context;
        Intent intent = new Intent(ctx, DetailsActivity.class);
        intent.putExtra("KEY_ADDRESS_NAME", areaName);
        intent.putExtra("KEY_TAG_DETAILS", tag);
        intent.putExtra("KEY_POSITION_DETAILS", position);
        ctx.startActivity(intent);
    }

    @Override
    public void getIapConfig(FlowConfig flowConfig) {
        // A null flow config leaves any earlier iapConfig in place.
        if (flowConfig != null) {
            iapConfig = flowConfig.iapConfig;
        }
    }

    @Override
    public void getIapModel(IAPModel iapModel1) {
        if (iapModel1 != null) {
            // postValue hands the model to the purchase-state LiveData, whose mode-0 observer
            // receives it on the main thread.
            viewModel.iapState.postValue(iapModel1);
        }
    }

    /**
     * Creates the reward helper when the launch did not, shows a loading dialog, then loads and
     * shows the ad at once with a callback bound to this activity.
     */
    public void onRewardCreditAccepted() {
        if (rewardAdsUtils == null) {
            rewardAdsUtils = new OneRewardAdsUtils(this, getLifecycle());
            rewardAdsUtils.init();
        }
        AppHelper.showProgressDialog(context, "Loading ad...");
        rewardAdsUtils.loadAndShowNow(new com.facebook.appevents.f_2(this, 10));
    }

    /**
     * Rebuilds the pager first, then fills the new adapter: the settings tag only sets the
     * adapter's tag, and for other tags the address list is needed, with an empty one leaving the
     * fresh adapter empty.
     */
    public void setTabsData(String tabTag, List addressList) {
        setupViewPager();
        if ("TAG_SETTINGS".equalsIgnoreCase(tabTag)) {
            MyLocationHolder adapter = pagerAdapter;
            adapter.currentTag = tabTag;
            adapter.notifyDataSetChanged();
        } else if (!CollectionUtils.isEmpty(addressList)) {
            MyLocationHolder adapter = pagerAdapter;
            CommonUtils.logDebug(tabTag);
            adapter.currentTag = tabTag;
            // The adapter's own lists are cleared and refilled from the given list, and each item
            // id is derived from an address id; addresses with ids 10 and 11 give ids first_10 and
            // 11.
            ArrayList addresses = adapter.addresses;
            addresses.clear();
            addresses.addAll(addressList);
            ArrayList itemIds = adapter.itemIds;
            itemIds.clear();
            // The first page id is marked so it differs from a plain address id.
            for (int i = 0; i < addresses.size(); i++) {
                if (i == 0) {
                    itemIds.add("first_" + ((Address) addresses.get(i)).getId());
                } else {
                    itemIds.add(String.valueOf(((Address) addresses.get(i)).getId()));
                }
            }
            adapter.notifyDataSetChanged();

            try {
                for (int i = 0; i < addressList.size(); i++) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    // A null tab, when the mediator has not built as many tabs as addresses,
                    // throws here and the catch logs it, leaving the remaining tabs without custom
                    // views.
                    Objects.requireNonNull(tab);
                    tab.setCustomView(pagerAdapter.createTabView((Address) addressList.get(i), i));
                }
            } catch (Exception e) {
                CommonUtils.logDebug(e);
            }

            // Swipe input is turned off around the jump to the saved page, which is made without
            // smooth scrolling, and then restored to its earlier setting.
            int pos = currentAddressIndex;
            boolean originalUserInput = binding.viewPager.isUserInputEnabled();
            binding.viewPager.setUserInputEnabled(false);
            binding.viewPager.setCurrentItem(pos, false);
            binding.viewPager.setUserInputEnabled(originalUserInput);

            if (handler == null)
                handler = new Handler();
            // Any earlier pending task is cancelled, so only the task from the latest call runs,
            // 500 ms after this one.
            if (pendingTabUpdate != null)
                handler.removeCallbacks(pendingTabUpdate);

            pendingTabUpdate = new MainDelayedTask(this, pos, DEFAULT_VALUE);
            handler.postDelayed(pendingTabUpdate, 500L);
        }
    }

    /**
     * Each call makes a new adapter, attaches a fresh tab mediator to the tab layout and pager,
     * and sets a touch listener on the pager; any exception is logged and leaves the old adapter
     * in place.
     */
    public void setupViewPager() {
        try {
            pagerAdapter = new MyLocationHolder(this);
            binding.viewPager.setAdapter(pagerAdapter);
            (new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TransportDataMapper(3))).attach();
            binding.viewPager.setOnTouchListener(new com.facebook.internal.H_2(1));
        } catch (Exception exception) {
            CommonUtils.logDebug(exception);
        }
    }

    /**
     * A repeat call with the current state does nothing; otherwise swiping is disabled while the
     * menu is open and enabled again when it closes.
     */
    public void setMenuOpen(boolean open) {
        if (menuOpen == open)
            return;
        menuOpen = open;
        binding.viewPager.setUserInputEnabled(!open);

        try {
            // Opening hides the right panel and the menu view with their hide animations; closing
            // shows both with the show animations.
            if (open) {
                binding.rightPanel.startAnimation(AnimationUtils.loadAnimation(context, R.anim.panel_hide));
                binding.rightPanel.setVisibility(View.GONE);
                binding.content.menuView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.menu_hide));
                binding.content.menuView.setVisibility(View.GONE);
            } else {
                binding.rightPanel.startAnimation(AnimationUtils.loadAnimation(context, R.anim.panel_show));
                binding.rightPanel.setVisibility(View.VISIBLE);
                binding.content.menuView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.menu_show));
                binding.content.menuView.setVisibility(View.VISIBLE);
            }

            // The left panel's move animation lasts 500 ms and keeps its end position because
            // fill-after is set.
            Animation moveAnim = AnimationUtils.loadAnimation(context, R.anim.bar_move);
            moveAnim.setDuration(500L);
            moveAnim.setFillAfter(true);
            binding.leftPanel.startAnimation(moveAnim);

            // Zero margins apply when the settings tab is selected or the menu is opening; the
            // right panel is requested only when not on settings.
            animateBottomBar(this.selectedTab == 4 || open);
            updateBannerVisibility(this.selectedTab != 4);
        } catch (Exception exception) {
            CommonUtils.logDebug(exception);
        }
    }

    /**
     * Only API 33 and above ask for notification permission, and a granted permission (0) ends the
     * call.
     */
    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ConnectivityChecker.getInstance().getClass();
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                return;
            }

            // After two or more stored requests with no rationale to show, the system dialog is
            // not used and the app settings page opens instead; otherwise the permission launcher
            // asks again.
            if (PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_COUNT_REQUEST_NOTIFICATION", DEFAULT_VALUE) >= 2 && !shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                ConnectivityChecker.getInstance().getClass();
                ConnectivityChecker.openAppSettings(this);
            } else {
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        }
    }

    public void requestLocationPermission() {
        // Without location permission, a first-time notice dialog appears once when its flag, the
        // onboarding network check and the remote flow flag all allow it; otherwise fine and
        // coarse location are requested together.
        if (!AppHelper.hasLocationPermission(context)) {
            MainActivity activity = context;
            if (PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_SHOW_DIALOG_LOCATION_FIRST", true) && AdsTestUtils.isNetworkNotShowOnboard(activity) && PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_REMOTE_FLOW_NOTIFICATION", false)) {
                // The first-time flag is cleared before the dialog is shown, so even a failed show
                // does not repeat the notice.
                PreferencesHelper.getInstance().putBoolean("KEY_SHOW_DIALOG_LOCATION_FIRST", false);
                try {
                    NoticeDialog noticeDialog = new NoticeDialog();
                    noticeDialog.setArguments(new Bundle());
                    noticeDialog.show(getSupportFragmentManager(), noticeDialog.getTag());
                } catch (Exception exception) {
                    CommonUtils.logDebug(exception);
                }
            } else {
                String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                locationPermissionLauncher.launch(permissions);
            }
        } else {
            // With location granted but no network, the notification dialog appears unless
            // KEY_SHOW_DIALOG_NOTI_FIRST is already true.
            ConnectivityChecker checker = ConnectivityChecker.getInstance();
            MainActivity ctx = context;
            checker.getClass();
            if (!ConnectivityChecker.isNetworkAvailable(ctx) && !PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_SHOW_DIALOG_NOTI_FIRST", false)) {
                CommonUtils.showNotificationDialog(context);
            }
        }
    }

    /**
     * Registered as field initializers so registration happens while the activity is constructed,
     * before it starts, as the Activity Result API requires; the shared callback class tells the
     * launchers apart by mode 0, 1 and 2.
     */
    public final ActivityResultLauncher dialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainPermissionCallback(this, 0));
    public final ActivityResultLauncher notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainPermissionCallback(this, 1));
    public final ActivityResultLauncher locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MainPermissionCallback(this, 2));
}
