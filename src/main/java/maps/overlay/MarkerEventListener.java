/*
 * Single-method callback: the entry's listener receives the Marker that was clicked.
 */
package maps.overlay;

import com.google.android.gms.maps.model.Marker;

/** Told when a map object of its entry is clicked. */
public interface MarkerEventListener {
    void onMarkerClick(Marker marker);
}
