/*
 * Plain public fields for Gson to fill. No field carries a SerializedName, so each field name must
 * match its JSON key exactly.
 */
package com.velreza.liveradar.weathermap.ui.maps.ibm.model.radar;

import java.util.List;
import java.util.Map;

/**
 * The radar products' frame times, as the tile server's product set gives them: for each product
 * key (such as "radarFcst"), its series of run times, newest first, each with the forecast times
 * that run has tiles for.
 */
public class RadarTitleModel {
    public Map<String, Series> seriesInfo;

    public static class Series {
        public List<Frame> series;
    }

    public static class Frame {
        public long ts;
        public List<Long> fts;
    }
}
