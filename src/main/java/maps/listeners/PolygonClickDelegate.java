package maps.listeners;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.core.MapDelegateBase;

/**
 * Map delegate for polygons; it registers itself with the GoogleMap only when a map is present.
 */
public final class PolygonClickDelegate extends MapDelegateBase implements GoogleMap.OnPolygonClickListener {
    @Override
    public final void removeFromMap(Object obj) {
        // Anything that is not a Polygon throws ClassCastException here.
        Polygon polygon = (Polygon) obj;
        try {
            polygon.a.zzo();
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
                googleMap.a.M(new com.google.android.gms.maps.g_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public PolygonClickDelegate(GoogleMap googleMap) {
        super(googleMap);
    }
}
