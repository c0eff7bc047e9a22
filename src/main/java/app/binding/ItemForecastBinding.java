/*
 * Holds the views of one forecast card as fields, so callers reach them without searching the view
 * tree. The constructor stores each reference as given and checks none of them, so whoever builds
 * the binding must pass non-null views from the same inflated card. getRoot hands back the outer
 * CardView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemForecastBinding implements ViewBinding {
  public final CardView rootView;
  public final ImageView humidityIcon;
  public final ImageView windIcon;
  /**
   * weatherIcon is typed as the app's WeatherIconView rather than a plain ImageView, so callers
   * get that class's members without a cast.
   */
  public final com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView weatherIcon;
  public final RelativeLayout card;
  public final TextView timeText;
  public final TextView apparentTemp;
  public final TextView dateText;
  public final TextView summary;
  public final TextView temperature;
  public final TextView sunRow;

  public ItemForecastBinding(CardView rootView, ImageView humidityIcon, ImageView windIcon, com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView weatherIcon, RelativeLayout card, TextView timeText, TextView apparentTemp, TextView dateText, TextView summary, TextView temperature, TextView sunRow) {
    this.rootView = rootView;
    this.humidityIcon = humidityIcon;
    this.windIcon = windIcon;
    this.weatherIcon = weatherIcon;
    this.card = card;
    this.timeText = timeText;
    this.apparentTemp = apparentTemp;
    this.dateText = dateText;
    this.summary = summary;
    this.temperature = temperature;
    this.sunRow = sunRow;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
