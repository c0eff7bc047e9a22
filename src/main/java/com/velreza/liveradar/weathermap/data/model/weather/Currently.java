/*
 * Holds one current-conditions row. The public fields and the getter/setter pairs read and write
 * the same storage, so a change made through either form is seen by the other. Values are kept as
 * given, with no unit conversion or range check, and the full constructor sets every column in one
 * fixed order.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

/** The current conditions of a place (table CURRENTLY). */
public class Currently {
    /**
     * Boxed, so it can be null, unlike the numeric fields below, which default to 0.
     */
    public Long id;
    public String summary;
    public String icon;
    public double pressure;
    public double cloudCover;
    public double visibility;
    public double apparentTemperature;
    public String precipType;
    public double precipIntensity;
    public double temperature;
    public double dewPoint;
    /**
     * Kept as a String, unlike the numeric fields around it, so any arithmetic on it needs parsing
     * first.
     */
    public String ozone;
    public long time;
    public double windSpeed;
    public double humidity;
    public double windBearing;
    /**
     * Also a String, while the related humidity and cloudCover are doubles.
     */
    public String precipProbability;
    /**
     * A float, narrower than the doubles used for the other numeric values.
     */
    public float uvIndex;

    public Currently() {
    }

    /**
     * The arguments follow field order exactly. Many are adjacent doubles, so swapping two still
     * compiles, and callers must match this order.
     */
    public Currently(Long id, String summary, String icon, double pressure, double cloudCover, double visibility, double apparentTemperature, String precipType, double precipIntensity, double temperature, double dewPoint, String ozone, long time, double windSpeed, double humidity, double windBearing, String precipProbability, float uvIndex) {
        this.id = id;
        this.summary = summary;
        this.icon = icon;
        this.pressure = pressure;
        this.cloudCover = cloudCover;
        this.visibility = visibility;
        this.apparentTemperature = apparentTemperature;
        this.precipType = precipType;
        this.precipIntensity = precipIntensity;
        this.temperature = temperature;
        this.dewPoint = dewPoint;
        this.ozone = ozone;
        this.time = time;
        this.windSpeed = windSpeed;
        this.humidity = humidity;
        this.windBearing = windBearing;
        this.precipProbability = precipProbability;
        this.uvIndex = uvIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public double getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(double cloudCover) {
        this.cloudCover = cloudCover;
    }

    public double getVisibility() {
        return visibility;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }

    public double getApparentTemperature() {
        return apparentTemperature;
    }

    public void setApparentTemperature(double apparentTemperature) {
        this.apparentTemperature = apparentTemperature;
    }

    public String getPrecipType() {
        return precipType;
    }

    public void setPrecipType(String precipType) {
        this.precipType = precipType;
    }

    public double getPrecipIntensity() {
        return precipIntensity;
    }

    public void setPrecipIntensity(double precipIntensity) {
        this.precipIntensity = precipIntensity;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(double dewPoint) {
        this.dewPoint = dewPoint;
    }

    public String getOzone() {
        return ozone;
    }

    public void setOzone(String ozone) {
        this.ozone = ozone;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public double getWindBearing() {
        return windBearing;
    }

    public void setWindBearing(double windBearing) {
        this.windBearing = windBearing;
    }

    public String getPrecipProbability() {
        return precipProbability;
    }

    public void setPrecipProbability(String precipProbability) {
        this.precipProbability = precipProbability;
    }

    public float getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(float uvIndex) {
        this.uvIndex = uvIndex;
    }
}
