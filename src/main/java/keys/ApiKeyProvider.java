/*
 * Builds request URLs for AccuWeather and Mapbox and queues them on the shared request queue,
 * tagging each with its request id so the callback can tell replies apart. The AccuWeather key
 * comes from the stored remote config, while the Mapbox token is passed in by the caller.
 */
package keys;

import android.content.Context;
import android.net.Uri;

import app.network.ResponseCallback;
import app.network.VolleyRequest;

import com.core.support.baselib.PrefManager;
import com.core.support.baselib.RemoteConfig;

import prefs.PreferencesHelper;

import queue.RequestQueue;

/**
 * The keys of the weather services, from the stored remote config, and the lookups that need
 * them: the AccuWeather location at coordinates (request 7) and the Mapbox place search (8).
 */
public final class ApiKeyProvider {
    public final Context context;

    public ApiKeyProvider(Context context) {
        this.context = context;
    }

    /** The AccuWeather key (config key1), or "" while no config is stored. */
    public String getApiKey() {
        RemoteConfig config = PrefManager.getInstance(context).getUapps();
        String key = config == null ? null : config.getKey1();
        return key == null ? "" : key;
    }

    public synchronized void requestAccurateLocation(double latitude, double longitude, ResponseCallback callback) {
        // The AccuWeather language code comes from preferences and defaults to en.
        String language = PreferencesHelper.getInstance().sharedPreferences.getString("KEY_LANGUAGE_ACCURATE", "en");
        // Coordinates are joined as latitude,longitude in Java's default double text, such as
        // 52.5,13.4.
        String url = "https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q=" + latitude + "," + longitude
                + "&apikey=" + getApiKey() + "&language=" + language + "&details=true";
        RequestQueue.getInstance().add(new VolleyRequest(url, 7, callback));
    }

    public synchronized void searchCities(String token, String query, ResponseCallback callback) {
        // The query is percent-encoded because it becomes a path segment; types=place limits the
        // results to places.
        String url = "https://api.mapbox.com/geocoding/v5/mapbox.places/" + Uri.encode(query) + ".json?types=place&access_token=" + token;
        RequestQueue.getInstance().add(new VolleyRequest(url, 8, callback));
    }
}
