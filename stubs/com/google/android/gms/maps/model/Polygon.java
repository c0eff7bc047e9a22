// Stand-in for the Google Maps SDK's Polygon (not served): a shape the map holds until it is removed.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polygon {
    private final GoogleMap map;
    private final PolygonOptions options;

    public Polygon(GoogleMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.points; }
    public int getFillColor() { return options.fillColor; }
    public int getStrokeColor() { return options.strokeColor; }
    public float getStrokeWidth() { return options.strokeWidth; }

    public void remove() {
        map.polygons.remove(this);
        map.changed();
    }
}
