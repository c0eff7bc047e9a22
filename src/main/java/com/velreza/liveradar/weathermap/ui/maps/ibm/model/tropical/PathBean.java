/*
 * Gson maps each point straight from the feed. lat, lon and heading are renamed to clearer field
 * names, the other fields keep their JSON names, and heading is a nested object.
 */
package com.velreza.liveradar.weathermap.ui.maps.ibm.model.tropical;

import com.google.gson.annotations.SerializedName;

/** One point of a storm's projected path, with the storm's strength and heading there. */
public class PathBean {
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lon")
    public double longitude;
    public String storm_sub_type_cd;
    public String storm_sub_type;
    public String storm_type;
    public double endpoint_left_lat;
    public double endpoint_left_lon;
    public double endpoint_right_lat;
    public double endpoint_right_lon;
    public double wind_gust;
    public double max_sustained_wind;
    @SerializedName("heading")
    public HeadingBean headingBean;
    public String fcst_dt_tm;

    /**
     * Read from the point's nested heading object: the cardinal direction and the storm's speed.
     */
    public static class HeadingBean {
        @SerializedName("storm_dir_cardinal")
        public String stormDirCardinal;
        public double storm_spd;
    }
}
