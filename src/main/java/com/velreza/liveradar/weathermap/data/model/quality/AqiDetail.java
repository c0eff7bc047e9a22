/*
 * Holds the overall air-quality index and six per-pollutant values, all doubles that default to
 * zero.
 */
package com.velreza.liveradar.weathermap.data.model.quality;

/** The air quality index of a place and its pollutants' sub-indexes. */
public class AqiDetail {
    public double aqiIndex;
    public double pm25Value;
    public double pm10Value;
    public double o3Value;
    public double coValue;
    public double no2Value;
    public double so2Value;
}
