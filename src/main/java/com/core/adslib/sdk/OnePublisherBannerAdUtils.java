/*
 * Builds and loads two Google Mobile Ads banner views for one activity: an anchored adaptive
 * banner sized to a container passed in, and an inline adaptive banner attached to a frame set
 * separately. The constructor registers the instance on the activity's lifecycle, so pause, resume
 * and destroy reach both views without further calls. Each load path checks for a purchase and
 * network connectivity, attaches click, load and paid-event listeners, then requests an ad. A
 * container receives its view only when onAdLoaded fires, or, for the inline banner, when
 * setFrameBannerInline is called. Paid events go to three revenue trackers under the "BannerAd"
 * label.
 */
package com.core.adslib.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.MyTracking;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import androidx.appcompat.app.AppCompatActivity;

public class OnePublisherBannerAdUtils implements DefaultLifecycleObserver {
    /**
     * The constructor appends the activity's simple class name, so log lines tell instances apart.
     */
    private String TAG = "OnePublisherBanner ";
    private AdView publisherAdView;
    /**
     * Kept as a field so that a frame supplied later through setFrameBannerInline can still
     * receive this view.
     */
    private AdView publisherInlineAdView;
    private Activity activity;
    /**
     * May still be null when the inline ad finishes loading; addViewToContainer then returns
     * without doing anything.
     */
    private FrameLayout frBannerInline;

    /**
     * The activity must already have a lifecycle to observe; its onPause, onResume and onDestroy
     * drive the AdView calls further down.
     */
    public OnePublisherBannerAdUtils(AppCompatActivity activity) {
        this.activity = activity;
        TAG += this.activity.getClass().getSimpleName();
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Each call creates a new AdView and stores it in publisherInlineAdView, so lifecycle
     * forwarding and setFrameBannerInline act only on the latest one.
     */
    private void loadBannerInline(Activity activity, String idAds, AdSize adSize) {
        if (activity == null || idAds == null) {
            return;
        }
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        publisherInlineAdView = new AdView(activity);
        publisherInlineAdView.setAdUnitId(idAds);
        publisherInlineAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdsTestUtils.logs(TAG, "onAdClicked");
                AdsTestUtils.updateClickAds(activity);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Uses whatever frame is set at load time; if none is set yet, the loaded view
                // stays detached until setFrameBannerInline supplies one.
                addViewToContainer(frBannerInline, publisherInlineAdView);
            }
        });
        publisherInlineAdView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                MyTracking.trackRevenueAdmobFirebase(activity, adValue, publisherInlineAdView.getResponseInfo().getLoadedAdapterResponseInfo(), idAds, "BannerAd");
                MyTracking.trackAdRevenueAdmobAppsFlyer(activity, adValue, idAds, "BannerAd");
                MyTracking.trackAdRevenueFacebook(activity,adValue, publisherInlineAdView.getResponseInfo(), idAds,"BannerAd");
            }
        });

        // The size is set before the connectivity check, so when offline the method returns
        // leaving a configured but unloaded view in the field.
        publisherInlineAdView.setAdSize(adSize);

        if (!NetworkUtil.isNetworkConnect(activity)) {
            return;
        }
        if (!publisherInlineAdView.isLoading()) {
            AdRequest adRequest = AdsTestUtils.getDefaultBannerAdRequest(activity);
            publisherInlineAdView.loadAd(adRequest);
        }
    }

    public void initBannerInline(String idAds) {
        if (activity == null) {
            return;
        }
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        // Inline adaptive size for a 320 dp width with a 320 dp maximum height; the actual height
        // comes from the ad that is served.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(320, 320);
        loadBannerInline(activity, idAds, adSize);
    }

    public void initBannerAdaptive(ViewGroup adContainerView, String idAds, boolean isMapping) {
        if (activity == null) {
            return;
        }
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        // The size comes from the container's current width, so a call before layout falls back to
        // the full screen width (see getAdSize).
        AdSize adSize = getAdSize(activity, adContainerView);
        loadBanner(activity, adContainerView, idAds, adSize, isMapping);
    }

    private void loadBanner(Activity activity, ViewGroup adContainerView, String idAds, AdSize adSize, boolean isMapping) {
        if (activity == null || idAds == null) {
            return;
        }
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        publisherAdView = new AdView(activity);
        publisherAdView.setAdUnitId(idAds);
        publisherAdView.setAdListener(new AdListener() {

            // Sets the container's layout height to the ad height in pixels, e.g. a 50 dp ad at
            // density 2.75 gives 137.5, rounded to 138 px.
            private void updateHeightAdView() {
                if (publisherAdView != null && publisherAdView.getAdSize() != null) {
                    ViewGroup.LayoutParams layoutParams = adContainerView.getLayoutParams();
                    layoutParams.height = dpToPx(publisherAdView.getAdSize().getHeight(), activity);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (adContainerView != null) {
                    // A click hides the whole container, so the banner disappears once the user
                    // taps it.
                    adContainerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing and opening the ad's overlay both re-apply the container height from the
                // ad's size.
                updateHeightAdView();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container is emptied first so the banner replaces any earlier view or
                // placeholder instead of being added beside it.
                if (adContainerView != null) {
                    adContainerView.setVisibility(View.VISIBLE);
                    adContainerView.removeAllViews();
                    adContainerView.addView(publisherAdView);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                updateHeightAdView();
            }
        });

        publisherAdView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                MyTracking.trackRevenueAdmobFirebase(activity, adValue, publisherAdView.getResponseInfo().getLoadedAdapterResponseInfo(), idAds, "BannerAd");
                MyTracking.trackAdRevenueAdmobAppsFlyer(activity, adValue, idAds, "BannerAd");
                MyTracking.trackAdRevenueFacebook(activity,adValue, publisherAdView.getResponseInfo(), idAds,"BannerAd");
            }
        });
        publisherAdView.setAdSize(adSize);
        if (!NetworkUtil.isNetworkConnect(activity)) {
            return;
        }
        if (!publisherAdView.isLoading()) {
            // isMapping picks the banner-specific request from AdsTestUtils; otherwise the general
            // default request is used.
            AdRequest adRequest = isMapping ? AdsTestUtils.getDefaultBannerAdRequest(activity) : AdsTestUtils.getDefaultAdRequest(activity);
            publisherAdView.loadAd(adRequest);
        }
    }

    /**
     * Converts a width in pixels to dp for the anchored adaptive size: the container width, or the
     * screen width when the container is unmeasured (width 0). For example 1080 px at density 3.0
     * gives 360 dp, and 1080 / 2.75 = 392.7 is truncated to 392.
     */
    private AdSize getAdSize(Activity activity, ViewGroup adContainerView) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Detaches the view from any previous parent first, because addView throws when a view already
     * has one; this empties the whole old parent, not just this view. Any exception is swallowed,
     * so the caller gets no signal of failure.
     */
    public void addViewToContainer(ViewGroup viewGroup, View view) {
        try {
            if (viewGroup == null || view == null) return;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            viewGroup.setVisibility(View.VISIBLE);
            viewGroup.removeAllViews();
            viewGroup.addView(view);
        } catch (Exception ignored) {
        }
    }

    /**
     * If an inline AdView already exists it is moved into this frame at once, even when its ad has
     * not loaded yet; otherwise onAdLoaded attaches it later.
     */
    public void setFrameBannerInline(FrameLayout viewGroup) {
        this.frBannerInline = viewGroup;
        if (publisherInlineAdView != null) {
            addViewToContainer(frBannerInline, publisherInlineAdView);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Both views are destroyed with the activity, but the fields still hold their references
        // afterwards.
        onAdDestroy();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        onAdResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        onAdPause();
    }

    /**
     * Each field is null until its matching init method has run, hence the separate checks.
     */
    private void onAdPause() {
        AdsTestUtils.logs(TAG, "onAdPause");
        if (publisherAdView != null) {
            publisherAdView.pause();
        }
        if (publisherInlineAdView != null) {
            publisherInlineAdView.pause();
        }
    }

    private void onAdResume() {
        AdsTestUtils.logs(TAG, "onAdResume");
        if (publisherAdView != null) {
            publisherAdView.resume();
        }
        if (publisherInlineAdView != null) {
            publisherInlineAdView.resume();
        }
    }

    private void onAdDestroy() {
        if (publisherAdView != null) {
            publisherAdView.destroy();
        }
        if (publisherInlineAdView != null) {
            publisherInlineAdView.destroy();
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 50 dp at density 2.625 gives 131.25, which becomes 131.
     */
    private int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

}
