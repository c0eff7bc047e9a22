// Stand-in for the Pangle mediation adapter's interstitial ad (not served): holds the callback
// that its interaction listener reports to.
package pangle;

import com.google.android.gms.ads.mediation.MediationAdCallback;

public class PangleInterstitialAd {
    public MediationAdCallback adCallback;
}
