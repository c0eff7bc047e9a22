/*
 * Adapter whose interfaces each serve one kind. The rewarded-ad callbacks treat target as a
 * MainActivity or RadarFragment, getRoot casts it to a View, and the reply methods cast it to
 * ResponseCallback and forward. Every rewarded callback first dismisses the progress dialog.
 */
package com.facebook.appevents;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.core.adslib.sdk.RewardedVideoListener;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import app.binding.MainScreenBinding;
import app.network.ResponseCallback;
import app.radar.RadarFragment;
import app.support.CommonUtils;
import helper.AppHelper;

/**
 * One adapter, several jobs by kind: 10 and 13 hear a rewarded ad shown for MainActivity and for
 * RadarFragment, 16 is the binding of a plain LinearLayout root, 17 hands a reply on to the
 * ResponseCallback it wraps.
 */
public final class f_2 implements RewardedVideoListener, ViewBinding, ResponseCallback {
    public final Object target;
    public final int kind;

    /**
     * target is stored without checks; each method's cast assumes the kind matches its target.
     */
    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onUnlockFeatures() {
        AppHelper.dismissProgressDialog();
        // Kind 13 takes the fragment's context field; any other kind treats target itself as the
        // MainActivity.
        Context context = kind == 13 ? ((RadarFragment) target).context : (MainActivity) target;
        // The reward unlocks the features for two hours from now (AppHelper.isFeatureUnlockedRecently).
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("KEY_TIME_UNLOCK_FEATURE", System.currentTimeMillis()).apply();
        if (kind == 13) {
            // The radar screen swaps its locked list for the radar, as setupViews does when unlocked.
            MainScreenBinding binding = (MainScreenBinding) ((RadarFragment) target).binding;
            binding.listContainer.setVisibility(View.GONE);
            binding.arrowImage.setVisibility(View.VISIBLE);
            binding.searchButton.setVisibility(View.VISIBLE);
            binding.contentFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRetryVideoReward() {
        AppHelper.dismissProgressDialog();
        // Only kind 10 offers a retry; on the radar screen a closed ad only clears the dialog.
        if (kind == 10) {
            // The ad was closed before its reward: the home screen offers it once more.
            MainActivity activity = (MainActivity) target;
            CommonUtils.showConfirmDialog(activity, activity);
        }
    }

    @Override
    public void onRewardedVideoAdLoadedFail() {
        // A failed load only clears the dialog, and the features stay locked.
        AppHelper.dismissProgressDialog();
    }

    @NonNull
    @Override
    public View getRoot() {
        // Valid only for kind 16, where target is the root View.
        return (View) target;
    }

    /**
     * Kind 17: both reply methods pass apiType and the body or error unchanged to the wrapped
     * callback.
     */
    @Override
    public void onResponse(int apiType, String responseBody) {
        ((ResponseCallback) target).onResponse(apiType, responseBody);
    }

    @Override
    public void onError2(int apiType, String error) {
        ((ResponseCallback) target).onError2(apiType, error);
    }
}
