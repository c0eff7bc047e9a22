/*
 * A single-method interface, so a lambda can serve as the listener.
 */
package com.core.adslib.sdk.openbeta;

/**
 * Told when an app-open ad has finished, or could not be shown.
 */
public interface OnShowAdCompleteListener {
    void onShowAdComplete();
}
