/*
 * Built by SearchLocationActivity, it creates one AppSettingsStore, one WeatherTaskHolder and one
 * LocationSearchPresenter. It passes itself to the LocationSearchPresenter, which reaches these
 * fields back through it. attach stores the screen, and onEvent closes that screen when event type
 * 11 arrives.
 */
package presentation;

import android.app.Activity;
import android.content.Context;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.LocationSearchPresenter;
import app.ui.base.BaseView;
import app.weather.WeatherTaskHolder;
import events.AppEvent;

/**
 * Presenter of the search screen: holds the stores and loaders that adding a place uses, and the
 * attached screen.
 */
public final class SearchPresenter {
    public final Context context;
    public final AppSettingsStore settingsStore;
    public final WeatherTaskHolder weatherLoader;
    public final LocationSearchPresenter interactor;
    public BaseView view;

    public SearchPresenter(SearchLocationActivity activity) {
        context = activity;
        settingsStore = new AppSettingsStore(activity);
        weatherLoader = new WeatherTaskHolder(activity);
        // Built last, after the store and loader are set, so the interactor that is given this
        // presenter finds them already filled.
        interactor = new LocationSearchPresenter(activity, this);
    }

    public void attach(BaseView view) {
        this.view = view;
    }

    /** Type 11 says the chosen place is already kept, so the search screen closes on it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        // Runs on the main thread. The view is cast to Activity, so the attached screen must be
        // one. With no view attached the event is ignored.
        if (event.type == 11 && view != null) {
            ((Activity) view).finish();
        }
    }
}
