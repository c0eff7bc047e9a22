/*
 * Gson fills one hour of forecast by the annotated names. Temperatures, dew point and visibility
 * use DailyInfo's single-unit Measure, and wind uses DailyInfo's Wind, so any change to those
 * nested classes also changes how hours are parsed.
 */
package com.velreza.liveradar.weathermap.data.model.accurate.weather.hourly;

import com.google.gson.annotations.SerializedName;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.daily.DailyInfo.Measure;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.daily.DailyInfo.Wind;

/** One hour of an AccuWeather hourly forecast reply (a list of these). */
public class HourlyInfo {
    @SerializedName("EpochDateTime")
    public long epochDateTime;
    @SerializedName("WeatherIcon")
    public int weatherIcon;
    @SerializedName("IconPhrase")
    public String iconPhrase;
    @SerializedName("Temperature")
    public Measure temperature;
    @SerializedName("RealFeelTemperature")
    public Measure realFeelTemperature;
    @SerializedName("DewPoint")
    public Measure dewPoint;
    @SerializedName("Wind")
    public Wind wind;
    /**
     * Numeric keys missing from the reply stay 0.
     */
    @SerializedName("RelativeHumidity")
    public int relativeHumidity;
    @SerializedName("Visibility")
    public Measure visibility;
    @SerializedName("CloudCover")
    public int cloudCover;
    /**
     * A float, unlike the int in Current, so fractional hourly values are kept.
     */
    @SerializedName("UVIndex")
    public float uvIndex;
    @SerializedName("PrecipitationProbability")
    public int precipitationProbability;
    @SerializedName("PrecipitationType")
    public String precipitationType;
}
