// Stand-in for the Pangle mediation adapter's error helper (not served).
package adapters;

import com.google.android.gms.ads.AdError;

public final class AdErrorFactory {
    public static AdError createAdError(int code, String message) {
        return new AdError(code, message, "com.pangle.ads");
    }
}
