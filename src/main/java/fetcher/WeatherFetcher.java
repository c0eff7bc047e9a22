/*
 * Pulls weather from the local settings store rather than the network, keyed by the first
 * address's formatted address. Call setListener before fetch; a fetch with no listener returns
 * without reading any weather.
 */
package fetcher;

import android.content.Context;

import callback.WeatherCallback;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.util.List;

/**
 * Loads the stored weather of the first listed address (the current location when there is one)
 * and hands it, with the unit settings, to the listener. Nothing is delivered when no address or
 * no weather is stored.
 */
public final class WeatherFetcher {
    public final Context context;
    /** The caller's kind: 1 for the notification workers, 0 for the others. */
    public final int kind;
    /**
     * Stays null until setListener is called; fetch does nothing while it is null.
     */
    public WeatherCallback listener;

    public WeatherFetcher(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public void setListener(WeatherCallback listener) {
        this.listener = listener;
    }

    public void fetch() {
        AppSettingsStore store = new AppSettingsStore(context);
        List<Address> addresses = store.getAddresses();
        if (listener == null || addresses.isEmpty()) {
            return;
        }
        Weather weather = store.getWeather(addresses.get(0).getFormatted_address());
        if (weather != null) {
            // Delivery happens synchronously on the calling thread, before fetch returns.
            listener.onWeatherLoaded(weather, store.getUnits());
        }
    }
}
