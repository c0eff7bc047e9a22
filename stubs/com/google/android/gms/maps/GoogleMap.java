// Stand-in for the Google Maps SDK's GoogleMap (not served): a plain map that keeps the camera and what the code adds, draws it on the fragment's view and calls the click callbacks.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GoogleMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener {}
    public interface OnInfoWindowLongClickListener {}
    public interface OnMarkerDragListener {}
    public interface InfoWindowAdapter {}
    public interface OnGroundOverlayClickListener {}
    public interface OnPolygonClickListener {}
    public interface OnPolylineClickListener {}

    private static final ExecutorService TILES = Executors.newSingleThreadExecutor();
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<TileOverlay> tileOverlays = new ArrayList<>();
    public LatLng target = new LatLng(0, 0);
    public float zoom = 5;
    public Marker infoWindowMarker;
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private final View view;

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    /**
     * This and the setters below keep nothing, so these listeners are never called, the adapter
     * never draws an info window and indoor maps are unaffected, unlike the SDK, which uses them
     * all.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {}
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener l) {}
    public void setOnMarkerDragListener(OnMarkerDragListener l) {}
    public void setInfoWindowAdapter(InfoWindowAdapter a) {}
    public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener l) {}
    public void setOnPolygonClickListener(OnPolygonClickListener l) {}
    public void setOnPolylineClickListener(OnPolylineClickListener l) {}
    public void setIndoorEnabled(boolean enabled) {}

    public boolean setMapStyle(com.google.android.gms.maps.model.MapStyleOptions style) {
        // No style is parsed or applied here: any non-null style gives true, whereas the SDK
        // returns false for a style it cannot parse.
        return style != null;
    }

    public Marker addMarker(MarkerOptions options) { return add(markers, new Marker(this, options)); }
    public Polygon addPolygon(PolygonOptions options) { return add(polygons, new Polygon(this, options)); }
    public Polyline addPolyline(PolylineOptions options) { return add(polylines, new Polyline(this, options)); }
    public TileOverlay addTileOverlay(TileOverlayOptions options) { return add(tileOverlays, new TileOverlay(this, options)); }

    private <T> T add(List<T> list, T item) {
        list.add(item);
        changed();
        return item;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom >= 0) zoom = update.zoom;
        changed();
    }

    /**
     * Jumps at once; the SDK moves the camera in an animation.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
        tileOverlays.clear();
        changed();
    }

    /** Redraws, and fetches on a worker thread the tiles of each shown overlay that cover the view. */
    public void changed() {
        view.postInvalidate();
        // The zoom is cut to a whole level, so 5.7 fetches and draws as 5; the SDK renders
        // fractional zoom levels in between.
        int z = (int) zoom, n = 1 << z;
        double[] c = pixel(target, z);
        int w = Math.max(view.getWidth(), 256), h = Math.max(view.getHeight(), 256);
        int x0 = (int) Math.floor((c[0] - w / 2.0) / 256), x1 = (int) Math.floor((c[0] + w / 2.0) / 256);
        int y0 = (int) Math.floor((c[1] - h / 2.0) / 256), y1 = (int) Math.floor((c[1] + h / 2.0) / 256);
        for (TileOverlay overlay : new ArrayList<>(tileOverlays)) {
            if (!overlay.isVisible() || overlay.getTransparency() >= 1f) continue;
            for (int x = x0; x <= x1; x++) {
                for (int y = Math.max(0, y0); y <= Math.min(n - 1, y1); y++) {
                    String key = z + "/" + x + "/" + y;
                    if (!overlay.requested.add(key)) continue;
                    int tx = ((x % n) + n) % n, ty = y;
                    TILES.execute(() -> {
                        Tile tile = overlay.provider.getTile(tx, ty, z);
                        Bitmap bitmap = tile == null || tile.data == null ? null
                                : BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                        if (bitmap != null) {
                            overlay.tiles.put(key, bitmap);
                            view.postInvalidate();
                        }
                    });
                }
            }
        }
    }

    /** Web Mercator world pixel of a point at a zoom level, 256 pixels a tile. */
    public static double[] pixel(LatLng p, int z) {
        double size = 256.0 * (1 << z), s = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size};
    }

    float[] toScreen(LatLng p) {
        double[] c = pixel(target, (int) zoom), q = pixel(p, (int) zoom);
        return new float[]{(float) (q[0] - c[0] + view.getWidth() / 2.0), (float) (q[1] - c[1] + view.getHeight() / 2.0)};
    }

    void draw(Canvas canvas) {
        int z = (int) zoom;
        double[] c = pixel(target, z);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (TileOverlay overlay : new ArrayList<>(tileOverlays)) {
            if (!overlay.isVisible()) continue;
            paint.setAlpha(Math.round(255 * (1 - overlay.getTransparency())));
            for (java.util.Map.Entry<String, Bitmap> e : overlay.tiles.entrySet()) {
                String[] k = e.getKey().split("/");
                if (Integer.parseInt(k[0]) != z) continue;
                float left = (float) (Integer.parseInt(k[1]) * 256 - c[0] + view.getWidth() / 2.0);
                float top = (float) (Integer.parseInt(k[2]) * 256 - c[1] + view.getHeight() / 2.0);
                canvas.drawBitmap(e.getValue(), null, new android.graphics.RectF(left, top, left + 256, top + 256), paint);
            }
        }
        paint.setAlpha(255);
        for (Polygon polygon : polygons) {
            Path path = path(polygon.getPoints(), true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(polygon.getStrokeColor());
            paint.setStrokeWidth(polygon.getStrokeWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : polylines) {
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path(polyline.getPoints(), false), paint);
        }
        for (Marker marker : markers) {
            if (!marker.isVisible()) continue;
            float[] p = toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().bitmap;
            if (icon != null) {
                canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFFE53935);
                canvas.drawCircle(p[0], p[1] - 12, 12, paint);
            }
        }
    }

    private Path path(List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            float[] p = toScreen(points.get(i));
            if (i == 0) path.moveTo(p[0], p[1]); else path.lineTo(p[0], p[1]);
        }
        if (close) path.close();
        return path;
    }

    /** A tap on a marker goes to the marker click listener; unless it consumes it, the marker's info window opens. */
    public boolean click(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            float[] p = toScreen(marker.getPosition());
            if (Math.abs(p[0] - x) <= 48 && y <= p[1] + 8 && y >= p[1] - 96) {
                // Only the info window marker is set; the SDK, when the listener returns false or
                // is absent, also moves the camera to the marker.
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    infoWindowMarker = marker;
                }
                return true;
            }
        }
        infoWindowMarker = null;
        return false;
    }
}
