/*
 * Binds an already inflated view tree to typed fields without inflating anything. bind looks up
 * the two cards, the icon and the title in turn, recording each id before its lookup, and on the
 * first null leaves the labeled block to throw with that id's resource name. The root doubles as
 * contentLayout, so both fields refer to one object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.common.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.R;

public final class CardPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final TextView titleText;

  public CardPairBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView firstCard,
      @NonNull MaterialCardView secondCard, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstCard = firstCard;
    this.iconView = iconView;
    this.secondCard = secondCard;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPairBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.pair_first_card;
      MaterialCardView firstCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.pair_second_card;
      MaterialCardView secondCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      // The cast runs only after both cards are found, so a root of another class fails with
      // ClassCastException only once the cards exist; this one reference is passed as both root
      // and content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.icon_view;
      ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Argument order follows the constructor, not the field list: root, first card, second card,
      // content layout, icon, title.
      return new CardPairBinding(contentLayout, firstCard, secondCard, contentLayout,
          iconView, titleText);
    }
    // Example: with both cards present and icon_view absent, id still holds R.id.icon_view here,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
