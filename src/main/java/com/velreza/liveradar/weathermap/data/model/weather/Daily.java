/*
 * Holds one daily forecast summary. It fetches its day rows lazily through the DaoSession that the
 * DAO hands over on attach. Until __setDaoSession runs, getData only returns a list that was
 * assigned directly.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

import java.util.List;

/** A forecast summary; its DataDays hold the dailyId of this id. */
public class Daily {
    public Long id;
    public String summary;
    public String icon;
    public List<DataDay> data;
    private DaoSession daoSession;

    public Daily() {
    }

    public Daily(Long id, String summary, String icon) {
        this.id = id;
        this.summary = summary;
        this.icon = icon;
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

    /** Loads the DataDays of this forecast on first use. */
    public List<DataDay> getData() {
        // Queries only while the cache is null and a session exists, so a Daily built by a
        // constructor and never attached keeps returning null. Once loaded, the same list is
        // returned, even if rows change, until resetData clears it.
        if (data == null && daoSession != null) {
            data = daoSession.getDataDayDao()._queryDaily_Data(id);
        }
        return data;
    }

    /**
     * Makes the next getData call query again, for example after a DataDay with this dailyId was
     * added.
     */
    public void resetData() {
        data = null;
    }

    /** Called by the DAO when the entity is attached, so relations can be loaded. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
