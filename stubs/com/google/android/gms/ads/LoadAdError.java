// Stand-in for Google Mobile Ads' LoadAdError (not served). With no ads service every load fails
// with "no fill", reported later on the main thread as the SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public ResponseInfo getResponseInfo() { return null; }

    /** Notes the request for adUnitId and posts a no-fill error to the callback on the main looper. */
    public static void reportNoFill(String adUnitId, Consumer<LoadAdError> callback) {
        MobileAds.noteRequest(adUnitId);
        new Handler(Looper.getMainLooper()).post(() ->
                callback.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }
}
