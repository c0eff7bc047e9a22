// Stand-in for the Pangle mediation adapter's rewarded ad (not served): holds the callback that
// its interaction listener reports to.
package pangleads;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class AdCallbackHolder {
    public MediationRewardedAdCallback callback;
}
