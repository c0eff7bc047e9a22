/*
 * Collects the main screen's views under a ConstraintLayout into final fields, so callers reach
 * its frames, buttons, cards, images, progress bar and RecyclerView directly. The constructor's
 * twenty-one arguments are copied one-to-one into fields of the same names, and getRoot returns
 * the ConstraintLayout for the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final FrameLayout panelFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final TextView titleText;

  /**
   * menuButton, searchButton and settingsButton come as three ImageButtons in a row, and
   * footerFrame, overlayFrame and panelFrame as three FrameLayouts, so swapping neighbours in a
   * call compiles yet binds each field to the wrong view; the parameter order also differs from
   * the field declaration order.
   */
  public MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomFrame,
      @NonNull ImageButton backButton, @NonNull ImageView arrowImage,
      @NonNull ImageButton menuButton, @NonNull ImageButton searchButton,
      @NonNull ImageButton settingsButton, @NonNull ImageView badgeImage,
      @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard,
      @NonNull ImageView iconImage, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout controlBar, @NonNull FrameLayout footerFrame,
      @NonNull FrameLayout overlayFrame, @NonNull FrameLayout panelFrame,
      @NonNull ImageView logoImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull LinearLayout listContainer) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.backButton = backButton;
    this.arrowImage = arrowImage;
    this.menuButton = menuButton;
    this.searchButton = searchButton;
    this.settingsButton = settingsButton;
    this.badgeImage = badgeImage;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.iconImage = iconImage;
    this.contentFrame = contentFrame;
    this.controlBar = controlBar;
    this.footerFrame = footerFrame;
    this.overlayFrame = overlayFrame;
    this.panelFrame = panelFrame;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.listContainer = listContainer;
  }

  /**
   * Returns the rootView reference given to the constructor, typed as View to meet the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
