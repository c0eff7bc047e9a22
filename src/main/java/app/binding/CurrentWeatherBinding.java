/*
 * Binds the current-conditions card: a weather icon view and separate text views for locTxt, the
 * update time, the summary, and the high, low and current temperatures.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class CurrentWeatherBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView currentWeatherIcon;
  public final TextView locTxt;
  public final TextView timeUpdate;
  public final TextView summary;
  public final TextView tempMax;
  public final TextView tempMin;
  public final TextView tempNow;
  /**
   * A second LinearLayout, separate from rootView; getRoot returns rootView, not this one.
   */
  public final LinearLayout rootLayout;

  /**
   * Arguments come in field order, with rootLayout last.
   */
  public CurrentWeatherBinding(LinearLayout rootView, com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView currentWeatherIcon, TextView locTxt, TextView timeUpdate, TextView summary, TextView tempMax, TextView tempMin, TextView tempNow, LinearLayout rootLayout) {
    this.rootView = rootView;
    this.currentWeatherIcon = currentWeatherIcon;
    this.locTxt = locTxt;
    this.timeUpdate = timeUpdate;
    this.summary = summary;
    this.tempMax = tempMax;
    this.tempMin = tempMin;
    this.tempNow = tempNow;
    this.rootLayout = rootLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
