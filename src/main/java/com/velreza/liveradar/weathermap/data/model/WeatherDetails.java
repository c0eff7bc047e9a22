package com.velreza.liveradar.weathermap.data.model;

/** One row of the current conditions list: what it shows, by its title. */
public class WeatherDetails {
    public final String title;

    public WeatherDetails(String title) {
        this.title = title;
    }
}
