/*
 * Holds one theme choice: the outer CardView, an inner card, the theme image and an indicator
 * image, all stored as passed. Nothing here records which theme is chosen; any selected state
 * lives in the views the caller sets.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ThemeItemBinding implements ViewBinding {
  public final CardView rootView;
  public final CardView card;
  public final ImageView indicator;
  public final ImageView image;

  public ThemeItemBinding(CardView rootView, CardView card, ImageView indicator, ImageView image) {
    this.rootView = rootView;
    this.card = card;
    this.indicator = indicator;
    this.image = image;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
