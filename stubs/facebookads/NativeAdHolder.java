// Stand-in for the Facebook mediation adapter's native ad (not served): holds the callback that
// its media view listener reports to.
package facebookads;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class NativeAdHolder {
    public MediationNativeAdCallback nativeCallback;
}
