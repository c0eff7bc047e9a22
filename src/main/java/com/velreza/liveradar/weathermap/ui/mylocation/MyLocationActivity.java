/*
 * Lists the user's saved locations with a switch for location use and a banner ad, and delegates
 * loading and actions to a LocationPresenter. initViews creates the presenter, attaches this
 * activity as its view, registers the presenter with EventBus, primes the switch from stored
 * settings and then asks for the locations. onDestroy detaches the view again, and back navigation
 * returns RESULT_OK with position 0.
 */
package com.velreza.liveradar.weathermap.ui.mylocation;

import app.ui.base.BaseAdsActivity;
import app.ui.base.BaseView;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.AdManager;
import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.openbeta.AdsTestUtils;

import binding.MyLocationBinding;

import app.util.common.ViewFinder;

import location.LocationPresenter;
import location.LocationView;
import location.ClickListener;

import locationlist.LocationHolder;

import app.chip.ChipCheckListener;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MyLocationActivity extends BaseAdsActivity implements LocationView {
    public static final int DEFAULT_INDEX = 0;
    public LocationHolder locationAdapter;
    public LocationPresenter presenter;
    public AdManager adManager;
    /**
     * Self reference assigned in initViews; onResume checks it before logging.
     */
    public MyLocationActivity myLocationActivity;
    /**
     * Mirrors the stored location setting; set in initViews together with the switch's checked
     * state.
     */
    public boolean locationEnabled = false;

    @NonNull
    @Override
    public final MyLocationBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        // Each lookup sets id first, so when one returns null the exception names the first
        // missing view; all seven lookups must succeed.
        View view = layoutInflater.inflate(2131492903, null, false);
        int id = 2131296417;
        FrameLayout clickFrame = (FrameLayout) ViewFinder.findChildViewById(view, 2131296417);
        if (clickFrame != null) {
            id = 2131296664;
            LinearLayout bannerContainer = (LinearLayout) ViewFinder.findChildViewById(view, 2131296664);
            if (bannerContainer != null) {
                id = 2131296675;
                LinearLayout clickLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131296675);
                if (clickLayout != null) {
                    id = 2131296951;
                    // Only checked for presence; this view is not kept in the binding.
                    if ((LinearLayout) ViewFinder.findChildViewById(view, 2131296951) != null) {
                        id = 2131297234;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131297234);
                        if (recyclerView != null) {
                            id = 2131297326;
                            Switch locationSwitch = (Switch) ViewFinder.findChildViewById(view, 2131297326);
                            if (locationSwitch != null) {
                                id = 2131297394;
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131297394);
                                if (toolbar != null) {
                                    return new MyLocationBinding((RelativeLayout) view, clickFrame, bannerContainer,
                                            clickLayout, recyclerView, locationSwitch, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        myLocationActivity = this;
        presenter = new LocationPresenter(this);
        // Attached right away, because presenter.view is read a few lines below.
        presenter.attachView(this);
        // The presenter, not the activity, is registered with EventBus, so it is the presenter
        // that receives the events.
        EventBus.getDefault().register(presenter);
        adManager = new AdManager(this, getLifecycle());
        locationAdapter = new LocationHolder(myLocationActivity, this);
        ((MyLocationBinding)binding).recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((MyLocationBinding)binding).recyclerView.setAdapter(locationAdapter);
        // The stored setting is applied through the presenter's attached view, which is cast back
        // to MyLocationActivity; if no view is attached, neither the flag nor the switch is set.
        boolean enabled = presenter.settingsStore.isLocationEnabled();
        BaseView attachedView = presenter.view;
        if (attachedView != null) {
            MyLocationActivity activity = (MyLocationActivity) (LocationView) attachedView;
            activity.locationEnabled = enabled;
            ((MyLocationBinding) activity.binding).locationSwitch.setChecked(enabled);
        }
        // Locations are requested only after the adapter is set on the list.
        presenter.loadLocations();

        // With an in-app purchase the banner area is hidden; otherwise a banner is loaded into it.
        if (AdsTestUtils.isInAppPurchase(myLocationActivity)) {
            ((MyLocationBinding)binding).bannerContainer.setVisibility(View.GONE);
        } else {
            adManager.initBannerOther(((MyLocationBinding)binding).bannerContainer);
        }
    }

    @Override
    public final void handleBack() {
        // The caller receives RESULT_OK with KEY_POSITION_ADDRESS set to 0, and then the activity
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("KEY_POSITION_ADDRESS", DEFAULT_INDEX);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each view gets a listener holding this activity and a numeric code; the handling for each
     * code lives in those listener classes.
     */
    @Override
    public final void initListeners() {
        ((MyLocationBinding)binding).toolbar.setNavigationOnClickListener(new ClickListener(this, 0));
        ((MyLocationBinding)binding).locationSwitch.setOnCheckedChangeListener(new ChipCheckListener(this, 1));
        ((MyLocationBinding)binding).clickFrame.setOnClickListener(new ClickListener(this, 1));
        ((MyLocationBinding)binding).clickLayout.setOnClickListener(new ClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Objects.nonNull(myLocationActivity)) {
            AppTrackingUtils.sendLogScreenView(myLocationActivity, "my_location_view");
        }
    }

    @Override
    public final void onDestroy() {
        // The presenter's view is detached before the base class teardown runs.
        presenter.detachView();
        super.onDestroy();
    }
}
