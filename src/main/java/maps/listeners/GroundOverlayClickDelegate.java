/*
 * Map delegate for ground overlays. removeFromMap removes the given overlay from the map.
 * registerListeners installs this object as the map's ground-overlay click listener.
 */
package maps.listeners;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;

import maps.core.MapDelegateBase;

public final class GroundOverlayClickDelegate extends MapDelegateBase implements GoogleMap.OnGroundOverlayClickListener {
    @Override
    public final void removeFromMap(Object obj) {
        // The argument must be a GroundOverlay; anything else throws ClassCastException.
        GroundOverlay groundOverlay = (GroundOverlay) obj;
        groundOverlay.remove();
    }

    @Override
    public final void registerListeners() {
        GoogleMap googleMap = (GoogleMap) this.map;
        // When no map is present, nothing is registered.
        if (googleMap != null) {
            googleMap.setOnGroundOverlayClickListener(this);
        }
    }

    public GroundOverlayClickDelegate(GoogleMap googleMap) {
        super(googleMap);
    }
}
