/*
 * Each enum pairs its constants with a fixed label. getType returns the label, and getList maps
 * values() to labels, so a label's index in the list equals its constant's ordinal. Adding or
 * reordering constants changes both the list order and those indexes.
 */
package com.velreza.liveradar.weathermap.data.model.settings;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The unit choices. getType is the label stored in AppUnits and shown after a value; getList gives
 * the labels in declaration order, for the settings toggles.
 */
public final class UnitModel {

    public enum Temperature {
        /**
         * The labels include the degree sign, so a match against stored AppUnits strings needs
         * "°C", not "C".
         */
        TEMPERATURE_C("°C"), TEMPERATURE_F("°F");

        private final String type;

        Temperature(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public static List<String> getList() {
            // Builds a new list on each call. For Temperature it gives ["°C", "°F"].
            return Arrays.stream(values()).map(Temperature::getType).collect(Collectors.toList());
        }
    }

    public enum Distance {
        DISTANCE_KM("km"), DISTANCE_MI("mi");

        private final String type;

        Distance(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public static List<String> getList() {
            return Arrays.stream(values()).map(Distance::getType).collect(Collectors.toList());
        }
    }

    public enum WindSpeed {
        /**
         * "kph" and "km/h" are separate choices. AppUnits defaults to "km/h", the WIND_SPEED_KM
         * label, not the "kph" one.
         */
        WIND_SPEED_KPH("kph"), WIND_SPEED_KM("km/h"), WIND_SPEED_MS("m/s"), WIND_SPEED_MPH("mph"), WIND_SPEED_FT("ft/s");

        private final String type;

        WindSpeed(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public static List<String> getList() {
            return Arrays.stream(values()).map(WindSpeed::getType).collect(Collectors.toList());
        }
    }

    public enum Pressure {
        /**
         * Pressure.getList() gives ["mbar", "hPa", "inHg", "mmHg"]; index 0 is the AppUnits
         * default.
         */
        PRESSURE_MINI_BAR("mbar"), PRESSURE_HPA("hPa"), PRESSURE_INHG("inHg"), PRESSURE_MMHG("mmHg");

        private final String type;

        Pressure(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public static List<String> getList() {
            return Arrays.stream(values()).map(Pressure::getType).collect(Collectors.toList());
        }
    }

}
