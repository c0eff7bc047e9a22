/*
 * The top-level object Gson reads the feed into; Gson leaves the list null when the advisoryinfo
 * key is missing.
 */
package com.velreza.liveradar.weathermap.ui.maps.ibm.model.tropical;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tropical storm feed: its advisories, each with the storm's projected path.
 */
public class TropicalPathModel {
    @SerializedName("advisoryinfo")
    public List<AdvisoryInfoBean> advisoryInfo;
}
