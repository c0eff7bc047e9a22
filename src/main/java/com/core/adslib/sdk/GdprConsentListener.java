package com.core.adslib.sdk;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Closes the privacy options form reopened after a failed test ad load; its error is only logged.
 */
public final class GdprConsentListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            AdsTestUtils.logs("GDPRConsentManager", formError.getErrorCode() + ": " + formError.getMessage());
        }
    }
}
