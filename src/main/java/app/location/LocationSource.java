/*
 * Starts one network request per subscription, chosen by mode, and lets a response handler feed
 * the emitter later. Modes 0 and 1 reverse-geocode coordinates for a LocationCenter owner through
 * MapBox and the Accurate location service. Each of these fails at once with onError when there is
 * no network. Any other mode fetches the WAQI air-quality feed for a WeatherTaskHolder owner. The
 * owner is cast without a check, so its type must match the mode.
 */
package app.location;

import keys.ApiKeyProvider;

import helper.DateFormatUtils;

import queue.RequestQueue;

import app.network.VolleyRequest;

import app.weather.WeatherTaskHolder;

import com.core.support.baselib.PrefManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class LocationSource implements ObservableOnSubscribe {
    public final int mode;
    public final Object owner;
    public final double latitude;
    public final double longitude;

    public LocationSource(Object obj, double d, double d2, int i) {
        this.mode = i;
        this.owner = obj;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final void subscribe(ObservableEmitter resultEmitter) {
        switch (this.mode) {
            case 0:
                LocationCenter locationCenter = (LocationCenter) this.owner;
                double lat = this.latitude;
                double lng = this.longitude;
                if (!DateFormatUtils.isNetworkAvailable(locationCenter.context)) {
                    resultEmitter.onError(new Exception("No network connection for MapBox API"));
                    return;
                }
                ApiKeyProvider apiKeyProvider = locationCenter.keyProvider;
                String key3 = PrefManager.getInstance(apiKeyProvider.context).getUapps().getKey3();
                AddressResponseHandler addressResponseHandler = new AddressResponseHandler(locationCenter, lat, lng, resultEmitter, 1);
                synchronized (apiKeyProvider) {
                    // The MapBox path puts longitude before latitude: lat 51.5 and lng -0.12 give
                    // "-0.12,51.5.json". Request code 8 is the one AddressResponseHandler mode 1
                    // expects.
                    VolleyRequest volleyRequest = new VolleyRequest("https://api.mapbox.com/geocoding/v5/mapbox.places/" + lng + "," + lat + ".json?&access_token=" + key3, 8, addressResponseHandler);
                    RequestQueue.getInstance().add(volleyRequest);
                }
                return;
            case 1:
                LocationCenter locationCenter2 = (LocationCenter) this.owner;
                if (!DateFormatUtils.isNetworkAvailable(locationCenter2.context)) {
                    resultEmitter.onError(new Exception("No network connection for Accurate API"));
                    return;
                }
                double accurateLat = this.latitude;
                double accurateLng = this.longitude;
                // The key provider builds and sends this request itself; the mode-0 handler parses
                // the reply.
                locationCenter2.keyProvider.requestAccurateLocation(accurateLat, accurateLng, new AddressResponseHandler(locationCenter2, accurateLat, accurateLng, resultEmitter, 0));
                return;
            default:
                WeatherTaskHolder weatherTaskHolder = (WeatherTaskHolder) this.owner;
                weatherTaskHolder.getClass();
                WeatherResponseHandler weatherResponseHandler = new WeatherResponseHandler(resultEmitter, 0);
                ((ApiKeyProvider) weatherTaskHolder.secondary).getClass();
                double aqiLat = this.latitude;
                double aqiLng = this.longitude;
                // Request code 25 is the code WeatherResponseHandler mode 0 checks for, both on
                // success and on failure.
                VolleyRequest volleyRequest2 = new VolleyRequest("https://api.waqi.info/feed/geo:" + aqiLat + ";" + aqiLng + "/?token=YOUR_WAQI_TOKEN", 25, weatherResponseHandler);
                // Earlier air-quality requests still waiting are dropped; other requests stay.
                RequestQueue.getInstance().clear(25);
                RequestQueue.getInstance().add(volleyRequest2);
                return;
        }
    }
}
