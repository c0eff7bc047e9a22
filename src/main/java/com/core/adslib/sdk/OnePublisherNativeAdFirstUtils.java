/*
 * Loads one native ad by trying a list of ad unit ids in order and shows it inside a frame the
 * caller supplies. initNativeAd stores the context, frame and layout, then either re-inflates the
 * ad already cached or resets the retry index and calls refreshAd. refreshAd shows a loading view
 * and requests the current id; each failure advances retryNative and calls refreshAd again. A
 * loaded ad passes through setCachedNativeAd, which destroys the previous ad, caches the new one
 * and inflates it into the frame. Callers reaching the class through getInstances share one cache,
 * so later initNativeAd calls on it show the same ad without a new request.
 */
package com.core.adslib.sdk;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.R;
import com.core.adslib.sdk.openbeta.MyTracking;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public class OnePublisherNativeAdFirstUtils implements DefaultLifecycleObserver {

    private final String TAG = "OnePublisherNative ";
    /**
     * Created by the first getInstances call; every caller of getInstances shares this object and
     * therefore its cached ad.
     */
    public static OnePublisherNativeAdFirstUtils instances;
    /**
     * Ad currently shown; kept after display so that a later initNativeAd re-inflates it instead
     * of loading again.
     */
    private NativeAd mNativeAdCache;

    /**
     * Set to true when a native ad loaded here is clicked; nothing in this class sets it back to
     * false.
     */
    public static boolean isClickAdsNative = false;

    /**
     * Index into the id array of the id being tried, which also equals the number of failed loads
     * in the current round.
     */
    private int retryNative = 0;
    private int layoutResourceGoogleId;
    /**
     * Context from the latest initNativeAd call, used for inflation, network checks, purchase
     * checks and revenue tracking.
     */
    private Context activity;
    private FrameLayout frameContainAds;

    /**
     * Id of the unit most recently requested; revenue events report this id.
     */
    private String nativeAdId;


    /**
     * Replaces whatever the frame holds with the loading placeholder; a null context or frame does
     * nothing, and an inflation error is only logged, leaving the frame empty.
     */
    public static void addLoadingViewToContainer(Context context, ViewGroup mAdFrameLayout) {
        if (mAdFrameLayout == null || context == null) {
            return;
        }
        try {
            mAdFrameLayout.removeAllViews();
            View loadingView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_native_loading_home_ads, mAdFrameLayout, false);
            mAdFrameLayout.addView(loadingView);
        } catch (Exception ex) {
            Log.e("Exception", "Error adding loading view" + ex.getMessage());
        }
    }
    public static OnePublisherNativeAdFirstUtils getInstances() {
        if (instances == null) {
            instances = new OnePublisherNativeAdFirstUtils();
        }
        return instances;
    }


    /**
     * The layout is inflated with a null root and cast, so its root element must be a NativeAdView
     * or a ClassCastException follows. If the frame is null the view is built but never attached.
     */
    private void inflateNativeAd(NativeAd nativeAd, int layoutResourceGoogleId) {
        NativeAdView adView = (NativeAdView) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutResourceGoogleId, null);
        nativeAd.setOnPaidEventListener(adValue -> {
            trackInflatedAdRevenue(nativeAd, adValue);
        });
        populateUnifiedNativeAdView(nativeAd, adView);

        if (frameContainAds != null) {
            frameContainAds.removeAllViews();
            frameContainAds.addView(adView);
        }
    }

    /**
     * Sends one paid event to three trackers; Objects.requireNonNull makes an ad without response
     * info throw NullPointerException here instead of passing null to the first tracker.
     */
    private void trackInflatedAdRevenue(NativeAd nativeAd, AdValue adValue) {
        MyTracking.trackRevenueAdmobFirebase(activity, adValue, Objects.requireNonNull(nativeAd.getResponseInfo()).getLoadedAdapterResponseInfo(), nativeAdId, "NativeAd");
        MyTracking.trackAdRevenueAdmobAppsFlyer(activity, adValue, nativeAdId, "NativeAd");
        MyTracking.trackAdRevenueFacebook(activity, adValue, mNativeAdCache.getResponseInfo(), nativeAdId, "NativeAd");

    }


    /**
     * Destroying the old ad before replacing it means only one native ad is held at a time; the
     * new ad is displayed at once.
     */
    private void setCachedNativeAd(NativeAd nativeAd) {
        // Loại bỏ quảng cáo Google cũ nếu có
        if (mNativeAdCache != null) {
            mNativeAdCache.destroy();
        }

        // Đặt quảng cáo Google mới
        mNativeAdCache = nativeAd;
        inflateNativeAd(nativeAd, layoutResourceGoogleId);
    }


    /**
     * The layout must contain these ids with matching types: TextView headline, body and
     * call-to-action, a MediaView and an ImageView icon. A missing body or call-to-action is
     * hidden with INVISIBLE so it keeps its space, while a missing icon uses GONE and frees it.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.native_media_view);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.adtitle));
        adView.setBodyView(adView.findViewById(R.id.adbody));
        adView.setCallToActionView(adView.findViewById(R.id.ctaBtn));
        adView.setIconView(adView.findViewById(R.id.adicon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called after the child views are filled so that the ad is bound to the finished view.
        adView.setNativeAd(nativeAd);

        // The video end callback only calls the default, so a video ad behaves the same as an
        // image ad here.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }


    /**
     * With a purchase the frame is left untouched. The stop test hides the frame once every id has
     * failed; for example with three ids, failures at indexes 0, 1 and 2 bring retryNative to 3.
     * An empty array hides it at once.
     */
    private void refreshAd(String[] nativeAdIds) {

        if(AdsTestUtils.isInAppPurchase(activity))
            return;

        if (retryNative >= nativeAdIds.length || nativeAdIds.length == 0) {
            if (frameContainAds != null)
                frameContainAds.setVisibility(View.GONE);
            return;
        }

        nativeAdId = nativeAdIds[retryNative];
        // The loading view is placed before the network check below, so offline the placeholder
        // stays and no further id is tried.
        OnePublisherNativeAdFirstUtils.addLoadingViewToContainer(activity, frameContainAds);
        AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdId);

        builder.forNativeAd(nativeAd -> setCachedNativeAd(nativeAd));

        // Video ads play with sound from the start.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(false).build();


        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder.withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                        AdsTestUtils.logs(TAG,"onAdFailedToLoad" + loadAdError.getMessage());
                                        // Moves to the next id; the recursive call reuses the same
                                        // array, so the stop test above ends the chain.
                                        retryNative++;
                                        refreshAd(nativeAdIds);
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        AdsTestUtils.logs(TAG,"onAdLoaded");
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        isClickAdsNative = true;
                                    }

                                })
                        .build();

        if (!NetworkUtil.isNetworkConnect(activity)) {
            return;
        }

        adLoader.loadAd(AdsTestUtils.getDefaultAdRequest(activity));
    }


    /**
     * Ids are fetched on every call but only used when nothing is cached. With a cached ad the new
     * frame gets a fresh view of that ad; otherwise loading starts again from the first id.
     */
    public void initNativeAd(Context context, FrameLayout frameContainAds, int layoutResourceGoogleId) {
        String[] nativeOtherAds = AdsTestUtils.getNativeOtherAds(context);
        this.layoutResourceGoogleId = layoutResourceGoogleId;
        this.frameContainAds = frameContainAds;
        this.activity = context;

        if (mNativeAdCache != null) {
             inflateNativeAd(mNativeAdCache, layoutResourceGoogleId);
            return;
        }
        retryNative = 0;
        refreshAd(nativeOtherAds);
    }

    /**
     * The lifecycle overrides only call the interface defaults.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

}
