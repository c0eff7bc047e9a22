/*
 * Binds the weather detail dialog: a close card and a details card, plus a content frame holding
 * an icon and text views for precipitation, detail text, temperature, unit, date and condition.
 * All fields are final and set once.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class DialogWeatherDetailBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final MaterialCardView closeCard;
  public final MaterialCardView detailsCard;
  public final FrameLayout contentLayout;
  public final com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView iconView;
  public final TextView precipText;
  public final TextView detailText;
  public final TextView temperatureText;
  /**
   * The unit has its own text view, so the temperature number and its unit are set separately.
   */
  public final TextView unitText;
  public final TextView dateText;
  public final TextView conditionText;

  /**
   * Arguments follow the field order, root first, so all eleven views have to be passed in that
   * sequence.
   */
  public DialogWeatherDetailBinding(FrameLayout rootView, MaterialCardView closeCard, MaterialCardView detailsCard, FrameLayout contentLayout, com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView iconView, TextView precipText, TextView detailText, TextView temperatureText, TextView unitText, TextView dateText, TextView conditionText) {
    this.rootView = rootView;
    this.closeCard = closeCard;
    this.detailsCard = detailsCard;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.precipText = precipText;
    this.detailText = detailText;
    this.temperatureText = temperatureText;
    this.unitText = unitText;
    this.dateText = dateText;
    this.conditionText = conditionText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
