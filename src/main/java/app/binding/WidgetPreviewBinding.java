/*
 * Holds a widget preview row: a LinearLayout root with an icon and a title, stored as given.
 * Callers set the image and text through icon and title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class WidgetPreviewBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView icon;
  public final TextView title;

  public WidgetPreviewBinding(LinearLayout rootView, ImageView icon, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
