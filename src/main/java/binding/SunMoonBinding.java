/*
 * Holds the views of the sun and moon card: sunrise and sunset texts, an app-defined
 * CircularSeekBar, a moon image, three date texts and a moon status text, under the LinearLayout
 * that getRoot returns.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class SunMoonBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final com.velreza.liveradar.weathermap.ui.customviews.CircularSeekBar circleBarSts;
  public final ImageView imgmoonNow;
  public final TextView tvDateNow;
  public final TextView tvDateSoon;
  public final TextView tvDateSoonLater;
  public final TextView tvStatusMoon;
  public final TextView tvSunrise;
  public final TextView tvSunset;

  /**
   * The constructor takes every view and stores it in a final field, so the set stays fixed for
   * the life of the binding.
   */
  public SunMoonBinding(LinearLayout rootView, com.velreza.liveradar.weathermap.ui.customviews.CircularSeekBar circleBarSts, ImageView imgmoonNow, TextView tvDateNow, TextView tvDateSoon, TextView tvDateSoonLater, TextView tvStatusMoon, TextView tvSunrise, TextView tvSunset) {
    this.rootView = rootView;
    this.circleBarSts = circleBarSts;
    this.imgmoonNow = imgmoonNow;
    this.tvDateNow = tvDateNow;
    this.tvDateSoon = tvDateSoon;
    this.tvDateSoonLater = tvDateSoonLater;
    this.tvStatusMoon = tvStatusMoon;
    this.tvSunrise = tvSunrise;
    this.tvSunset = tvSunset;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
