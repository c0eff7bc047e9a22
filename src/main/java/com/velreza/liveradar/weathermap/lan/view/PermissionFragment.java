/*
 * Permission step of the language flow. It shows a button and, unless the user has an in-app
 * purchase, the host activity's native ad in a frame. The constructor registers a launcher for a
 * multiple-permission request, and setupViews installs a back-press handler on the host activity.
 * The button's click and the permission result are handled by helper objects that receive this
 * fragment. Screen views are logged on every resume.
 */
package com.velreza.liveradar.weathermap.lan.view;


import base.BackPressedHandler;
import app.ui.base.BindingFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import fragmentbinding.PermissionFragmentBinding;
import app.premium.ClickDispatcher;
import app.util.common.ViewFinder;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.customize.AmoNativeAd;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.lan.ChangeLanguageActivity;

import callbacks.PermissionResultCallback;

public class PermissionFragment extends BindingFragment<PermissionFragmentBinding> {
    public Context context;
    public ChangeLanguageActivity activity4;

    /**
     * Registered in the constructor because the androidx rules require activity-result launchers
     * to be registered before the fragment is created; the result is delivered to
     * PermissionResultCallback.
     */
    public final ActivityResultLauncher permissionLauncher;

    public PermissionFragment() {
        // Register the launcher with a callback
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionResultCallback(this, 5)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // context is only set in setupViews, so this log relies on setupViews having run.
        AppTrackingUtils.sendLogScreenView(
                context,
                "permission_frag_view");
    }

    @Override
    public PermissionFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131493012, container, false);
        // Same pattern as the other bindings: id names the view being checked, and the throw below
        // reports the first one that is missing.
        int id = 2131296485;
        MaterialCardView button = (MaterialCardView) ViewFinder.findChildViewById(view, 2131296485);
        if (button != null) {
            id = 2131296911;
            FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(view, 2131296911);
            if (frameContainer != null) {
                return new PermissionFragmentBinding((ConstraintLayout) view, button, frameContainer);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        this.context = getContext();
        // Casting fails unless the host is ChangeLanguageActivity, whose initViews must already
        // have created nativeAd.
        activity4 = (ChangeLanguageActivity) context;
        if (!AdsTestUtils.isInAppPurchase(context)) {
            AmoNativeAd nativeAd = activity4.nativeAd;
            {
                // Loads a fresh ad from the first entry of getNativeOtherAds into the same native
                // ad object that the language step used, then moves its display into this layout's
                // frame.
                nativeAd.loadAd(AdsTestUtils.getNativeOtherAds(context)[0]);
            }
            {
                binding.frameContainer.setVisibility(View.VISIBLE);
                nativeAd.setFrameContainerPermission(binding.frameContainer);
            }
        } else {
            {
                // GONE also removes the frame from layout, so purchasers get no empty ad space.
                binding.frameContainer.setVisibility(View.GONE);
            }
        }


        // The callback is tied to the activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        activity4.getOnBackPressedDispatcher().addCallback(activity4, new BackPressedHandler(this, 4));
    }

    @Override
    public void setupListeners() {
        binding.button.setOnClickListener(new ClickDispatcher(this, 28));
    }

}
