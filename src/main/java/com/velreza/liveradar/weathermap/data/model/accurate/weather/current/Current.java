/*
 * Gson maps the current-conditions JSON onto these fields by the annotated names, and the nested
 * types come from nested JSON objects. Primitive fields the reply omits stay 0 or false, so a 0
 * cannot be told apart from a missing value, while absent objects stay null.
 */
package com.velreza.liveradar.weathermap.data.model.accurate.weather.current;

import com.google.gson.annotations.SerializedName;

/** One AccuWeather current-conditions entry (the reply is a list of these). */
public class Current {
    @SerializedName("EpochTime")
    public long epochTime;
    @SerializedName("WeatherText")
    public String weatherText;
    @SerializedName("WeatherIcon")
    public int weatherIcon;
    @SerializedName("IsDayTime")
    public boolean isDayTime;
    /**
     * Each Measure holds the value twice, once per unit system. Either side stays null if the
     * reply omits it.
     */
    @SerializedName("Temperature")
    public Measure temperature;
    @SerializedName("RealFeelTemperature")
    public Measure realFeelTemperature;
    @SerializedName("RelativeHumidity")
    public int relativeHumidity;
    /**
     * An int here, while HourlyInfo parses the same key as a float.
     */
    @SerializedName("UVIndex")
    public int uvIndex;
    @SerializedName("CloudCover")
    public int cloudCover;
    @SerializedName("DewPoint")
    public Measure dewPoint;
    /**
     * Reaching the wind degrees takes wind, then direction, then degrees, and either object may be
     * null.
     */
    @SerializedName("Wind")
    public Wind wind;
    @SerializedName("Visibility")
    public Measure visibility;
    @SerializedName("Pressure")
    public Measure pressure;
    @SerializedName("PrecipitationType")
    public String precipitationType;
    @SerializedName("Precip1hr")
    public Measure precip1hr;

    public static class Wind {
        @SerializedName("Direction")
        public Direction direction;
        @SerializedName("Speed")
        public Measure speed;
    }

    public static class Direction {
        @SerializedName("Degrees")
        public double degrees;
    }

    /** A value in metric and imperial units. */
    public static class Measure {
        @SerializedName("Metric")
        public Unit metric;
        @SerializedName("Imperial")
        public Unit imperial;
    }

    public static class Unit {
        @SerializedName("Value")
        public double value;
        @SerializedName("Unit")
        public String unit;
    }
}
