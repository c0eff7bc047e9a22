/*
 * Gson maps the daily-forecast JSON onto these nested types by the annotated names. Each Forecast
 * is one day, in the order of the DailyForecasts array. Unlike in Current, a Measure here holds
 * one value with its unit string, and HourlyInfo reuses this Measure and this Wind, so changes
 * here change the hourly parsing too. JSON keys with no field are ignored, and missing objects
 * stay null.
 */
package com.velreza.liveradar.weathermap.data.model.accurate.weather.daily;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An AccuWeather daily forecast reply (1 or 15 days). */
public class DailyInfo {
    @SerializedName("Headline")
    public Headline headline;
    /**
     * Null when the reply has no DailyForecasts array, so check before indexing.
     */
    @SerializedName("DailyForecasts")
    public List<Forecast> dailyForecasts;

    public static class Headline {
        @SerializedName("Text")
        public String text;
    }

    public static class Forecast {
        @SerializedName("EpochDate")
        public long epochDate;
        @SerializedName("Sun")
        public Sun sun;
        @SerializedName("Moon")
        public Moon moon;
        @SerializedName("Temperature")
        public Range temperature;
        @SerializedName("RealFeelTemperature")
        public Range realFeelTemperature;
        /**
         * Only the daytime part of each day is mapped.
         */
        @SerializedName("Day")
        public Part day;
        /**
         * Each entry pairs a name with a value, in the order of the reply.
         */
        @SerializedName("AirAndPollen")
        public List<Pollen> airAndPollen;
    }

    public static class Sun {
        @SerializedName("EpochRise")
        public long epochRise;
        @SerializedName("EpochSet")
        public long epochSet;
    }

    /** Age is the moon's age in days (0 to 29). */
    public static class Moon {
        @SerializedName("Age")
        public double age;
    }

    /**
     * Both bounds are Measures, so each carries its own unit string.
     */
    public static class Range {
        @SerializedName("Minimum")
        public Measure minimum;
        @SerializedName("Maximum")
        public Measure maximum;
    }

    /** A value with its unit, such as "C", "F", "km/h", "mi/h", "km" or "mi". */
    public static class Measure {
        @SerializedName("Value")
        public double value;
        @SerializedName("Unit")
        public String unit;
    }

    public static class Wind {
        @SerializedName("Speed")
        public Measure speed;
        @SerializedName("Direction")
        public Direction direction;
    }

    public static class Direction {
        @SerializedName("Degrees")
        public double degrees;
    }

    public static class Part {
        @SerializedName("Icon")
        public int icon;
        @SerializedName("IconPhrase")
        public String iconPhrase;
        @SerializedName("PrecipitationProbability")
        public int precipitationProbability;
        @SerializedName("PrecipitationType")
        public String precipitationType;
        @SerializedName("Wind")
        public Wind wind;
        @SerializedName("CloudCover")
        public int cloudCover;
        /**
         * Reuses Measure, so the liquid amount keeps its unit string.
         */
        @SerializedName("TotalLiquid")
        public Measure totalLiquid;
        @SerializedName("RelativeHumidity")
        public Humidity relativeHumidity;
    }

    /** The part of the day's relative humidity in percent. */
    public static class Humidity {
        @SerializedName("Average")
        public int average;
    }

    public static class Pollen {
        @SerializedName("Name")
        public String name;
        /**
         * A double, so fractional values from the reply are kept.
         */
        @SerializedName("Value")
        public double value;
    }
}
