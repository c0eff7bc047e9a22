/*
 * A plain holder of a city name, a country and a lat/lng pair, with no behaviour of its own.
 */
package com.velreza.liveradar.weathermap.data.model.geodata;

/** A bundled city (assets/location/cities.json): name, country code and coordinates. */
public class Cities {
    public String name;
    public String country;
    public double lat;
    public double lng;
}
