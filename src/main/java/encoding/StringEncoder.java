/*
 * Resolves a stored layer setting, matched by product key or enum name, to a RadarLayer and its
 * key or icon, and reads frame times from a parsed RadarTitleModel. Both frame readers go through
 * latest, which takes entry 0 of the layer's series list and gives null for any missing level, so
 * callers get 0 or an empty array instead of an exception.
 */
package encoding;

import com.velreza.liveradar.weathermap.ui.maps.ibm.model.radar.RadarTitleModel;

import java.util.List;

import radarlayer.RadarLayer;

/**
 * Maps the stored radar layer setting to its layer, and reads a layer's frame times from the
 * product set.
 */
public final class StringEncoder {
    /** The layer whose key or name is given, ignoring case; the radar forecast otherwise. */
    public static RadarLayer layerFor(String key) {
        // Layers are tried in declaration order, so the first match wins; a null key matches
        // nothing and falls through to the radar forecast.
        for (RadarLayer layer : RadarLayer.values()) {
            if (layer.id.equalsIgnoreCase(key) || layer.name().equalsIgnoreCase(key)) {
                return layer;
            }
        }
        return RadarLayer.RADAR_FORECAST;
    }

    public static int iconFor(String key) {
        return layerFor(key).iconRes;
    }

    /** The product key of the stored layer setting. */
    public static String encode(String setting) {
        return layerFor(setting).id;
    }

    private static RadarTitleModel.Frame latest(RadarTitleModel model, String id) {
        if (model == null || model.seriesInfo == null || model.seriesInfo.get(id) == null) {
            return null;
        }
        List<RadarTitleModel.Frame> series = model.seriesInfo.get(id).series;
        return series == null || series.isEmpty() ? null : series.get(0);
    }

    /** The run time of the layer's newest series, or 0 when the product set has none. */
    public static long getLatestFrame(RadarTitleModel model, String id) {
        RadarTitleModel.Frame frame = latest(model, id);
        return frame == null ? 0L : frame.ts;
    }

    /** The forecast times of the layer's newest series, in order; empty when there are none. */
    public static long[] getFrameTimes(RadarTitleModel model, String id) {
        RadarTitleModel.Frame frame = latest(model, id);
        if (frame == null || frame.fts == null) {
            return new long[0];
        }
        long[] times = new long[frame.fts.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = frame.fts.get(i);
        }
        // Sorting ascending orders the array whatever the reply's list order, so [300, 100, 200]
        // becomes [100, 200, 300].
        java.util.Arrays.sort(times);
        return times;
    }
}
