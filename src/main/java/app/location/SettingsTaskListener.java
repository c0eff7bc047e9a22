/*
 * One listener class serves four roles, picked by mode. Mode 0 is the success listener and mode 1
 * the failure listener of the location-settings task. Mode 2 receives addresses and mode 3
 * receives errors from LocationCenter.fetchAddress. onSuccess and onFailure do not read mode, so
 * which one runs depends only on where the instance was registered.
 */
package app.location;

import app.ui.base.EventSubscriber;

import app.support.CommonUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.velreza.liveradar.weathermap.data.model.address.Address;

import io.reactivex.rxjava3.functions.Consumer;

public final class SettingsTaskListener implements OnSuccessListener, OnFailureListener, Consumer {
    public final int mode;
    public final LocationCenter center;

    public SettingsTaskListener(LocationCenter locationCenter, int i) {
        this.mode = i;
        this.center = locationCenter;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        LocationSettingsResponse response = (LocationSettingsResponse) obj;
        EventSubscriber callback = this.center.callback;
        if (callback != null) {
            ((AddressCallback) callback).onSettingsSatisfied();
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        LocationCenter locationCenter = this.center;
        // The cast assumes the failure is an ApiException; any other exception type throws
        // ClassCastException here.
        Status status = ((ApiException) exc).getStatus();
        int i = status.getStatusCode();
        // Code 6 forwards the Status so the caller can resolve it. Code 8502 and every other code
        // both end in onLocationFailed.
        if (i == 6) {
            EventSubscriber callback = locationCenter.callback;
            if (callback != null) {
                ((AddressCallback) callback).onSettingsResolution(status);
            }
        } else if (i != 8502) {
            EventSubscriber callback2 = locationCenter.callback;
            if (callback2 != null) {
                ((AddressCallback) callback2).onLocationFailed();
            }
        } else {
            EventSubscriber callback3 = locationCenter.callback;
            if (callback3 != null) {
                ((AddressCallback) callback3).onLocationFailed();
            }
        }
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        switch (this.mode) {
            case 2:
                Address address = (Address) obj;
                EventSubscriber callback = this.center.callback;
                if (callback != null) {
                    ((AddressCallback) callback).onAddressResolved(address);
                    return;
                }
                return;
            default:
                // An error from either geocoder ends here and starts the IP-based lookup instead
                // of reaching the callback.
                Throwable th = (Throwable) obj;
                LocationCenter locationCenter = this.center;
                locationCenter.getClass();
                CommonUtils.logDebug("LocationCenter: Error in buildAddressWithLatLng: " + th.getMessage());
                locationCenter.fetchAddressFromIp();
                return;
        }
    }
}
