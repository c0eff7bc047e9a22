/*
 * Each completed ad show only writes a log line tagged AppOpenManager with the kind appended, such
 * as "onShowAdComplete 24". No further work waits on it.
 */
package shared;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.OnShowAdCompleteListener;

/**
 * Shared listener whose kind says what it serves. Kind 24 is the app-open ad shown on resume,
 * where nothing waits for the ad to finish.
 */
public final class ValueFormatter implements OnShowAdCompleteListener {
    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onShowAdComplete() {
        AdsTestUtils.logs("AppOpenManager", "onShowAdComplete " + kind);
    }
}
