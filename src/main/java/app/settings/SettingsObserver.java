/*
 * Forwards lifecycle-aware data changes to the settings fragment, which then redraws its ad
 * section; the type fixed at construction says which value type arrives.
 */
package app.settings;

import androidx.lifecycle.Observer;

import com.core.adslib.sdk.iap.inapp.model.IAPModel;

import app.sale.OneShotFlag;

/**
 * Refreshes the ad section of the settings screen when observed data changes;
 * the type selects which data is observed.
 */
public final class SettingsObserver implements Observer {
    private final int type;
    private final SettingsFragment fragment;

    public SettingsObserver(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object paramObject) {
        // Types 0 and 1 refresh on any value; each cast throws if the observed data has another
        // type.
        switch (type) {
            case 0:
                IAPModel iapModel = (IAPModel) paramObject;
                fragment.refreshAdSection();
                break;
            case 1:
                Boolean purchasedStatusChange = (Boolean) paramObject;
                fragment.refreshAdSection();
                break;
            default:
                OneShotFlag reloadEvent2 = (OneShotFlag) paramObject;
                SettingsFragment fragment2 = this.fragment;
                fragment2.getClass();
                // The refresh runs only when the event is non-null and its tryAcquire returns
                // true.
                if (reloadEvent2 != null && reloadEvent2.tryAcquire()) {
                    fragment2.refreshAdSection();
                }
                break;
        }
    }
}
