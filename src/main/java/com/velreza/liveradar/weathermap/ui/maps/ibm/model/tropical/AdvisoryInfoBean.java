/*
 * Gson fills these fields by name; only the path list is renamed, from the JSON key projectedpath.
 */
package com.velreza.liveradar.weathermap.ui.maps.ibm.model.tropical;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One storm's advisory: its id, its name and the points of its projected path. */
public class AdvisoryInfoBean {
    public String storm_id;
    public String storm_name;
    @SerializedName("projectedpath")
    public List<PathBean> pathTropical;
}
