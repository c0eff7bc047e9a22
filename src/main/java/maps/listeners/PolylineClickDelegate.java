/*
 * Map delegate for polylines. removeFromMap removes the given polyline from the map.
 * registerListeners installs this object as the map's polyline click listener.
 */
package maps.listeners;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

import maps.core.MapDelegateBase;

public final class PolylineClickDelegate extends MapDelegateBase implements GoogleMap.OnPolylineClickListener {
    @Override
    public final void removeFromMap(Object obj) {
        // The argument must be a Polyline; anything else throws ClassCastException.
        Polyline polyline = (Polyline) obj;
        polyline.remove();
    }

    @Override
    public final void registerListeners() {
        GoogleMap googleMap = (GoogleMap) this.map;
        // When no map is present, no click listener is installed.
        if (googleMap != null) {
            googleMap.setOnPolylineClickListener(this);
        }
    }

    public PolylineClickDelegate(GoogleMap googleMap) {
        super(googleMap);
    }
}
