/*
 * Holds the views of the wind card: a direction arrow image and a wind image, speed, value and
 * unit texts, a direction text and its description, and the btnDetails layout, all under the root
 * that getRoot returns.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class WindBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final LinearLayout btnDetails;
  public final ImageView imvDirectionArrow;
  public final ImageView imvWind;
  public final TextView tvWindSpeed;
  public final TextView tvValueUnit;
  public final TextView tvValueWind;
  public final TextView tvDirection;
  public final TextView tvDirectionDesc;

  /**
   * The views are passed in once and never replaced.
   */
  public WindBinding(LinearLayout rootView, LinearLayout btnDetails, ImageView imvDirectionArrow, ImageView imvWind, TextView tvWindSpeed, TextView tvValueUnit, TextView tvValueWind, TextView tvDirection, TextView tvDirectionDesc) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.imvDirectionArrow = imvDirectionArrow;
    this.imvWind = imvWind;
    this.tvWindSpeed = tvWindSpeed;
    this.tvValueUnit = tvValueUnit;
    this.tvValueWind = tvValueWind;
    this.tvDirection = tvDirection;
    this.tvDirectionDesc = tvDirectionDesc;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
