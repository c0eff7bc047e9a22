/*
 * Success callback of a last-location lookup that passes the result on to its LocationCenter; kind
 * is stored, but the same lookup runs for every kind.
 */
package app.tasks;

import android.location.Location;

import app.location.LocationCenter;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Resolves the device's last location to an address, or the IP's place when there is none. Kind 9
 * is the widget configuration's lookup, kind 27 the main screen's.
 */
public final class RefreshListener implements OnSuccessListener<Location> {
    public final LocationCenter locationCenter;
    public final int kind;

    public RefreshListener(LocationCenter locationCenter, int kind) {
        this.locationCenter = locationCenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Location location) {
        // A successful lookup can still yield no location, and then the IP-based lookup is used
        // instead.
        if (location != null) {
            locationCenter.fetchAddress(location.getLatitude(), location.getLongitude());
        } else {
            locationCenter.fetchAddressFromIp();
        }
    }
}
