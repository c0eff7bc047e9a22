/*
 * Reads widget data from AppSettingsStore and the shared preferences: the addresses, their stored
 * weather, and each widget's saved configuration parsed into an AnchorInfo. loadWidgetData fills
 * in defaults first and then overrides them from the JSON, so missing keys keep the defaults.
 * getAddress maps that configuration's place back to a stored Address, and falls back to the first
 * one.
 */
package app.data;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import app.widget4.AnchorInfo;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import org.json.JSONObject;

import java.util.List;

import prefs.PreferencesHelper;

/**
 * The addresses, weather and saved configurations that the home-screen widgets show. A widget's
 * configuration is the JSON that WidgetLocationPresenter saves under "WIDGET_ID_" and the widget
 * id, or, for a widget pinned from the app, the provider's class name.
 */
public final class AddressRepository {
    public final Context context;
    public final AppSettingsStore settingsStore;
    public final PreferencesHelper preferences;

    public AddressRepository(Context context) {
        this.context = context;
        this.settingsStore = new AppSettingsStore(context);
        this.preferences = PreferencesHelper.getInstance();
    }

    /** The first listed address (the current location when there is one), or null. */
    public Address getCurrentAddress() {
        List<Address> addresses = settingsStore.getAddresses();
        // Index 0 is taken as the current location; an empty list gives null, and getWeather also
        // returns null for a null address.
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    /** The address that a widget configuration names, else the first listed one. */
    public Address getAddress(AnchorInfo config) {
        for (Address address : settingsStore.getAddresses()) {
            // An exact string match against the configuration's place; addresses with no formatted
            // address are skipped, and no match falls back below.
            if (address.getFormatted_address() != null && address.getFormatted_address().equals(config.orientationHelper)) {
                return address;
            }
        }
        return getCurrentAddress();
    }

    public Weather getWeather(Address address) {
        return address == null ? null : settingsStore.getWeather(address.getFormatted_address());
    }

    /**
     * The configuration of one widget: place (orientationHelper), background alpha (position),
     * date switch (layoutFromEnd) and icon set (coordinate). Without a saved one the place is the
     * first listed address, or the no-address text when none is stored.
     */
    public AnchorInfo loadWidgetData(Context context, int appWidgetId) {
        AnchorInfo data = new AnchorInfo(0);
        Address address = getCurrentAddress();
        // The place is set before any saved JSON is read, so a widget with no configuration still
        // has one.
        data.orientationHelper = address != null ? address.getFormatted_address() : context.getString(R.string.widget_no_address);
        String json = preferences.sharedPreferences.getString("WIDGET_ID_" + appWidgetId, null);
        if (json == null) {
            AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
            // Looked up by provider class name only when the per-id key is absent. For example,
            // widget 42 has no WIDGET_ID_42 entry but a configuration was saved under its provider
            // class.
            if (info != null) {
                json = preferences.sharedPreferences.getString("WIDGET_ID_" + info.provider.getClassName(), null);
            }
        }
        if (json != null) {
            try {
                JSONObject obj = new JSONObject(json);
                // A missing WIDGET_LOCATION keeps the place chosen above; the other missing keys
                // give 0 or false.
                data.orientationHelper = obj.optString("WIDGET_LOCATION", (String) data.orientationHelper);
                data.position = obj.optInt("WIDGET_ALPHA", 0);
                data.layoutFromEnd = obj.optBoolean("WIDGET_DATE", false);
                data.coordinate = obj.optInt("WIDGET_ICON_PARK", 0);
            } catch (Exception e) {
                app.support.CommonUtils.logException(e);
            }
        }
        return data;
    }
}
