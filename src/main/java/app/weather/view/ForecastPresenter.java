/*
 * Reads stored data through an AppSettingsStore created with the presenter and hands it to the
 * attached WeatherView. attachView must come before start, because start does nothing without a
 * view. setFsiEnabled writes the daily notification setting through a fresh SettingsManager.
 */
package app.weather.view;

import android.content.Context;

import app.settings.SettingsManager;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.util.List;

/**
 * Kind 0: the full-screen notification dialog's presenter. It shows the stored weather of the
 * first saved address, and turns the daily notification on or off.
 */
public final class ForecastPresenter {
    public final Context context;
    public final int kind;
    public final AppSettingsStore database;
    public WeatherView view;

    public ForecastPresenter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.database = new AppSettingsStore(context);
    }

    public void attachView(WeatherView view) {
        this.view = view;
    }

    public void start() {
        List<Address> addresses = database.getAddresses();
        // Nothing is shown when no view is attached or no address is saved.
        if (view == null || addresses.isEmpty()) {
            return;
        }
        // The weather is looked up by the first address's formatted name; when no row is found,
        // the view is left untouched.
        Weather weather = database.getWeather(addresses.get(0).getFormatted_address());
        if (weather != null) {
            // The units are read at bind time, so the view formats with the current choice.
            view.bindWeather(weather, database.getUnits());
        }
    }

    public void setFsiEnabled(boolean enabled) {
        new SettingsManager(context).saveDailyNotificationEnabled(enabled);
    }
}
