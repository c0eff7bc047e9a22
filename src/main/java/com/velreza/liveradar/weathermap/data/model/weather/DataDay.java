/*
 * A plain holder for one day's forecast values. Its public fields and its accessors read and write
 * the same storage, with no checks or conversion. dailyId ties the row to its Daily, which groups
 * rows by that value in Daily.getData. Several values that look numeric are kept as String:
 * precipIntensityMax, ozone, precipProbability, apparentTemperatureMin and the two
 * apparent-temperature time fields. Callers must parse these before doing arithmetic. Three time
 * fields are double, while time, sunriseTime and sunsetTime are long.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

/** One day of a forecast (table dataday), grouped by dailyId. */
public class DataDay {
    /**
     * Boxed Long, unlike the primitive fields, so it can hold null; the no-arg constructor leaves
     * it null.
     */
    public Long id;
    public String formatter_address;
    /**
     * Boxed, so a day can exist without a Daily; set it to the owning Daily's id for that Daily's
     * getData to include this row.
     */
    public Long dailyId;
    /**
     * A primitive long, so an unset value reads as 0 rather than null; the same holds for time and
     * sunriseTime.
     */
    public long sunsetTime;
    public String icon;
    public String summary;
    /**
     * Stored as double, while time, sunriseTime and sunsetTime are long, so converting between
     * them needs an explicit cast, and narrowing to long drops any fraction.
     */
    public double temperatureMinTime;
    public double precipIntensityMaxTime;
    public double visibility;
    public double precipIntensity;
    /**
     * Text rather than a number, so it must be parsed before it is compared with precipIntensity,
     * which is a double.
     */
    public String precipIntensityMax;
    public String ozone;
    public long time;
    public String apparentTemperatureMaxTime;
    public double temperatureMaxTime;
    public double pressure;
    public double cloudCover;
    public String apparentTemperatureMinTime;
    public double temperatureMin;
    public String precipType;
    public double dewPoint;
    public long sunriseTime;
    public double windSpeed;
    public double humidity;
    public double moonPhase;
    public double apparentTemperatureMax;
    public double windBearing;
    public String precipProbability;
    public String apparentTemperatureMin;
    public double temperatureMax;
    /**
     * The only single-precision field, so assigning a double value to it needs a cast.
     */
    public float uvIndex;

    /**
     * Leaves every reference field and dailyId null and every primitive at 0 or 0.0. A day built
     * this way reports temperatureMax 0.0 and time 0 until those fields are set.
     */
    public DataDay() {
    }

    /**
     * Takes all 31 values by position, in field declaration order. Many neighbours share a type,
     * for example visibility and precipIntensity are both double. Swapping two such arguments
     * still compiles and stores each value in the other's field.
     */
    public DataDay(Long id, String formatter_address, Long dailyId, long sunsetTime, String icon, String summary, double temperatureMinTime, double precipIntensityMaxTime, double visibility, double precipIntensity, String precipIntensityMax, String ozone, long time, String apparentTemperatureMaxTime, double temperatureMaxTime, double pressure, double cloudCover, String apparentTemperatureMinTime, double temperatureMin, String precipType, double dewPoint, long sunriseTime, double windSpeed, double humidity, double moonPhase, double apparentTemperatureMax, double windBearing, String precipProbability, String apparentTemperatureMin, double temperatureMax, float uvIndex) {
        this.id = id;
        this.formatter_address = formatter_address;
        this.dailyId = dailyId;
        this.sunsetTime = sunsetTime;
        this.icon = icon;
        this.summary = summary;
        this.temperatureMinTime = temperatureMinTime;
        this.precipIntensityMaxTime = precipIntensityMaxTime;
        this.visibility = visibility;
        this.precipIntensity = precipIntensity;
        this.precipIntensityMax = precipIntensityMax;
        this.ozone = ozone;
        this.time = time;
        this.apparentTemperatureMaxTime = apparentTemperatureMaxTime;
        this.temperatureMaxTime = temperatureMaxTime;
        this.pressure = pressure;
        this.cloudCover = cloudCover;
        this.apparentTemperatureMinTime = apparentTemperatureMinTime;
        this.temperatureMin = temperatureMin;
        this.precipType = precipType;
        this.dewPoint = dewPoint;
        this.sunriseTime = sunriseTime;
        this.windSpeed = windSpeed;
        this.humidity = humidity;
        this.moonPhase = moonPhase;
        this.apparentTemperatureMax = apparentTemperatureMax;
        this.windBearing = windBearing;
        this.precipProbability = precipProbability;
        this.apparentTemperatureMin = apparentTemperatureMin;
        this.temperatureMax = temperatureMax;
        this.uvIndex = uvIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFormatter_address() {
        return formatter_address;
    }

    public void setFormatter_address(String formatter_address) {
        this.formatter_address = formatter_address;
    }

    public Long getDailyId() {
        return dailyId;
    }

    /**
     * Only changes this field. A Daily whose data list is already loaded keeps its old contents
     * until Daily.resetData is called and getData queries again.
     */
    public void setDailyId(Long dailyId) {
        this.dailyId = dailyId;
    }

    public long getSunsetTime() {
        return sunsetTime;
    }

    public void setSunsetTime(long sunsetTime) {
        this.sunsetTime = sunsetTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getTemperatureMinTime() {
        return temperatureMinTime;
    }

    public void setTemperatureMinTime(double temperatureMinTime) {
        this.temperatureMinTime = temperatureMinTime;
    }

    public double getPrecipIntensityMaxTime() {
        return precipIntensityMaxTime;
    }

    public void setPrecipIntensityMaxTime(double precipIntensityMaxTime) {
        this.precipIntensityMaxTime = precipIntensityMaxTime;
    }

    public double getVisibility() {
        return visibility;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }

    public double getPrecipIntensity() {
        return precipIntensity;
    }

    public void setPrecipIntensity(double precipIntensity) {
        this.precipIntensity = precipIntensity;
    }

    public String getPrecipIntensityMax() {
        return precipIntensityMax;
    }

    /**
     * Accepts any string, null included; nothing here checks that the text holds a number.
     */
    public void setPrecipIntensityMax(String precipIntensityMax) {
        this.precipIntensityMax = precipIntensityMax;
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

    public String getApparentTemperatureMaxTime() {
        return apparentTemperatureMaxTime;
    }

    public void setApparentTemperatureMaxTime(String apparentTemperatureMaxTime) {
        this.apparentTemperatureMaxTime = apparentTemperatureMaxTime;
    }

    public double getTemperatureMaxTime() {
        return temperatureMaxTime;
    }

    public void setTemperatureMaxTime(double temperatureMaxTime) {
        this.temperatureMaxTime = temperatureMaxTime;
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

    public String getApparentTemperatureMinTime() {
        return apparentTemperatureMinTime;
    }

    public void setApparentTemperatureMinTime(String apparentTemperatureMinTime) {
        this.apparentTemperatureMinTime = apparentTemperatureMinTime;
    }

    public double getTemperatureMin() {
        return temperatureMin;
    }

    public void setTemperatureMin(double temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public String getPrecipType() {
        return precipType;
    }

    public void setPrecipType(String precipType) {
        this.precipType = precipType;
    }

    public double getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(double dewPoint) {
        this.dewPoint = dewPoint;
    }

    public long getSunriseTime() {
        return sunriseTime;
    }

    public void setSunriseTime(long sunriseTime) {
        this.sunriseTime = sunriseTime;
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

    public double getMoonPhase() {
        return moonPhase;
    }

    public void setMoonPhase(double moonPhase) {
        this.moonPhase = moonPhase;
    }

    public double getApparentTemperatureMax() {
        return apparentTemperatureMax;
    }

    public void setApparentTemperatureMax(double apparentTemperatureMax) {
        this.apparentTemperatureMax = apparentTemperatureMax;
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

    public String getApparentTemperatureMin() {
        return apparentTemperatureMin;
    }

    public void setApparentTemperatureMin(String apparentTemperatureMin) {
        this.apparentTemperatureMin = apparentTemperatureMin;
    }

    public double getTemperatureMax() {
        return temperatureMax;
    }

    public void setTemperatureMax(double temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public float getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(float uvIndex) {
        this.uvIndex = uvIndex;
    }
}
