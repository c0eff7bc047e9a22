/*
 * A plain holder for one air quality reading: a boxed id and qualityId, and a primitive aqi and
 * idx. Its accessors read and write the public fields with no checks.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

/** An air quality reading (table QUALITY_DATA). */
public class QualityData {
    public Long id;
    public Long qualityId;
    public int aqi;
    public long idx;

    /**
     * Leaves id and qualityId null and aqi and idx at 0, so a reading built this way reports aqi 0
     * until it is set.
     */
    public QualityData() {
    }

    public QualityData(Long id, Long qualityId, int aqi, long idx) {
        this.id = id;
        this.qualityId = qualityId;
        this.aqi = aqi;
        this.idx = idx;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQualityId() {
        return qualityId;
    }

    public void setQualityId(Long qualityId) {
        this.qualityId = qualityId;
    }

    public int getAqi() {
        return aqi;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public long getIdx() {
        return idx;
    }

    public void setIdx(long idx) {
        this.idx = idx;
    }
}
