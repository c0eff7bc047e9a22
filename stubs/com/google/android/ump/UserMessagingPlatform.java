// Stand-in for the User Messaging Platform (consent SDK, not served). No consent service is
// reachable: the update succeeds with no form required, ads may be requested (unless a test says
// the user refused), and a form "shown" is dismissed at once without error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static volatile boolean canRequestAds = true;

    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // The success listener runs before this call returns, whatever the parameters, unlike
            // the User Messaging Platform, which asks its consent service first and may report
            // failure.
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public boolean canRequestAds() { return canRequestAds; }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
    };

    private UserMessagingPlatform() {}

    /** For tests only: whether the user's consent lets ads be requested (true until set). */
    public static void setCanRequestAdsForTest(boolean allowed) { canRequestAds = allowed; }

    public static ConsentInformation getConsentInformation(Context context) { return INFORMATION; }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
