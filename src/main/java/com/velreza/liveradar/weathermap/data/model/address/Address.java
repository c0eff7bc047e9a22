/*
 * Holds one stored place with a lazy link to its Weather row. weatherId is the key of the
 * relation, and getWeather loads it through the DaoSession that the DAO hands over with
 * __setDaoSession. setWeather keeps the object and its key in step, while the plain setters leave
 * the cached weather alone.
 */
package com.velreza.liveradar.weathermap.data.model.address;

import com.velreza.liveradar.weathermap.data.model.weather.Weather;

/** A place the user keeps, or the current location (isCurrentAddress). */
public class Address {
    public Long id;
    public String locationKey;
    /**
     * Key of the linked Weather. When it is null, getWeather returns only whatever the weather
     * field already holds.
     */
    public Long weatherId;
    public double latitude;
    public double longitude;
    public String formatted_address;
    /**
     * AppSettingsStore moves entries with this flag to the front of its lists.
     */
    public boolean isCurrentAddress;
    public String countryCode;
    public String countryName;
    public String cityName;
    /**
     * Cache of the linked weather, filled by setWeather or by the first getWeather.
     */
    public Weather weather;
    /**
     * Null until __setDaoSession runs, and while it is null getWeather cannot load anything.
     */
    private DaoSession daoSession;

    public Address() {
    }

    /**
     * Sets only the stored columns. weather and daoSession stay null until they are set or
     * attached.
     */
    public Address(Long id, String locationKey, Long weatherId, double latitude, double longitude, String formatted_address, boolean isCurrentAddress, String countryCode, String countryName, String cityName) {
        this.id = id;
        this.locationKey = locationKey;
        this.weatherId = weatherId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.formatted_address = formatted_address;
        this.isCurrentAddress = isCurrentAddress;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.cityName = cityName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public Long getWeatherId() {
        return weatherId;
    }

    /**
     * Changes only the key; a cached weather is kept. If weather 3 is loaded and setWeatherId(5)
     * is called, getWeather still returns weather 3. Use setWeather to switch both.
     */
    public void setWeatherId(Long weatherId) {
        this.weatherId = weatherId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public boolean getIsCurrentAddress() {
        return isCurrentAddress;
    }

    public void setIsCurrentAddress(boolean isCurrentAddress) {
        this.isCurrentAddress = isCurrentAddress;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** The weather of this place, loaded on first use. */
    public Weather getWeather() {
        // Loads only once. After a weather is cached, later calls return it without going to the
        // DAO.
        if (weather == null && daoSession != null && weatherId != null) {
            weather = daoSession.getWeatherDao().load(weatherId);
        }
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
        // setWeather(null) clears both the object and the key. A weather whose own id is still
        // null also leaves weatherId null.
        weatherId = weather == null ? null : weather.getId();
    }

    /** Called by the DAO when the entity is attached, so relations can be loaded. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
