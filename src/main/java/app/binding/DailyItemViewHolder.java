/*
 * Binds one day's row: a details button, the weather icon, a container, the day name, and the high
 * and low temperatures; getRoot returns the outer row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class DailyItemViewHolder implements ViewBinding {
  public final LinearLayout rootView;
  /**
   * This is a layout rather than a Button widget, and the binding attaches no listener to it.
   */
  public final LinearLayout detailsButton;
  public final com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView weatherIcon;
  public final LinearLayout container;
  public final TextView dayName;
  public final TextView maxTemp;
  public final TextView minTemp;

  public DailyItemViewHolder(LinearLayout rootView, LinearLayout detailsButton, com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView weatherIcon, LinearLayout container, TextView dayName, TextView maxTemp, TextView minTemp) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.weatherIcon = weatherIcon;
    this.container = container;
    this.dayName = dayName;
    this.maxTemp = maxTemp;
    this.minTemp = minTemp;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
