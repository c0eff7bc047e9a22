/*
 * Holds the four unit labels as plain strings so that Gson can store and restore them.
 */
package com.velreza.liveradar.weathermap.data.model.settings;

/**
 * The units chosen in settings, each held as its UnitModel type label. A new AppUnits holds the
 * defaults: Celsius, kilometres, km/h and millibars.
 */
public class AppUnits {
    /**
     * These initializers run through the no-argument constructor, so JSON saved without a key,
     * such as pressure, reads back as "mbar". Each value must match a getType label exactly.
     */
    public String temperature = UnitModel.Temperature.TEMPERATURE_C.getType();
    public String distance = UnitModel.Distance.DISTANCE_KM.getType();
    public String windspeed = UnitModel.WindSpeed.WIND_SPEED_KM.getType();
    public String pressure = UnitModel.Pressure.PRESSURE_MINI_BAR.getType();
}
