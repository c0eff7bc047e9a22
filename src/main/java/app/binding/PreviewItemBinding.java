/*
 * Holds one preview card: the outer CardView, an inner card, and the icon and preview images, all
 * stored unchanged. getRoot returns rootView rather than the inner card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class PreviewItemBinding implements ViewBinding {
  public final CardView rootView;
  public final CardView card;
  public final ImageView icon;
  public final ImageView preview;

  public PreviewItemBinding(CardView rootView, CardView card, ImageView icon, ImageView preview) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.preview = preview;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
