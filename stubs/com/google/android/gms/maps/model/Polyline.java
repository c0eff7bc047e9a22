// Stand-in for the Google Maps SDK's Polyline (not served): a line the map holds until it is removed.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private final PolylineOptions options;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.points; }
    public int getColor() { return options.color; }
    public float getWidth() { return options.width; }

    public void remove() {
        map.polylines.remove(this);
        map.changed();
    }
}
