package maps.listeners;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.core.MapDelegateBase;

/**
 * Map delegate for ground overlays; it registers itself with the GoogleMap only when a map is
 * present.
 */
public final class GroundOverlayClickDelegate extends MapDelegateBase implements GoogleMap.OnGroundOverlayClickListener {
    @Override
    public final void removeFromMap(Object obj) {
        // Anything that is not a GroundOverlay throws ClassCastException here.
        GroundOverlay groundOverlay = (GroundOverlay) obj;
        try {
            groundOverlay.a.zzn();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void registerListeners() {
        GoogleMap googleMap = (GoogleMap) this.map;
        // With no map, nothing is registered and no error is raised.
        if (googleMap != null) {
            try {
                googleMap.a.c0(new com.google.android.gms.maps.f_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public GroundOverlayClickDelegate(GoogleMap googleMap) {
        super(googleMap);
    }
}
