// Stand-in for Google Mobile Ads' banner AdView (not served): an empty view whose loads report no
// fill to its AdListener, so nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    /**
     * The listener is stored but never called, since no ad ever loads here.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    public boolean isLoading() { return loading; }
    public ResponseInfo getResponseInfo() { return null; }

    public void loadAd(AdRequest request) {
        loading = true;
        LoadAdError.reportNoFill(adUnitId, error -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(error);
        });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() { adListener = null; }
}
