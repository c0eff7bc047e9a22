/*
 * Wraps only the header's root RelativeLayout and exposes no child views, so code needing a child
 * must find it from rootView.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the header included above the tabs.
 */
public final class TabsHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public TabsHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
