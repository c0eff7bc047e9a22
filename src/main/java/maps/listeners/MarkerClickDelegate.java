/*
 * Map delegate for markers. It registers itself on the map for marker clicks, drags, info-window
 * clicks and long clicks, and as the info-window adapter. On a click it looks up the marker's
 * MarkerEntry in entries and passes the marker to that entry's listener.
 */
package maps.listeners;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import maps.core.MapDelegateBase;
import maps.overlay.MarkerEventListener;

import java.util.HashMap;

public final class MarkerClickDelegate extends MapDelegateBase implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener, GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowLongClickListener {
    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public final boolean onMarkerClick(Marker marker) {
        MarkerEventListener markerEventListener;
        // entries is read as a HashMap keyed by Marker. A marker with no entry, or an entry
        // without a listener, is ignored.
        MarkerEntry markerEntry = (MarkerEntry) ((HashMap) this.entries).get(marker);
        if (markerEntry == null) {
            return false;
        }
        if ((markerEventListener = markerEntry.listener) == null) {
            return false;
        }
        markerEventListener.onMarkerClick(marker);
        // Returns false in every case, so the map still runs its default click behaviour of moving
        // the camera and showing the info window.
        return false;
    }

    @Override
    public final void removeFromMap(Object obj) {
        Marker marker = (Marker) obj;
        marker.remove();
    }

    @Override
    public final void registerListeners() {
        // When no map is present, none of the listeners is registered.
        GoogleMap googleMap = (GoogleMap) this.map;
        if (googleMap != null) {
            googleMap.setOnInfoWindowClickListener(this);
            googleMap.setOnInfoWindowLongClickListener(this);
            googleMap.setOnMarkerClickListener(this);
            googleMap.setOnMarkerDragListener(this);
            // The map keeps one adapter, so this replaces any info-window adapter set before.
            googleMap.setInfoWindowAdapter(this);
        }
    }

    public MarkerClickDelegate(GoogleMap googleMap) {
        super(googleMap);
    }
}
