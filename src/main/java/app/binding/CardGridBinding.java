/*
 * Inflates the card_grid layout and wraps its required child views in one immutable holder.
 * inflate builds the view tree without attaching it, then looks up each required id in a fixed
 * order, storing the id before each lookup. The first null result jumps out of the labeled block
 * to an exception that names that id. When every lookup succeeds, the root and five of the found
 * views go into the constructor, and getRoot later returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.common.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.R;

public final class CardGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView thirdCard;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public CardGridBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView firstCard,
      @NonNull MaterialCardView secondCard, @NonNull MaterialCardView thirdCard,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false the returned view is the layout's own top view rather than parent,
    // so the FrameLayout cast below applies to it; parent may be null.
    View root = inflater.inflate(R.layout.card_grid, parent, false);
    // Assigned before each lookup, never after, so after a break it holds the id that failed;
    // moving an assignment below its lookup would make the message name the previous id.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.first_card;
      // A null result passes the cast and is caught by the check, while a view of another class
      // under this id throws ClassCastException instead.
      MaterialCardView firstCard = (MaterialCardView) ViewFinder.findChildViewById(root, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      MaterialCardView secondCard = (MaterialCardView) ViewFinder.findChildViewById(root, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.third_card;
      MaterialCardView thirdCard = (MaterialCardView) ViewFinder.findChildViewById(root, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.image_subtitle;
      ImageView imageSubtitle = (ImageView) ViewFinder.findChildViewById(root, id);
      if (imageSubtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = (TextView) ViewFinder.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_subtitle;
      TextView titleSubtitle = (TextView) ViewFinder.findChildViewById(root, id);
      if (titleSubtitle == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewFinder.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the layout's top view is not a FrameLayout.
      return new CardGridBinding((FrameLayout) root, firstCard, secondCard, thirdCard, subtitleView,
          titleView);
    }
    // Example: with second_card absent, id still holds R.id.second_card here, and getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
