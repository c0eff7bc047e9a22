package maps.listeners;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.core.MapDelegateBase;

/**
 * Map delegate for polylines; it registers itself with the GoogleMap only when a map is present.
 */
public final class PolylineClickDelegate extends MapDelegateBase implements GoogleMap.OnPolylineClickListener {
    @Override
    public final void removeFromMap(Object obj) {
        // Anything that is not a Polyline throws ClassCastException here.
        Polyline polyline = (Polyline) obj;
        try {
            polyline.a.zzp();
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
                googleMap.a.L0(new com.google.android.gms.maps.h_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public PolylineClickDelegate(GoogleMap googleMap) {
        super(googleMap);
    }
}
