/*
 * Holds the views of the current-conditions card: an app-defined WeatherIconView, a TextClock and
 * texts for date, status, temperature and unit, feels-like, humidity, precipitation, pressure, and
 * wind speed and direction. They sit inside cardLayout under the FrameLayout that getRoot returns.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class CurrentConditionsBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final FrameLayout cardLayout;
  public final com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView weatherIcon;
  public final TextView dateText;
  public final TextView feelsLikeText;
  public final TextView humidityText;
  public final TextView precipitationText;
  public final TextView pressureText;
  public final TextView statusText;
  public final TextView temperatureText;
  public final TextView unitText;
  /**
   * TextClock is a platform widget that keeps its own time text current from its format.
   */
  public final android.widget.TextClock timeClock;
  public final TextView windSpeedText;
  public final TextView windDirectionText;

  /**
   * The fourteen views are taken in field order and each is stored in a final field, so the
   * binding keeps them for its whole life.
   */
  public CurrentConditionsBinding(FrameLayout rootView, FrameLayout cardLayout, com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView weatherIcon, TextView dateText, TextView feelsLikeText, TextView humidityText, TextView precipitationText, TextView pressureText, TextView statusText, TextView temperatureText, TextView unitText, android.widget.TextClock timeClock, TextView windSpeedText, TextView windDirectionText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.weatherIcon = weatherIcon;
    this.dateText = dateText;
    this.feelsLikeText = feelsLikeText;
    this.humidityText = humidityText;
    this.precipitationText = precipitationText;
    this.pressureText = pressureText;
    this.statusText = statusText;
    this.temperatureText = temperatureText;
    this.unitText = unitText;
    this.timeClock = timeClock;
    this.windSpeedText = windSpeedText;
    this.windDirectionText = windDirectionText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
