/*
 * Built once per search screen: the constructor creates its own DelegateWrapper store and
 * ApiKeyProvider from the activity, and formatCountry turns ISO codes into English country names.
 */
package app.presenter;

import android.app.Activity;

import app.weather.wrapper.DelegateWrapper;

import java.util.Locale;

import keys.ApiKeyProvider;

/**
 * What the place searches of the search screen share: the screen, its presenter (subscriber),
 * the store of earlier results (database) and the services' keys (api).
 */
public final class LocationSearchPresenter {
    public final Activity activity;
    public final Object subscriber;
    public final DelegateWrapper database;
    public final ApiKeyProvider api;

    public LocationSearchPresenter(Activity activity, Object subscriber) {
        this.activity = activity;
        this.subscriber = subscriber;
        this.database = new DelegateWrapper(activity, 0);
        this.api = new ApiKeyProvider(activity);
    }

    /** The name of the country with this ISO code, in English; the code itself if unknown. */
    public String formatCountry(String countryCode) {
        // For example "FR" gives "France"; an empty code gives an empty name, so the code itself
        // is returned instead.
        String name = new Locale("", countryCode == null ? "" : countryCode).getDisplayCountry(Locale.ENGLISH);
        return name.isEmpty() ? String.valueOf(countryCode) : name;
    }
}
