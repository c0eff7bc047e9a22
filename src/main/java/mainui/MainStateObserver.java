/*
 * Feeds LiveData changes into MainActivity's premium top view. Each kind stores its value on the
 * activity, and every stored change is followed by updateTopView, so the view redraws from the
 * latest IAP model and sale flag.
 */
package mainui;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.sale.OneShotFlag;

import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

public final class MainStateObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public MainStateObserver(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                mainActivity.iapModel = (IAPModel) obj;
                mainActivity.updateTopView();
                return;
            case 1:
                Boolean isActive = (Boolean) obj;
                // A null Boolean counts as no active sale.
                mainActivity.saleActiveState = isActive != null ? isActive.booleanValue() : false;
                mainActivity.updateTopView();
                return;
            default:
                OneShotFlag singleFiredEvent = (OneShotFlag) obj;
                int state = MainActivity.DEFAULT_VALUE;
                // The event is handled only when tryAcquire returns true. A null event, or one for
                // which it returns false, leaves the sale state untouched.
                if (singleFiredEvent == null || !singleFiredEvent.tryAcquire()) {
                    return;
                }
                Log.d("MainActivity_TopView", "Sale FINISHED event received. Ensuring top view is updated.");
                mainActivity.saleActiveState = Boolean.FALSE.booleanValue();
                mainActivity.updateTopView();
                return;
        }
    }
}
