/*
 * Answers the share decision by asking AdsTestUtils.isInAppPurchase and passing its answer through
 * unchanged.
 */
package app.util.checks;

import android.content.Context;

import com.core.adslib.sdk.openbeta.AdsTestUtils;

/** Whether the share action sends the app link at once; otherwise it opens the invite screen. */
public final class AppChecks {
    public static boolean shouldShareDirectly(Context context) {
        return AdsTestUtils.isInAppPurchase(context);
    }
}
