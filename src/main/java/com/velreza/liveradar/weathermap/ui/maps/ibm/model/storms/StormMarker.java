/*
 * Repeats PathBean's position, type, endpoint and wind fields next to the storm's names and ids in
 * one flat object. Because it is Serializable, a marker can be put whole into a Bundle or an
 * Intent extra.
 */
package com.velreza.liveradar.weathermap.ui.maps.ibm.model.storms;

import java.io.Serializable;

/**
 * One point of a tropical storm's path, as the map marks it and the storm dialog shows it.
 */
public class StormMarker implements Serializable {
    public String storm_name;
    public String summaryStormId;
    public String summaryStormName;
    public double lat;
    public double lng;
    public String storm_sub_type_cd;
    public String storm_sub_type;
    public String storm_type;
    public double endpoint_left_lat;
    public double endpoint_left_lon;
    public double endpoint_right_lat;
    public double endpoint_right_lon;
    public double wind_gust;
    public double storm_max_speed;
    public String stormDirection;
    public double storm_speed;
    public String fcst_storm_time;
    public boolean isForecast;
}
