/*
 * Gson target for a location's country: its ID code and its localized name.
 */
package com.velreza.liveradar.weathermap.data.model.accurate.location;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("ID")
    public String countryId;
    @SerializedName("LocalizedName")
    public String localizedName;
}
