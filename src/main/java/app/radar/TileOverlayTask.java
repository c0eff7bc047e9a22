/*
 * Shows the radar tile overlay for one zoom level on the fragment's map, reusing an overlay
 * already built for that zoom. It reads the presenter and map from the RadarFragment when it runs
 * and does nothing while either is null. The presenter's overlay cache and its current tileOverlay
 * field are shared state. Each run fades the previous overlay out, then makes the chosen overlay
 * current and sets its transparency from the fragment's highlight flag.
 */
package app.radar;

import provider.RadarTileProvider;

import app.support.CommonUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.HashMap;

public final class TileOverlayTask implements Runnable {
    public final long xTile;
    public final long yTile;
    public final int zoom;
    public final RadarFragment mapFragment;

    public TileOverlayTask(RadarFragment mapFragment, long xTile, long yTile, int zoom) {
        this.mapFragment = mapFragment;
        this.xTile = xTile;
        this.yTile = yTile;
        this.zoom = zoom;
    }

    @Override
    public final void run() {
        long xTile = this.xTile;
        long yTile = this.yTile;
        int zoom = this.zoom;
        RadarFragment mapFragment = this.mapFragment;
        LocationRepository presenter = mapFragment.presenter;
        if (presenter == null) {
            return;
        }
        GoogleMap map = mapFragment.map;
        if (map == null) {
            return;
        }
        boolean highlightTheColors = mapFragment.highlightOverlay;
        try {
            TileOverlay previousOverlay = presenter.tileOverlay;
            // Transparency 1.0 hides the previous overlay without removing it, so it stays in the
            // cache for reuse.
            if (previousOverlay != null) {
                previousOverlay.setTransparency(1.0f);
            }

            HashMap overlayCache = presenter.overlayCache;
            // The cache is keyed by zoom alone, so xTile and yTile only shape the provider the
            // first time a zoom is shown. Later runs for that zoom reuse the cached overlay
            // whatever tile they carry.
            if (!overlayCache.containsKey(zoom)) {
                RadarTileProvider tileProvider = new RadarTileProvider(presenter.tileUrlTemplate, xTile, yTile);

                TileOverlayOptions options = new TileOverlayOptions();
                options.tileProvider(tileProvider);

                presenter.tileOverlay = map.addTileOverlay(options);
                overlayCache.put(zoom, presenter.tileOverlay);
            } else {
                presenter.tileOverlay = (TileOverlay) overlayCache.get(zoom);
            }

            TileOverlay tileOverlay = presenter.tileOverlay;
            if (tileOverlay == null) {
                return;
            }

            // Highlight mode draws tiles more faintly: transparency 0.85 leaves 15% opacity,
            // against 65% at 0.35.
            if (!highlightTheColors) {
                tileOverlay.setTransparency(0.35f);
                return;
            }
            tileOverlay.setTransparency(0.85f);
        } catch (Exception e) {
            CommonUtils.logDebug(e);
        }
    }
}
