/*
 * Gson fills each feature from the reply, and the context array lands in boxContext through the
 * annotation. Both getters return the parsed fields unchanged, so either may be null.
 */
package com.velreza.liveradar.weathermap.data.model.mapbox;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One Mapbox feature: its id, names, centre (longitude, latitude) and the places it lies in. */
public class Features {
    public String id;
    public String place_name;
    public String matching_place_name;
    /**
     * Index 0 is the longitude and index 1 the latitude.
     */
    public double[] center;
    @SerializedName("context")
    public List<BoxContext> boxContext;

    public String getId() {
        return id;
    }

    public List<BoxContext> getBoxContext() {
        return boxContext;
    }
}
