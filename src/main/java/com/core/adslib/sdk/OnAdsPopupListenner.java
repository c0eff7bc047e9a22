/*
 * Only onAdsClose has to be written; the other two have empty defaults.
 */
package com.core.adslib.sdk;

/** Told when a popup ad (or the skip of one) is over, so the screen can go on. */
public interface OnAdsPopupListenner {
    void onAdsClose();

    default void onAdOpened() {}

    default void onPreloadIfNeed() {}
}
