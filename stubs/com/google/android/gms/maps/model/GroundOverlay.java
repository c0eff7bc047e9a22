// Stand-in for the Google Maps SDK's GroundOverlay (not served): the code only removes ground overlays.
package com.google.android.gms.maps.model;

public final class GroundOverlay {
    public boolean removed;

    /**
     * Only sets the flag; the SDK takes the overlay off the map.
     */
    public void remove() {
        removed = true;
    }
}
