// Stand-in for the Google Maps SDK's TileOverlayOptions (not served).
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    TileProvider provider;
    float transparency;

    public TileOverlayOptions tileProvider(TileProvider provider) { this.provider = provider; return this; }
    public TileOverlayOptions transparency(float transparency) { this.transparency = transparency; return this; }
}
