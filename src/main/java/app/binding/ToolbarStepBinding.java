/*
 * Holds a RelativeLayout root with a toolbar, a title TextView and a StepView; the constructor
 * just stores the references, and getRoot returns the root for ViewBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.ui.customviews.step.StepView;

public final class ToolbarStepBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The title comes before the StepView in the parameter list, even though the fields declare
   * stepView first.
   */
  public ToolbarStepBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull StepView stepView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.stepView = stepView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
