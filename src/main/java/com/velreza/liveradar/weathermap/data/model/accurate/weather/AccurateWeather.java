/*
 * Gathers the results of separate parses into one object. Any part not filled stays null, so each
 * reader must check the part it uses.
 */
package com.velreza.liveradar.weathermap.data.model.accurate.weather;

import com.velreza.liveradar.weathermap.data.model.accurate.weather.current.Current;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.daily.DailyInfo;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.hourly.HourlyInfo;
import com.velreza.liveradar.weathermap.data.model.quality.AqiDetail;

import java.util.List;

/** One parsed reply of the weather services; each handler fills the part its reply holds. */
public class AccurateWeather {
    public Current currently;
    /**
     * Keeps the hourly entries in the order the reply lists them.
     */
    public List<HourlyInfo> hourly;
    public DailyInfo dailyInfo;
    public AqiDetail aqiDetail;
}
