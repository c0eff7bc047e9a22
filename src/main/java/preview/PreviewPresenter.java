/*
 * Builds its own store and weather loader from the context. results has four fixed slots, each
 * filled by a PreviewResultCallback with the matching index. data stays null until assigned.
 */
package preview;

import android.content.Context;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;

import java.util.List;

import app.ui.base.EventSubscriber;
import app.weather.WeatherTaskHolder;

/**
 * Presenter of the preview screen: the stored places and the four forecasts loaded for it.
 */
public final class PreviewPresenter extends EventSubscriber {
    public final Context context;
    public final AppSettingsStore dataStore;
    public final WeatherTaskHolder repository;
    public final Object[] results = new Object[4];
    public List data;

    public PreviewPresenter(Context context) {
        this.context = context;
        dataStore = new AppSettingsStore(context);
        repository = new WeatherTaskHolder(context);
    }
}
