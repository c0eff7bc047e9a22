/*
 * Map delegate for polygons. removeFromMap removes the given polygon from the map.
 * registerListeners installs this object as the map's polygon click listener.
 */
package maps.listeners;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

import maps.core.MapDelegateBase;

public final class PolygonClickDelegate extends MapDelegateBase implements GoogleMap.OnPolygonClickListener {
    @Override
    public final void removeFromMap(Object obj) {
        // The argument must be a Polygon; anything else throws ClassCastException.
        Polygon polygon = (Polygon) obj;
        polygon.remove();
    }

    @Override
    public final void registerListeners() {
        GoogleMap googleMap = (GoogleMap) this.map;
        // When no map is present, no click listener is installed.
        if (googleMap != null) {
            googleMap.setOnPolygonClickListener(this);
        }
    }

    public PolygonClickDelegate(GoogleMap googleMap) {
        super(googleMap);
    }
}
