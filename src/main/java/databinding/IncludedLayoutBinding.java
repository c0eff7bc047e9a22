/*
 * Wraps a view without looking inside it; bind and the constructor do the same thing.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The layout included in the main screen; MainActivity only checks that it is there. */
public final class IncludedLayoutBinding implements ViewBinding {
  public final View rootView;

  public IncludedLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  /**
   * No lookup or check is done: the view is stored exactly as given.
   */
  public static IncludedLayoutBinding bind(View rootView) {
    return new IncludedLayoutBinding(rootView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
