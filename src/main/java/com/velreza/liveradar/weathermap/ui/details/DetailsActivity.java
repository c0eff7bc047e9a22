/*
 * Shows a stored location's forecast day by day or hour by hour, as ViewPager pages with one tab
 * each. initViews reads the address and detail tag from the launching intent and builds the pager
 * and tabs. It then loads the Weather saved for that address through the presenter's data source,
 * fills the adapter with at most 14 days or 48 hours, labels the tabs and hides the loading
 * overlay. initListeners sets the title from the same tag and wires the buttons. Ads are set up
 * only when no in-app purchase is reported.
 */
package com.velreza.liveradar.weathermap.ui.details;


import app.ui.base.BaseAdsActivity;
import app.ui.base.BaseView;

import app.weather.util.WeatherUtils;

import helper.AppHelper;

import presenters.PromotionPresenter;

import layouts.ActivityDetailsBinding;

import androidx.viewbinding.ViewBinding;

import app.support.CommonUtils;

import app.forecast.ui.ForecastPageChangeListener;

import app.util.common.ViewFinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.core.adslib.sdk.AdManager;
import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import detailsview.DetailsView;

import detailsview.ClickListener;

import pageradapter.DetailsPagerAdapter;

import java.util.List;

public class DetailsActivity extends BaseAdsActivity implements DetailsView {

    /**
     * Attached to this activity in initViews and detached in onDestroy; its view and dataSource
     * are read while loading.
     */
    public PromotionPresenter presenter;
    /**
     * Created empty in initViews and filled there with the trimmed day or hour list.
     */
    public DetailsPagerAdapter pagerAdapter;
    public List<DataHour> hourlyList;
    public List<DataDay> dailyList;
    public Weather weather;
    /**
     * addressName, tagDetails and position are replaced by intent extras in initViews. addressName
     * is the key for the stored weather and tagDetails picks daily or hourly.
     */
    public String addressName = "";
    public String tagDetails = "";
    public int position = 0;
    public static final int defaultPosition = 0;
    public AdManager adManager;
    /**
     * Set to this at the start of initViews; until then onResume skips tracking and the purchase
     * check.
     */
    public DetailsActivity activity;

    /**
     * Hides the progress bar and loading overlay; initViews calls it once the tabs for the chosen
     * list are labelled.
     */
    @Override
    public final void onChildBack() {
        ((ActivityDetailsBinding) binding).progressBar.setVisibility(View.GONE);
        ((ActivityDetailsBinding) binding).loadingOverlay.setVisibility(View.GONE);
    }

    /**
     * The presenter is detached before the base class tears the activity down.
     */
    @Override
    public final void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }


    /**
     * Runs on every return to the screen, so a purchase found by AdsTestUtils hides the banner and
     * upgrade card the next time it shows.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (activity != null) {
            AppTrackingUtils.sendLogScreenView(activity, "details_view");
            if (AdsTestUtils.isInAppPurchase(activity)) {
                ((ActivityDetailsBinding) binding).adBannerContainer.setVisibility(View.GONE);
                ((ActivityDetailsBinding) binding).upgradeCard.setVisibility(View.GONE);
            }
        }
    }

    // Binds the layout's views; fails with the id of the first one that is missing
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(2131492901, null, false);
        // missingId is set to each id just before its lookup, so when a lookup returns null the
        // exception names that view. The nested checks run in a fixed order and stop at the first
        // failure.
        int missingId = 2131296422;
        ImageView backButton = (ImageView) ViewFinder.findChildView(view, 2131296422);
        if (backButton != null) {
            missingId = 2131296415;
            MaterialCardView upgradeCard = (MaterialCardView) ViewFinder.findChildView(view, 2131296415);
            if (upgradeCard != null) {
                missingId = 2131296663;
                LinearLayout adBannerContainer = (LinearLayout) ViewFinder.findChildView(view, 2131296663);
                if (adBannerContainer != null) {
                    missingId = 2131296693;
                    FrameLayout firstFrame = (FrameLayout) ViewFinder.findChildView(view, 2131296693);
                    if (firstFrame != null) {
                        missingId = 2131296694;
                        FrameLayout loadingOverlay = (FrameLayout) ViewFinder.findChildView(view, 2131296694);
                        if (loadingOverlay != null) {
                            missingId = 2131296705;
                            FrameLayout secondFrame = (FrameLayout) ViewFinder.findChildView(view, 2131296705);
                            if (secondFrame != null) {
                                missingId = 2131296805;
                                ImageView weatherIcon = (ImageView) ViewFinder.findChildView(view, 2131296805);
                                if (weatherIcon != null) {
                                    missingId = 2131297164;
                                    // This view and the RelativeLayout and RecyclerView checked
                                    // below must exist, but none of the three is stored in the
                                    // binding.
                                    if ((ProgressBar) ViewFinder.findChildView(view, 2131297164) != null) {
                                        missingId = 2131297171;
                                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(view, 2131297171);
                                        if (progressBar != null) {
                                            missingId = 2131297212;
                                            if ((RelativeLayout) ViewFinder.findChildView(view, 2131297212) != null) {
                                                missingId = 2131297232;
                                                if ((RecyclerView) ViewFinder.findChildView(view, 2131297232) != null) {
                                                    missingId = 2131297335;
                                                    TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(view, 2131297335);
                                                    if (tabLayout != null) {
                                                        missingId = 2131297699;
                                                        TextView titleText = (TextView) ViewFinder.findChildView(view, 2131297699);
                                                        if (titleText != null) {
                                                            missingId = 2131297805;
                                                            ViewPager viewPager = (ViewPager) ViewFinder.findChildView(view, 2131297805);
                                                            if (viewPager != null) {
                                                                // The inflated view itself is cast to RelativeLayout
                                                                // and passed first, ahead of the found child views.
                                                                return new ActivityDetailsBinding((RelativeLayout) view, backButton,
                                                                        upgradeCard, adBannerContainer, firstFrame, loadingOverlay,
                                                                        secondFrame, weatherIcon, progressBar, tabLayout, titleText,
                                                                        viewPager);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns that id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBack() {
        finish();
    }

    @Override
    public final void initViews() {
        // activity must be set first, because the purchase checks and the adapter construction
        // below use it.
        this.activity = this;
        this.presenter = new PromotionPresenter(this);
        this.presenter.attachView(this);

        // With no intent nothing is loaded or attached to the pager, but the ad setup at the end
        // still runs.
        if (getIntent() != null) {
            this.addressName = getIntent().getStringExtra("KEY_ADDRESS_NAME");
            this.tagDetails = getIntent().getStringExtra("KEY_TAG_DETAILS");
            this.position = getIntent().getIntExtra("KEY_POSITION_DETAILS", this.defaultPosition);

            pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager(), activity);
            ((ActivityDetailsBinding) binding).viewPager.setOffscreenPageLimit(1);
            ((ActivityDetailsBinding) binding).viewPager.setAdapter(pagerAdapter);
            ActivityDetailsBinding detailsBinding = (ActivityDetailsBinding) binding;
            // Linking the tabs to the pager makes TabLayout rebuild its tabs whenever the adapter
            // reports a change. That is why the labels are set only after notifyDataSetChanged.
            detailsBinding.tabLayout.setupWithViewPager(detailsBinding.viewPager);

            if (AdsTestUtils.isInAppPurchase(activity)) {
                ((ActivityDetailsBinding) binding).adBannerContainer.setVisibility(View.GONE);
            }

            // Show the loading state while the stored weather is read
            BaseView loadingView = presenter.view;
            if (loadingView != null) {
                // The presenter's view, cast back to this activity type, shows the overlay and
                // spinner; onChildBack hides them again.
                BaseAdsActivity loadingActivity = (DetailsActivity) (DetailsView) loadingView;
                ((ActivityDetailsBinding) loadingActivity.binding).loadingOverlay.setVisibility(View.VISIBLE);
                ((ActivityDetailsBinding) loadingActivity.binding).progressBar.setVisibility(View.VISIBLE);
            }
            CommonUtils.logDebug("DetailsPresenter :: initData :: " + this.addressName);
            // The stored weather is looked up by address name. If none is found, or the tag
            // matches neither kind, onChildBack is never called and the overlay shown above stays
            // visible.
            Weather weather = ((AppSettingsStore) presenter.dataSource).getWeather(this.addressName);
            if (weather != null) {
                // Tags compare case-insensitively; the two keys differ, so at most one of the two
                // blocks runs.
                if ("KEY_DAILY_DETAILS".equalsIgnoreCase(this.tagDetails)) {
                    List<DataDay> data = weather.getDaily().getData();
                    CommonUtils.logDebug("DetailsPresenter :: initData :: listDataDaily :: " + weather.getDaily().getData().size());
                    BaseView dailyView = presenter.view;
                    if (dailyView != null) {
                        DetailsActivity detailsActivity = (DetailsActivity) (DetailsView) dailyView;
                        detailsActivity.weather = weather;
                        detailsActivity.dailyList = data;
                        // At most 14 days are shown
                        if (data.size() > 14) {
                            // With 20 days stored only the first 14 are appended; with 10, all 10
                            // are. addAll appends to whatever the adapter already holds.
                            DetailsPagerAdapter adapter = detailsActivity.pagerAdapter;
                            adapter.tagDetails = detailsActivity.tagDetails;
                            adapter.dailyList.addAll(data.subList(0, 14));
                            adapter.addressFormatted = weather.getAddressFormatted();
                            adapter.notifyDataSetChanged();
                        } else {
                            DetailsPagerAdapter adapter = detailsActivity.pagerAdapter;
                            adapter.tagDetails = detailsActivity.tagDetails;
                            adapter.dailyList.addAll(data);
                            adapter.addressFormatted = weather.getAddressFormatted();
                            adapter.notifyDataSetChanged();
                        }
                        // Label the tabs; stops at the first tab that cannot be labelled
                        try {
                            // Each tab's text comes from the same day item as its page. With 10
                            // days, tabs 0 to 9 are labelled, and index 10 throws, which ends the
                            // loop through the catch.
                            for (int dayIndex = 0; dayIndex < 14; dayIndex++) {
                                TabLayout.Tab tab =
                                        ((ActivityDetailsBinding) detailsActivity.binding).tabLayout.getTabAt(dayIndex);
                                tab.setText(detailsActivity.pagerAdapter.getDayTabTitle(detailsActivity.weather, data.get(dayIndex)));
                            }
                        } catch (Exception e) {
                            CommonUtils.logDebug(e);
                        }
                        ((DetailsActivity) (DetailsView) presenter.view).onChildBack();
                    }
                }
                if ("KEY_HOURLY_DETAILS".equalsIgnoreCase(this.tagDetails)) {
                    // Same flow as the daily block but capped at 48 items, so 60 stored hours give
                    // the first 48.
                    List<DataHour> data = weather.getHourly().getData();
                    CommonUtils.logDebug("DetailsPresenter :: initData :: listDataHourly :: " + weather.getHourly().getData().size());
                    BaseView hourlyView = presenter.view;
                    if (hourlyView != null) {
                        DetailsActivity detailsActivity = (DetailsActivity) (DetailsView) hourlyView;
                        detailsActivity.weather = weather;
                        detailsActivity.hourlyList = data;
                        // At most 48 hours are shown
                        if (data.size() > 48) {
                            DetailsPagerAdapter adapter = detailsActivity.pagerAdapter;
                            adapter.tagDetails = detailsActivity.tagDetails;
                            adapter.hourlyList.addAll(data.subList(0, 48));
                            adapter.addressFormatted = weather.getAddressFormatted();
                            adapter.notifyDataSetChanged();
                        } else {
                            DetailsPagerAdapter adapter = detailsActivity.pagerAdapter;
                            adapter.tagDetails = detailsActivity.tagDetails;
                            adapter.hourlyList.addAll(data);
                            adapter.addressFormatted = weather.getAddressFormatted();
                            adapter.notifyDataSetChanged();
                        }
                        // Label the tabs; stops at the first tab that cannot be labelled
                        try {
                            // Tabs are labelled up to 48 or until the first index that throws, as
                            // for days.
                            for (int hourIndex = 0; hourIndex < 48; hourIndex++) {
                                TabLayout.Tab tab =
                                        ((ActivityDetailsBinding) detailsActivity.binding).tabLayout.getTabAt(hourIndex);
                                tab.setText(detailsActivity.pagerAdapter.getHourTabTitle(detailsActivity.weather, data.get(hourIndex)));
                            }
                        } catch (Exception e) {
                            CommonUtils.logDebug(e);
                        }
                        ((DetailsActivity) (DetailsView) presenter.view).onChildBack();
                    }
                }
            }
        }

        // The manager is created with the activity's lifecycle for every user, but the banner and
        // exit popup are requested only when no in-app purchase is found.
        adManager = new AdManager(this, getLifecycle());

        if (!AdsTestUtils.isInAppPurchase(activity)) {
            adManager.initBannerOther(((ActivityDetailsBinding) binding).adBannerContainer);
            adManager.initPopupInAppExit();
        } else {
            ((ActivityDetailsBinding) binding).adBannerContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Adds a page-change listener and posts a task to the pager to run 200 ms later. It sets the
     * title from the tag, where any tag other than the hourly key gets the daily title, and
     * attaches click listeners to the upgrade card and back button.
     */
    @Override
    public final void initListeners() {
        ((ActivityDetailsBinding) binding).viewPager.addOnPageChangeListener(new ForecastPageChangeListener(this, 1));

        ((ActivityDetailsBinding) binding).viewPager.postDelayed(
                new com.qonversion.android.sdk.internal.logger.a_2(this, 3), 200L);

        if ("KEY_HOURLY_DETAILS".equalsIgnoreCase(tagDetails)) {
            ((ActivityDetailsBinding) binding).titleText.setText(activity.getString(R.string.hourly));
        } else {
            ((ActivityDetailsBinding) binding).titleText.setText(activity.getString(R.string.daily));
        }

        ((ActivityDetailsBinding) binding).upgradeCard.setOnClickListener(new ClickListener(this, 0));

        ((ActivityDetailsBinding) binding).backButton.setOnClickListener(new ClickListener(this, 1));
    }

    /**
     * A null or empty icon code falls back to the launcher foreground drawable; otherwise
     * WeatherUtils maps the code to a drawable resource.
     */
    public final void setWeatherIcon(String icon) {
        if (!TextUtils.isEmpty(icon)) {
            int icon_res = WeatherUtils.getWeatherIconRes(icon);
            AppHelper.loadImageDrawable(activity, ((ActivityDetailsBinding) binding).weatherIcon, icon_res);
        } else {
            AppHelper.loadImageDrawable(activity, ((ActivityDetailsBinding) binding).weatherIcon, R.drawable.ic_launcher_foreground);
        }
    }
}
