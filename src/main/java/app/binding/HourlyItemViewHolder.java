/*
 * Binds one hour's row: the weather icon, a container, and text views for the temperature and the
 * time, all final and set once; getRoot returns the outer row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class HourlyItemViewHolder implements ViewBinding {
  public final LinearLayout rootView;
  public final com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView weatherIcon;
  public final LinearLayout container;
  public final TextView temperature;
  public final TextView time;

  /**
   * Arguments follow the field order: root, icon, container, temperature, time.
   */
  public HourlyItemViewHolder(LinearLayout rootView, com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView weatherIcon, LinearLayout container, TextView temperature, TextView time) {
    this.rootView = rootView;
    this.weatherIcon = weatherIcon;
    this.container = container;
    this.temperature = temperature;
    this.time = time;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
