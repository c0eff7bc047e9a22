/*
 * Receives a weather request's result for a ForecastPresenter. Loaded weather is shown as the
 * section named by type, and both error and completion call onChildBack on the presenter's view.
 */
package charts;

import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import app.location.WeatherCallback;
import app.weather.address.ForecastPresenter;
import app.weather.address.WeatherListView;

/**
 * Kind 5 receives the refreshed weather for an hourly or daily list: the list of the given type is
 * shown again, and loading ends however the request ends.
 */
public final class ChartBinding implements WeatherCallback {
    public final ForecastPresenter presenter;
    public final int kind;
    public final String type;

    public ChartBinding(ForecastPresenter presenter, int kind, String type) {
        this.presenter = presenter;
        this.kind = kind;
        this.type = type;
    }

    @Override
    public void onWeatherLoaded(Weather weather) {
        // With no callback set on the presenter, the result is dropped.
        if (presenter.callback != null) presenter.showWeatherSection(weather, type);
    }

    @Override
    public void onError(Throwable th) {
        onComplete();
    }

    @Override
    public void onComplete() {
        // callback is cast to WeatherListView. The null check skips completion when no callback is
        // set.
        if (presenter.callback != null) ((WeatherListView) presenter.callback).onChildBack();
    }
}
