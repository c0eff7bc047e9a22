/*
 * Links an air quality record to one QualityData through qualityDataId and resolves that reading
 * lazily through the session given on attach. setData keeps the id and the cached object in step.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

/** An air quality record pointing at its reading. */
public class Quality {
    public Long id;
    public Long qualityDataId;
    public QualityData data;
    private DaoSession daoSession;

    public Quality() {
    }

    public Quality(Long id, Long qualityDataId) {
        this.id = id;
        this.qualityDataId = qualityDataId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQualityDataId() {
        return qualityDataId;
    }

    public void setQualityDataId(Long qualityDataId) {
        this.qualityDataId = qualityDataId;
    }

    public QualityData getData() {
        // Needs a session, a non-null id and an empty cache. If any of these is missing, it
        // returns the field as is, which is null on a Quality that was never attached.
        if (data == null && daoSession != null && qualityDataId != null) {
            data = daoSession.getQualityDataDao().load(qualityDataId);
        }
        return data;
    }

    public void setData(QualityData data) {
        this.data = data;
        // Copies the reading's id, so passing null, or an unsaved QualityData with a null id,
        // leaves qualityDataId null.
        qualityDataId = data == null ? null : data.getId();
    }

    /** Called by the DAO when the entity is attached, so relations can be loaded. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
