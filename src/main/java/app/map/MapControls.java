/*
 * A ViewBinding that holds the gauge header's views, passed in already resolved, and exposes the
 * RelativeLayout as the root through getRoot.
 */
package app.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the air-quality gauge header: the arc bar in its frame, and the value, label and
 * description texts.
 */
public final class MapControls implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View arcBar;

  @NonNull
  public final FrameLayout arcFrame;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView description;

  public MapControls(@NonNull RelativeLayout rootView, @NonNull View arcBar,
      @NonNull FrameLayout arcFrame, @NonNull TextView value, @NonNull TextView label,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.arcBar = arcBar;
    this.arcFrame = arcFrame;
    this.value = value;
    this.label = label;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
