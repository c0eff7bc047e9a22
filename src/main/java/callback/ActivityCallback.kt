/*
 * On onAdsClose, finishes the stored activity. onAdOpened and onPreloadIfNeed keep the interface's
 * empty defaults.
 */
package callback

import android.app.Activity
import com.core.adslib.sdk.OnAdsPopupListenner

/** Closes [activity] once the popup ad shown before leaving it is over. */
class ActivityCallback(@JvmField val activity: Activity, @JvmField val kind: Int) : OnAdsPopupListenner {
    override fun onAdsClose() {
        activity.finish()
    }
}
