/*
 * Stores one place's weather row together with ids for its current, hourly and daily parts, and
 * resolves each part lazily. WeatherDao.attachEntity passes in the DaoSession. After that, each
 * getter loads its part by id once and caches it. The setters that take an object also rewrite the
 * matching id, so the id and the cached object agree.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

/**
 * The stored weather of one place (table WEATHER): its name, coordinates, time zone and offset in
 * hours, when it was fetched (ms), and its current conditions, hourly and daily forecasts.
 */
public class Weather {
    public Long id;
    public String addressFormatted;
    public String latitude;
    public String longitude;
    public String timezone;
    /**
     * Kept as String, like latitude and longitude, so any numeric use needs parsing first.
     */
    public String offset;
    /**
     * A primitive long, matching the NOT NULL UPDATED_TIME column, so an unset value is 0 rather
     * than null.
     */
    public long updatedTime;
    /**
     * A null id means no linked part; the matching getter then returns only what the object field
     * already holds.
     */
    public Long currentlyId;
    public Long hourlyId;
    public Long dailyId;
    /**
     * Cache for the row named by currentlyId. getCurrently or setCurrently fills it. If
     * setCurrentlyId alone changes the id, the old object stays here and is still returned.
     */
    public Currently currently;
    public Hourly hourly;
    public Daily daily;
    private DaoSession daoSession;

    public Weather() {
    }

    public Weather(Long id, String addressFormatted, String latitude, String longitude, String timezone, String offset, long updatedTime, Long currentlyId, Long hourlyId, Long dailyId) {
        this.id = id;
        this.addressFormatted = addressFormatted;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timezone = timezone;
        this.offset = offset;
        this.updatedTime = updatedTime;
        this.currentlyId = currentlyId;
        this.hourlyId = hourlyId;
        this.dailyId = dailyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddressFormatted() {
        return addressFormatted;
    }

    public void setAddressFormatted(String addressFormatted) {
        this.addressFormatted = addressFormatted;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public Long getCurrentlyId() {
        return currentlyId;
    }

    public void setCurrentlyId(Long currentlyId) {
        this.currentlyId = currentlyId;
    }

    public Long getHourlyId() {
        return hourlyId;
    }

    public void setHourlyId(Long hourlyId) {
        this.hourlyId = hourlyId;
    }

    public Long getDailyId() {
        return dailyId;
    }

    public void setDailyId(Long dailyId) {
        this.dailyId = dailyId;
    }

    public Currently getCurrently() {
        // Loads only when the cache is empty, a session is attached and an id is set. Each later
        // call returns the same object without querying.
        if (currently == null && daoSession != null && currentlyId != null) {
            currently = daoSession.getCurrentlyDao().load(currentlyId);
        }
        return currently;
    }

    public void setCurrently(Currently currently) {
        this.currently = currently;
        // Copies the part's id, so passing null, or an unsaved Currently with a null id, clears
        // currentlyId; save the part first if this row must point at it.
        currentlyId = currently == null ? null : currently.getId();
    }

    public Hourly getHourly() {
        if (hourly == null && daoSession != null && hourlyId != null) {
            hourly = daoSession.getHourlyDao().load(hourlyId);
        }
        return hourly;
    }

    public void setHourly(Hourly hourly) {
        this.hourly = hourly;
        // Same rule as setCurrently: an unsaved Hourly leaves hourlyId null.
        hourlyId = hourly == null ? null : hourly.getId();
    }

    public Daily getDaily() {
        if (daily == null && daoSession != null && dailyId != null) {
            daily = daoSession.getDailyDao().load(dailyId);
        }
        return daily;
    }

    public void setDaily(Daily daily) {
        this.daily = daily;
        dailyId = daily == null ? null : daily.getId();
    }

    /** Called by the DAO when the entity is attached, so relations can be loaded. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
