/*
 * Kept by the ViewModel framework across configuration changes, so both screens see the same
 * values for as long as the owning scope lives.
 */
package mainui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.sale.FlashSaleManager;

import com.core.adslib.sdk.iap.inapp.model.IAPModel;

/**
 * State shared by the main screen and its settings tab: the IAP model last handed in by the IAP
 * flow, and the flash sale with its live active, remaining and finished values.
 */
public final class SettingsViewModel extends AndroidViewModel {
    /**
     * Holds null until the IAP flow posts a model; an observer gets the latest value when it
     * starts observing.
     */
    public final MutableLiveData<IAPModel> iapState = new MutableLiveData<>();
    public final FlashSaleManager saleState;

    public SettingsViewModel(Application application) {
        super(application);
        // Takes the shared FlashSaleManager for the application rather than building a new one.
        saleState = FlashSaleManager.getInstance(application);
    }
}
