/*
 * Starts one AccuWeather HTTP request per subscription, with the request kind chosen by mode, and
 * leaves the emitter to the handler that receives the reply. The API key comes from the
 * ApiKeyProvider kept in the holder's secondary field. The language comes from the
 * KEY_LANGUAGE_ACCURATE preference and defaults to "en". Each request becomes a VolleyRequest
 * carrying a numeric request code and is added to the shared RequestQueue singleton. subscribe
 * returns at once, and nothing reaches the emitter from here directly.
 */
package app.location;

import keys.ApiKeyProvider;

import queue.RequestQueue;

import app.network.VolleyRequest;

import app.notification.ListenerAdapter;

import app.support.CommonUtils;

import app.weather.WeatherTaskHolder;

import io.reactivex.rxjava3.core.ObservableEmitter;

import forecast.ForecastResponseHandler;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import prefs.PreferencesHelper;

/**
 * Holder, location key and mode are fixed at construction, so one instance describes one request
 * kind for one location.
 */
public final class AccuWeatherSource implements ObservableOnSubscribe {
    public final WeatherTaskHolder holder;
    /**
     * 0 asks for the 1-day daily forecast, 1 for 72 hours of hourly data and 2 for the 15-day
     * daily forecast; any other value asks for current conditions.
     */
    public final int mode;
    public final long locationKey;

    public AccuWeatherSource(WeatherTaskHolder weatherTaskHolder, long key, int i) {
        this.mode = i;
        this.holder = weatherTaskHolder;
        this.locationKey = key;
    }

    @Override
    public final void subscribe(ObservableEmitter resultEmitter) {
        // The second VolleyRequest argument (11, 9, 10 or 20) is the request code handed back to
        // the handler. WeatherResponseHandler in mode 1 checks for code 10, so case 2 must keep
        // code 10 for its reply to be used.
        switch (this.mode) {
            case 0:
                WeatherTaskHolder weatherTaskHolder = this.holder;
                // getClass() acts only as a null check: a null holder throws NullPointerException
                // before any request is built.
                weatherTaskHolder.getClass();
                ForecastResponseHandler dailyHandler = new ForecastResponseHandler(resultEmitter, 1);
                ApiKeyProvider apiKeyProvider = (ApiKeyProvider) weatherTaskHolder.secondary;
                apiKeyProvider.getClass();
                String string = PreferencesHelper.getInstance().sharedPreferences.getString("KEY_LANGUAGE_ACCURATE", "en");
                long key = this.locationKey;
                VolleyRequest volleyRequest = new VolleyRequest("https://api.accuweather.com/forecasts/v1/daily/1day/" + key + ("?apikey=" + apiKeyProvider.getApiKey()) + ("&language=" + string) + "&details=true", 11, dailyHandler);
                RequestQueue.getInstance().add(volleyRequest);
                return;
            case 1:
                WeatherTaskHolder weatherTaskHolder2 = this.holder;
                weatherTaskHolder2.getClass();
                ForecastResponseHandler hourlyHandler = new ForecastResponseHandler(resultEmitter, 2);
                ApiKeyProvider apiKeyProvider2 = (ApiKeyProvider) weatherTaskHolder2.secondary;
                apiKeyProvider2.getClass();
                long key2 = this.locationKey;
                // Only the hourly case logs the location key before sending.
                CommonUtils.logDebug(Long.valueOf(key2));
                String string2 = PreferencesHelper.getInstance().sharedPreferences.getString("KEY_LANGUAGE_ACCURATE", "en");
                VolleyRequest volleyRequest2 = new VolleyRequest("https://api.accuweather.com/forecasts/v1/hourly/72hour/" + key2 + ("?apikey=" + apiKeyProvider2.getApiKey()) + ("&language=" + string2) + "&details=true", 9, hourlyHandler);
                RequestQueue.getInstance().add(volleyRequest2);
                return;
            case 2:
                WeatherTaskHolder weatherTaskHolder3 = this.holder;
                weatherTaskHolder3.getClass();
                WeatherResponseHandler weatherResponseHandler = new WeatherResponseHandler(resultEmitter, 1);
                ApiKeyProvider apiKeyProvider3 = (ApiKeyProvider) weatherTaskHolder3.secondary;
                apiKeyProvider3.getClass();
                String string3 = PreferencesHelper.getInstance().sharedPreferences.getString("KEY_LANGUAGE_ACCURATE", "en");
                long key3 = this.locationKey;
                VolleyRequest volleyRequest3 = new VolleyRequest("https://api.accuweather.com/forecasts/v1/daily/15day/" + key3 + ("?apikey=" + apiKeyProvider3.getApiKey()) + ("&language=" + string3) + "&details=true", 10, weatherResponseHandler);
                RequestQueue.getInstance().add(volleyRequest3);
                return;
            default:
                WeatherTaskHolder weatherTaskHolder4 = this.holder;
                weatherTaskHolder4.getClass();
                // The current-conditions reply goes to a ListenerAdapter in mode 14 rather than a
                // forecast handler, and the URL adds getphotos=true to the shared details flag.
                ListenerAdapter listenerAdapter = new ListenerAdapter(resultEmitter, 14);
                ApiKeyProvider apiKeyProvider4 = (ApiKeyProvider) weatherTaskHolder4.secondary;
                apiKeyProvider4.getClass();
                String string4 = PreferencesHelper.getInstance().sharedPreferences.getString("KEY_LANGUAGE_ACCURATE", "en");
                long key4 = this.locationKey;
                VolleyRequest volleyRequest4 = new VolleyRequest("https://api.accuweather.com/currentconditions/v1/" + key4 + ("?apikey=" + apiKeyProvider4.getApiKey()) + ("&language=" + string4) + "&details=true&getphotos=true", 20, listenerAdapter);
                RequestQueue.getInstance().add(volleyRequest4);
                return;
        }
    }
}
