/*
 * Runs the language-choice flow: it inflates a layout that holds a fragment container and creates
 * the ad manager and native ad that its fragments later borrow through its public fields. It also
 * counts in shared preferences how many times the screen has been opened. Back presses are
 * swallowed, so the screen is left through navigateToMain, which starts MainActivity and finishes
 * this activity. onResume takes that same exit as soon as the ad config reports a native-ad click.
 */
package com.velreza.liveradar.weathermap.lan;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseAdsActivity;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import language.LanguageCallback;
import app.util.common.ViewFinder;

import com.core.adslib.sdk.AdManager;
import com.core.adslib.sdk.customize.AmoNativeAd;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppOpenConfig;
import prefs.PreferencesHelper;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import activitybinding.ActivityChangeLanguageBinding;

public class ChangeLanguageActivity extends BaseAdsActivity implements LanguageCallback {
    /**
     * Set to this in initViews. The fragments cast their context to this class and read this field
     * and the two below, so all three are null until initViews has run.
     */
    public ChangeLanguageActivity activity;
    public AmoNativeAd nativeAd;

    public AdManager adManager;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so the default back behaviour never runs
        // for it; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true; // Ignore back press
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleBack() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Once a native-ad click has been recorded, coming back to this screen moves straight on
        // to the main screen instead of showing the picker again.
        if (AppOpenConfig.isIsAdNativeClick()) {
            navigateToMain();
        }
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131492894, null, false);
        // The child view looked up here must exist; if it is missing, inflation fails with a
        // NullPointerException that names the resource.
        if ((FragmentContainerView) ViewFinder.findChildViewById(view, 2131297081) == null) {
            String resourceName = view.getResources().getResourceName(2131297081);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ActivityChangeLanguageBinding((RelativeLayout) view);
    }

    @Override
    public void initViews() {
        activity = this;
        adManager = new AdManager(this, getLifecycle());
        nativeAd = new AmoNativeAd(this);
        // Always uses the first entry returned by getNativeOtherAds, so an empty array would throw
        // here.
        nativeAd.loadAd(AdsTestUtils.getNativeOtherAds(activity)[0]);
        if (!AppOpenConfig.isAppOpenShowing()) {
            adManager.initPopupInApp();
        }
        // Read, add one, write back: a missing key counts as 0, so the first opening stores 1 and
        // the second stores 2.
        int countOpenApp = PreferencesHelper.getInstance().sharedPreferences.getInt("COUNT_OPEN_APP_CHOOSE_LANGUAGE", 0) + 1;
        PreferencesHelper.getInstance().putInt(countOpenApp, "COUNT_OPEN_APP_CHOOSE_LANGUAGE");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refreshAd() {
        // Refreshes with the same first ad entry that initViews loaded.
        nativeAd.refreshAd(AdsTestUtils.getNativeOtherAds(activity)[0]);
    }

    public void navigateToMain() {
        // finish() removes this activity, so going back from the main screen does not return to
        // the language picker.
        activity.startActivity(MainActivity.createIntent(activity));
        finish();
    }

}
