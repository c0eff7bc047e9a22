/*
 * Holds one search result with its two names and its coordinates, and no behaviour of its own.
 */
package com.velreza.liveradar.weathermap.data.model.mapbox;

/** A place found by a search: its name, the name it matched under, and its coordinates. */
public class GeoPlace {
    public String address_name;
    public String matching_name;
    public double latitude;
    public double longitude;
}
