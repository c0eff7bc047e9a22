/*
 * Holds the outer row plus the star and share buttons, each of which is itself a LinearLayout;
 * getRoot returns the outer row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionButtonsBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final LinearLayout bStar;
  public final LinearLayout bShare;

  public ActionButtonsBinding(LinearLayout rootView, LinearLayout bStar, LinearLayout bShare) {
    this.rootView = rootView;
    this.bStar = bStar;
    this.bShare = bShare;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
