/*
 * Shows a tabbed screen with an optional banner. initViews connects a TabPagerAdapter to the
 * ViewPager and links the TabLayout to it, then either hides the banner container or hands it to
 * an AdManager. initViews and initListeners read the binding fields that inflateBinding builds.
 */
package com.velreza.liveradar.weathermap.theme;

import ui.adapter.TabPagerAdapter;

import app.ui.base.BaseAdsActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.util.common.ViewFinder;

import com.core.adslib.sdk.AdManager;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.material.tabs.TabLayout;

import app.binding.ActivityThemeWidgetsBinding;

public class ThemeWidgetsActivity extends BaseAdsActivity<ActivityThemeWidgetsBinding> {

    /** Read by the home card before it opens this screen; no layout is chosen ahead of it. */
    public static int defaultLayoutResId;

    /**
     * Set to this same instance in initViews and null before it runs; it is passed on as the
     * context for the pager adapter.
     */
    public ThemeWidgetsActivity activity;
    public AdManager adManager;

    @Override
    public final void handleBack() {
        finish();
    }

    @Override
    public final void initViews() {
        activity = this;
        // The manager gets the activity's lifecycle along with the activity itself.
        adManager = new AdManager(this, getLifecycle());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), activity);
        binding.viewPager.setAdapter(adapter);
        // The adapter is attached before setupWithViewPager, so the TabLayout builds its tabs from
        // the adapter's pages and their titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // hide banner ads if the user made an in-app purchase
        if (AdsTestUtils.isInAppPurchase(activity)) {
            binding.bannerContainer.setVisibility(View.GONE);
        } else {
            // The banner container reaches the ad manager only in this branch.
            adManager.initBannerOther(binding.bannerContainer);
        }
    }

    @Override
    public final void initListeners() {
        // The toolbar's navigation button closes the screen the same way handleBack does.
        binding.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public final void onPermissionResult(String permission) {
    }


    @Override
    public final ActivityThemeWidgetsBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131492910, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = 2131296672;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, 2131296672);
        // missingId is updated just before each lookup, so a failure names the first absent view.
        // For example, if only the toolbar is missing, missingId still holds the toolbar id when
        // the chain falls through.
        if (frameLayout != null) {
            missingId = 2131296948;
            LinearLayout bannerContainer = (LinearLayout) ViewFinder.findChildViewById(view, 2131296948);
            if (bannerContainer != null) {
                missingId = 2131297334;
                TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131297334);
                if (tabLayout != null) {
                    missingId = 2131297397;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131297397);
                    if (toolbar != null) {
                        missingId = 2131297808;
                        ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(view, 2131297808);
                        if (viewPager != null) {
                            return new ActivityThemeWidgetsBinding((RelativeLayout) view, frameLayout, bannerContainer, tabLayout, toolbar, viewPager);
                        }
                    }
                }
            }
        }
        // This runs only when one of the lookups returned null; getResourceName turns the id into
        // a package:type/name string for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
