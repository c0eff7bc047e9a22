/*
 * Each call reads straight from the DAO or the preferences with no caching, so results match what
 * is stored at that moment. Many methods are aliases that delegate to one base method, so changing
 * a base method changes all of its aliases. Settings with no stored value fall back to defaults:
 * true for both toggles, a new AppUnits for units, and fixed hours for the notification times.
 */
package com.velreza.liveradar.weathermap.data.local.database;

import android.content.Context;

import prefs.PreferencesHelper;
import com.google.gson.Gson;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.address.DaoSession;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.util.ArrayList;
import java.util.List;

import app.model.UsageCounters;
import app.session.AppSession;

/**
 * The app's local data: the stored addresses and their weather (through the greenDAO session) and
 * the settings kept in the preferences. Listed addresses put the current-location one first and
 * the saved ones after it, in the order they were stored.
 */
public class AppSettingsStore {
    public final PreferencesHelper prefs;
    /**
     * Both fields hold the same PreferencesHelper instance, so either may be used.
     */
    public final PreferencesHelper preferences;
    public final DaoSession daoSession;

    public AppSettingsStore(Context context) {
        prefs = preferences = PreferencesHelper.getInstance();
        // Copied once at construction, so AppSession's daoSession must already be set when this
        // store is created.
        daoSession = AppSession.getInstance().daoSession;
    }

    public List<Address> getAddresses() {
        List<Address> list = new ArrayList<>();
        for (Address address : daoSession.getAddressDao().loadAll()) {
            // Each current entry is inserted at the front. Rows loaded as A (current), B, C
            // (current) therefore give the list C, A, B.
            if (address.isCurrentAddress) list.add(0, address);
            else list.add(address);
        }
        return list;
    }

    /**
     * Like the two aliases after it, this returns every address, saved ones included.
     */
    public List<Address> getCurrentAddresses() {
        return getAddresses();
    }

    public List<Address> getCurrentLocationAddresses() {
        return getAddresses();
    }

    public List<Address> getAddressList() {
        return getAddresses();
    }

    public List<Address> getSavedAddresses() {
        List<Address> list = getAddresses();
        // Filters the freshly built list, so the stored rows are untouched.
        list.removeIf(address -> address.isCurrentAddress);
        return list;
    }

    public List<Address> getSavedLocations() {
        return getSavedAddresses();
    }

    public Address getCurrentAddress() {
        List<Address> list = getAddresses();
        // Checking only the head is enough because getAddresses moves every current entry to the
        // front. The result is null when the list is empty or its first entry is a saved one.
        return list.isEmpty() || !list.get(0).isCurrentAddress ? null : list.get(0);
    }

    public Address getAddress(long id) {
        return daoSession.getAddressDao().load(id);
    }

    /** The newest stored weather of the address with this formatted name, or null. */
    public Weather getWeather(String formattedAddress) {
        Weather found = null;
        for (Weather weather : daoSession.getWeatherDao().loadAll()) {
            // Every row is scanned and the last match wins, so with duplicates the row loaded last
            // is returned. A null formattedAddress never matches, because equals(null) is false.
            if (weather.addressFormatted != null && weather.addressFormatted.equals(formattedAddress)) found = weather;
        }
        // The screens read the relations as fields, so they are loaded here.
        if (found != null) {
            found.getCurrently();
            // The relation getters can return null, so getData is called only when that part
            // exists.
            if (found.getHourly() != null) found.hourly.getData();
            if (found.getDaily() != null) found.daily.getData();
        }
        return found;
    }

    public Weather getWeatherByAddress(String formattedAddress) {
        return getWeather(formattedAddress);
    }

    public Weather getWeatherData(String formattedAddress) {
        return getWeather(formattedAddress);
    }

    /** Whether the current location is shown first; on until the user turns it off. */
    public boolean isCurrentLocationEnabled() {
        // A missing key reads as true.
        return prefs.sharedPreferences.getBoolean("KEY_CURRENT_LOCATION", true);
    }

    public boolean isLocationEnabled() {
        return isCurrentLocationEnabled();
    }

    public boolean isAutoLocation() {
        return isCurrentLocationEnabled();
    }

    public boolean hasStoredAddresses() {
        // Returns the current-location flag, not whether any address rows exist.
        return isCurrentLocationEnabled();
    }

    public void setCurrentLocationEnabled(boolean enabled) {
        prefs.putBoolean("KEY_CURRENT_LOCATION", enabled);
    }

    public void setLocationEnabled(boolean enabled) {
        setCurrentLocationEnabled(enabled);
    }

    public boolean isOngoingNotificationEnabled() {
        // Also reads as true when the key was never stored.
        return prefs.sharedPreferences.getBoolean("KEY_ONGOING_NOTIFICATION", true);
    }

    public boolean isOngoingEnabled() {
        return isOngoingNotificationEnabled();
    }

    public boolean isNotificationBarEnabled() {
        return isOngoingNotificationEnabled();
    }

    public AppUnits getUnits() {
        // With no stored string, getString yields null and Gson returns null for null input, so
        // the fallback supplies the default units.
        AppUnits units = new Gson().fromJson(prefs.sharedPreferences.getString("KEY_APP_UNITS", null), AppUnits.class);
        return units != null ? units : new AppUnits();
    }

    public AppUnits getAppUnits() {
        return getUnits();
    }

    public void saveUnits(AppUnits units) {
        // getUnits parses this key back with Gson into AppUnits, so what putObject stores here
        // must be JSON of that shape.
        prefs.putObject("KEY_APP_UNITS", units);
    }

    public void saveAppUnits(AppUnits units) {
        saveUnits(units);
    }

    /**
     * The two daily notification times, as stored by putObject under TIME_HOUR_NOTIFICATION_MORNING:
     * first hour and minute, then second hour and minute. Until set they are 07:00 and 17:00.
     */
    public UsageCounters getUsageCounters() {
        UsageCounters times = new Gson().fromJson(prefs.sharedPreferences.getString("TIME_HOUR_NOTIFICATION_MORNING", null), UsageCounters.class);
        if (times == null) {
            times = new UsageCounters();
            // Only the two hour fields are set. The minute fields keep whatever defaults
            // UsageCounters gives them.
            times.firstValue = 7;
            times.thirdValue = 17;
        }
        return times;
    }

    public UsageCounters getCounters() {
        return getUsageCounters();
    }

    public UsageCounters getDailyNotificationSettings() {
        return getUsageCounters();
    }
}
