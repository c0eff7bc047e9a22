/*
 * Callbacks that ForecastPresenter uses for list screens. onChildBack, which it also calls, comes
 * from the inherited UiLifecycle.
 */
package app.weather.address;

import app.ui.base.UiLifecycle;

import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.util.List;

public interface WeatherListView extends UiLifecycle {
    public void showHourly(List list, Weather weather, AppUnits appUnits);

    public void showDaily(List list, Weather weather, AppUnits appUnits);

    public void showEmpty();
}
