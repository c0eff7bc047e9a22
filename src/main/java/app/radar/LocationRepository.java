/*
 * Holds the radar screen's state and drives it. attachView and unregister gate every call that
 * touches the view, which is always cast to RadarFragment. loadRadar drops old overlays, derives
 * the layer, tile template and frame times from a product set, then shows frame 0 through
 * TileOverlayTask. loadLayer reruns loadRadar for another layer with the stored set, and
 * refreshLocation rebuilds the fire or quake markers from GeoJSON.
 */
package app.radar;

import android.content.Context;

import app.data.storms.TropicalStormLoader;
import app.ui.base.BaseView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.maps.ibm.model.radar.RadarTitleModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import encoding.StringEncoder;
import layers.MapLayer;
import radarlayer.RadarLayer;

/**
 * The radar screen's presenter: the saved addresses, the selected address's weather, the radar
 * product set and the tile overlay of each frame, and the storm and earthquake layers.
 */
public final class LocationRepository {
    public final Context context;
    public final AppSettingsStore repository;
    public final ArrayList addresses = new ArrayList();
    public final TropicalStormLoader loader;
    /**
     * Marker layers by key, "fire" or "quake", so each refresh can remove the layer it replaces.
     */
    public final HashMap cache = new HashMap();
    /** The tile overlay of each frame, by frame index. */
    public final HashMap overlayCache = new HashMap();
    public BaseView view;
    public RadarTitleModel radarTitle;
    /**
     * Set to false by RequestHandler when the product-set request ends.
     */
    public boolean loading;
    public TileOverlay tileOverlay;
    public String tileUrlTemplate;
    public RadarLayer layer = RadarLayer.RADAR_FORECAST;
    /**
     * Empty until a product set is loaded, so showFrame does nothing before then.
     */
    public long[] frameTimes = new long[0];

    public LocationRepository(Context context) {
        this.context = context;
        this.repository = new AppSettingsStore(context);
        this.loader = new TropicalStormLoader();
        this.loader.context = context;
        // The loader gets its context and this repository before anything can use it.
        this.loader.repository = this;
    }

    public void attachView(BaseView view) {
        this.view = view;
    }

    public void unregister() {
        this.view = null;
    }

    /** Shows the address's stored weather as the map marker. */
    public void loadAddress(long id) {
        Address address = repository.getAddress(id);
        // An unknown id or a detached view leaves the fragment untouched.
        if (address == null || view == null) {
            return;
        }
        RadarFragment fragment = (RadarFragment) view;
        fragment.address = address;
        fragment.weather = repository.getWeather(address.getFormatted_address());
        fragment.units = repository.getUnits();
        fragment.addRadarMarker();
    }

    /**
     * Takes the layer's frames from the product set and shows its newest frame; overlays made
     * before (the player's seek bar shows a frame as it is reset) are dropped.
     */
    public void loadRadar(RadarTitleModel model, String layerId, GoogleMap map) {
        // Reset runs first, so the previous layer's overlays leave the map before frames of the
        // new layer are made.
        reset();
        radarTitle = model;
        layer = StringEncoder.layerFor(layerId);
        tileUrlTemplate = "https://api.weather.com/v3/TileServer/tile/" + layer.id
                + "?ts={ts}&fts={fts}&xyz={x}:{y}:{z}&apiKey=YOUR_API_KEY";
        frameTimes = StringEncoder.getFrameTimes(model, layer.id);
        showFrame(0);
    }

    /** Drops the overlays of the previous layer. */
    public void reset() {
        for (Object overlay : overlayCache.values()) {
            ((TileOverlay) overlay).remove();
        }
        overlayCache.clear();
        tileOverlay = null;
    }

    public void loadLayer(Marker marker, RadarLayer radarLayer, String time) {
        // Without a stored product set or a view there is nothing to redraw; otherwise the stored
        // set is reloaded for radarLayer.
        if (radarTitle != null && view != null) {
            loadRadar(radarTitle, radarLayer.id, ((RadarFragment) view).map);
        }
    }

    /** Shows the tiles of the frame at index, hiding the frame shown before. */
    public void showFrame(int index) {
        // With frameTimes of length 3, only indexes 0 to 2 draw; an empty frameTimes draws
        // nothing.
        if (view == null || index < 0 || index >= frameTimes.length) {
            return;
        }
        long runTime = StringEncoder.getLatestFrame(radarTitle, layer.id);
        // Runs the task directly on the calling thread, with the layer's latest run time and this
        // frame's time.
        new TileOverlayTask((RadarFragment) view, runTime, frameTimes[index], index).run();
    }

    /**
     * Puts the points of a feature collection on the map as the layer of its kind, replacing the
     * one shown before.
     */
    public static void refreshLocation(LocationRepository repository, GoogleMap map, String json, int kind) {
        // Kind 2 is the wild-fire layer, the others the "quake" layer; each toggle removes its own.
        String key = kind == 2 ? "fire" : "quake";
        if (repository.cache.get(key) != null) {
            ((MapLayer) repository.cache.get(key)).removeFromMap();
        }
        MapLayer layer = new MapLayer();
        repository.cache.put(key, layer);
        try {
            JSONArray features = new JSONObject(json).getJSONArray("features");
            // A null map still replaces the cached layer, just with no markers.
            for (int i = 0; i < features.length() && map != null; i++) {
                // GeoJSON puts longitude first, so index 1 is latitude: [139.7, 35.6] becomes
                // LatLng(35.6, 139.7).
                JSONArray point = features.getJSONObject(i).getJSONObject("geometry").getJSONArray("coordinates");
                layer.add(map.addMarker(new MarkerOptions().position(new LatLng(point.getDouble(1), point.getDouble(0)))));
            }
        } catch (Exception e) {
            app.support.CommonUtils.logDebug(e);
        }
        // Runs after a parse failure too.
        if (repository.view != null) {
            ((RadarFragment) repository.view).onChildBack();
        }
    }
}
