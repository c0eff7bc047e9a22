/*
 * Holds the views of the air-quality card: value, label, description and source texts, two images,
 * a ProgressBar, and the details and indicator layouts, all under a LinearLayout root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class AirQualityBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final LinearLayout detailsLayout;
  public final ImageView resultImage;
  public final ImageView iconImage;
  public final ProgressBar progressBar;
  public final TextView aqiValueText;
  public final TextView aqiLabelText;
  public final TextView sourceText;
  public final TextView aqiDescriptionText;
  public final LinearLayout indicatorLayout;

  /**
   * The ten views come in through the constructor in field order and stay fixed. getRoot hands
   * back rootView, the view that a host attaches.
   */
  public AirQualityBinding(LinearLayout rootView, LinearLayout detailsLayout, ImageView resultImage, ImageView iconImage, ProgressBar progressBar, TextView aqiValueText, TextView aqiLabelText, TextView sourceText, TextView aqiDescriptionText, LinearLayout indicatorLayout) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.resultImage = resultImage;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.aqiValueText = aqiValueText;
    this.aqiLabelText = aqiLabelText;
    this.sourceText = sourceText;
    this.aqiDescriptionText = aqiDescriptionText;
    this.indicatorLayout = indicatorLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
