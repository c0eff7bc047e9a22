// Stand-in for the Google Maps SDK's TileOverlay (not served): the map asks its provider for the tiles it shows.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TileOverlay {
    private final GoogleMap map;
    public final TileProvider provider;
    /** Fetched tiles by "zoom/x/y", and the keys asked for. */
    public final Map<String, Bitmap> tiles = new ConcurrentHashMap<>();
    public final Set<String> requested = ConcurrentHashMap.newKeySet();
    private float transparency;
    private boolean visible = true;

    public TileOverlay(GoogleMap map, TileOverlayOptions options) {
        this.map = map;
        this.provider = options.provider;
        this.transparency = options.transparency;
    }

    public float getTransparency() { return transparency; }
    public boolean isVisible() { return visible; }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
        map.changed();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.changed();
    }

    public void remove() {
        map.tileOverlays.remove(this);
        map.changed();
    }
}
