/*
 * Gson maps the location reply onto these fields by the JSON names in the annotations. The nested
 * GeoPosition and TimeZone objects are parsed the same way and stay null when the reply lacks
 * them.
 */
package com.velreza.liveradar.weathermap.data.model.accurate.location;

import com.google.gson.annotations.SerializedName;

/** An AccuWeather location: its key, name, country, coordinates and time zone. */
public class AccurateLocation {
    /**
     * Parsed as a long, while Address keeps locationKey as a String, so the value must be
     * converted when copied across.
     */
    @SerializedName("Key")
    public long locationKey;
    @SerializedName("LocalizedName")
    public String localizedName;
    @SerializedName("Country")
    public Country country;
    @SerializedName("GeoPosition")
    public GeoPosition geoPosition;
    @SerializedName("TimeZone")
    public TimeZone timeZone;

    public static class GeoPosition {
        @SerializedName("Latitude")
        public double latitude;
        @SerializedName("Longitude")
        public double longitude;
    }

    /** The zone's name and its offset from GMT in hours. */
    public static class TimeZone {
        @SerializedName("Name")
        public String name;
        /**
         * A double so that fractional zones fit: 5.5 means five hours thirty minutes ahead of GMT.
         */
        @SerializedName("GmtOffset")
        public double gmtOffset;
    }
}
