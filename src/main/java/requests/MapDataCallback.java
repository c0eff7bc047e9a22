/*
 * Turns a list of storm path points into map objects and records them in the presenter's
 * TropicalStormLoader. Markers go into the "tropical" MapLayer, the path polyline into
 * loader.markers and the cone polygon into loader.storms. One MarkerClickDelegate is made on first
 * use and reused across calls. Each marker registers an entry whose listener opens StormInfoDialog
 * with the point read back from the marker's tag.
 */
package requests;

import android.graphics.Color;
import android.os.Bundle;

import app.data.storms.TropicalStormLoader;
import app.radar.LocationRepository;
import app.radar.RadarFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.storms.StormMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import layers.MapLayer;
import maps.listeners.MarkerClickDelegate;
import maps.listeners.MarkerEntry;
import weather.storm.ui.StormInfoDialog;

/**
 * Kind 24: draws the storms the loader fetches on the radar map: a marker for each path point,
 * which opens the storm dialog, the path as a line and the cone of uncertainty.
 */
public final class MapDataCallback {
    public final LocationRepository presenter;
    public final int kind;
    public final GoogleMap map;
    /** Takes the map's marker clicks, for the storm markers of every storm drawn. */
    public MarkerClickDelegate delegate;

    public MapDataCallback(LocationRepository presenter, int kind, GoogleMap map) {
        this.presenter = presenter;
        this.kind = kind;
        this.map = map;
    }

    public void showStorm(List<StormMarker> points) {
        TropicalStormLoader loader = presenter.loader;
        // With no map or no points, nothing is drawn and the loader's collections are left as they
        // are.
        if (map == null || points.isEmpty()) {
            return;
        }
        // The loader's collections are created on first use, so a loader that has never drawn
        // storms may still hold nulls.
        if (loader.stormIds == null) loader.stormIds = new HashMap();
        if (loader.storms == null) loader.storms = new ArrayList();
        if (loader.markers == null) loader.markers = new ArrayList();
        // Every call shares the one layer under "tropical", so a second storm adds its markers to
        // it rather than replacing the first storm's.
        MapLayer layer = (MapLayer) loader.stormIds.get("tropical");
        if (layer == null) {
            layer = new MapLayer();
            loader.stormIds.put("tropical", layer);
        }
        // Kept across calls so the markers of every storm drawn sit in the same entries map.
        if (delegate == null) {
            delegate = new MarkerClickDelegate(map);
        }
        PolylineOptions path = new PolylineOptions().color(Color.WHITE).width(4f);
        // A fill alpha of 0x55 out of 0xFF is about a third opaque (85/255), so the map shows
        // through the cone.
        PolygonOptions cone = new PolygonOptions().fillColor(0x55FFFFFF).strokeColor(Color.WHITE).strokeWidth(2f);
        // Right-side endpoints are inserted at the front, so the polygon runs out along the left
        // edge and back along the right as one closed ring. For points A, B, C the ring is A-left,
        // B-left, C-left, C-right, B-right, A-right.
        List<LatLng> right = new ArrayList<>();
        for (StormMarker point : points) {
            LatLng position = new LatLng(point.lat, point.lng);
            Marker marker = map.addMarker(new MarkerOptions().position(position).title(point.storm_name));
            // The click listener reads this tag back to fill the dialog.
            marker.setTag(point);
            layer.add(marker);
            MarkerEntry entry = new MarkerEntry(delegate);
            entry.listener = clicked -> showDialog((StormMarker) clicked.getTag());
            delegate.entries.put(marker, entry);
            path.add(position);
            cone.add(new LatLng(point.endpoint_left_lat, point.endpoint_left_lon));
            right.add(0, new LatLng(point.endpoint_right_lat, point.endpoint_right_lon));
        }
        loader.markers.add(map.addPolyline(path));
        loader.storms.add(map.addPolygon(cone.addAll(right)));
    }

    private void showDialog(StormMarker point) {
        // With no view attached, a marker click does nothing.
        if (presenter.view == null) {
            return;
        }
        StormInfoDialog dialog = new StormInfoDialog();
        Bundle args = new Bundle();
        // Putting the point in the arguments lets the dialog get it back when the fragment is
        // recreated.
        args.putSerializable("KEY_STORM_POINT", point);
        dialog.setArguments(args);
        dialog.show(((RadarFragment) presenter.view).getChildFragmentManager(), "StormInfoDialog");
    }
}
