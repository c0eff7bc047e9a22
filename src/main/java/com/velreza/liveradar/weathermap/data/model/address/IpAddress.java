/*
 * Holds one IP-based location result: city, country and the coordinates of the lookup.
 */
package com.velreza.liveradar.weathermap.data.model.address;

/** The reply of the IP location lookup: where the device's address is. */
public class IpAddress {
    public String city;
    public String country;
    public double latitude;
    public double longitude;
}
