package app.ui.card;

import cardview.RoundRectBackground;
import cardview.ShadowPadding;

import compat.ViewCompat;

import listener.AnimatorUpdateCallback;

import motion.Interpolators;

import ripple.RippleStates;

import shape.CutCorner;
import shape.FixedCornerSize;
import shape.RoundedCorner;
import shape.ShapeBackgroundDrawable;
import shape.ShapeModel;
import shape.ShapeModelBuilder;

import tint.DrawableTints;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.appevents.m_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.material.R$styleable;
import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

/** Utility class for Card Views. */
public final class CardViewHelper {
  /**
   * Cosine of 45 degrees, about 0.7071. (1 - COS_45_DEGREES) * r is how far a round corner's arc
   * sits inside the square corner along the diagonal. That is about 0.2929 * r.
   */
  public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

  /**
   * Created only on API 28 and below. On newer versions a null checked icon leaves
   * checkedForegroundDrawable null.
   */
  public static final ColorDrawable TRANSPARENT_COLOR_DRAWABLE =
      Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

  /**
   * Base content padding. updateContentPadding adds the same corner offset to all four sides
   * before passing it on.
   */
  public final Rect contentBounds = new Rect();

  public final MaterialCardView cardView;

  public final ShapeBackgroundDrawable backgroundShape;
  public final ShapeBackgroundDrawable defaultForeground;
  public Drawable foregroundDrawable;
  public Drawable checkedForegroundDrawable;
  public LayerDrawable cardLayerDrawable;
  public boolean pendingRefresh;
  public final TimeInterpolator checkedInterpolator;
  public final int checkedInAnimDuration;
  public final int uncheckedAnimDuration;
  public ValueAnimator checkedAnimator;
  public float checkedAnimationProgress = 0f;

  public ShapeModel shapeAppearanceModel;
  public int gravity;
  public int insetStart;
  public int insetEnd;

  public int innerPadding;

  public boolean isBackgroundOverridden = false;
  public ColorStateList rippleColor;
  public ColorStateList checkedIconTint;

  public RippleDrawable rippleDrawable;

  public ShapeBackgroundDrawable rippleShapeDrawable;

  public ColorStateList strokeColorStateList;

  /**
   * Builds the background shape from style attributes. When attribute index 3 is present, its
   * dimension replaces all four corners with one fixed size.
   */
  public CardViewHelper(MaterialCardView card, AttributeSet attributeSet) {
    int defaultStyle = 2130904009;
    cardView = card;
    backgroundShape =
        new ShapeBackgroundDrawable(card.getContext(), attributeSet, defaultStyle, 2131952799);
    backgroundShape.initElevationOverlay(card.getContext());
    backgroundShape.applyShadowColor();
    ShapeModelBuilder builder = backgroundShape.state.shapeAppearance.toBuilder();

    TypedArray attrs =
        card.getContext().obtainStyledAttributes(attributeSet, R$styleable.c, defaultStyle, 2131951917);
    if (attrs.hasValue(3)) {
      float cornerRadius = attrs.getDimension(3, 0);
      builder.topLeftSize = new FixedCornerSize(cornerRadius);
      builder.topRightSize = new FixedCornerSize(cornerRadius);
      builder.bottomRightSize = new FixedCornerSize(cornerRadius);
      builder.bottomLeftSize = new FixedCornerSize(cornerRadius);
    }
    // Must exist before setShapeAppearance so it gets the same model. rippleShapeDrawable is still
    // null here and receives the model when getCardLayer creates it.
    defaultForeground = new ShapeBackgroundDrawable();
    setShapeAppearance(builder.build());

    checkedInterpolator =
        m_2.u(
            card.getContext(),
            2130904084,
            Interpolators.linear);
    checkedInAnimDuration =
        m_2.t(
            card.getContext(),
            2130904074,
            300);
    uncheckedAnimDuration =
        m_2.t(
            card.getContext(),
            2130904073,
            300);

    // Recycled last, so no read from attrs may be moved below this line.
    attrs.recycle();
  }

  /**
   * How far a corner reaches into the content. For a rounded corner it is (1 - cos45) * r, so r =
   * 16 gives about 4.69. For a cut corner it is r / 2, so r = 16 gives 8. Any other corner type
   * gives 0.
   */
  public static float getCornerInset(m_2 corner, float maxRadius) {
    if (corner instanceof RoundedCorner) {
      return (float) ((1 - COS_45_DEGREES) * maxRadius);
    } else if (corner instanceof CutCorner) {
      return maxRadius / 2;
    }
    return 0;
  }

  /**
   * The deepest of the four corner insets, so padding clears every corner. The three other corner
   * sizes are resolved against the current bounds.
   */
  public final float getMaxCornerInset() {
    return Math.max(
        Math.max(
            getCornerInset(shapeAppearanceModel.topLeftCorner, backgroundShape.getTopLeftCornerSize()),
            getCornerInset(
                shapeAppearanceModel.topRightCorner,
                backgroundShape.state.shapeAppearance.topRightCornerSize.getSize(
                    backgroundShape.getBoundsRect()))),
        Math.max(
            getCornerInset(
                shapeAppearanceModel.bottomRightCorner,
                backgroundShape.state.shapeAppearance.bottomRightCornerSize.getSize(
                    backgroundShape.getBoundsRect())),
            getCornerInset(
                shapeAppearanceModel.bottomLeftCorner,
                backgroundShape.state.shapeAppearance.bottomLeftCornerSize.getSize(
                    backgroundShape.getBoundsRect()))));
  }

  /**
   * Return a LayerDrawable holding the ripple, the default foreground and the checked icon.
   *
   * @return the LayerDrawable, created on first use
   */
  public final LayerDrawable getCardLayer() {
    // The ripple is built once. Later shape changes reach it through rippleShapeDrawable in
    // setShapeAppearance.
    if (rippleDrawable == null) {
        int[] rippleColorState = RippleStates.stateSet;
        rippleShapeDrawable = new ShapeBackgroundDrawable(shapeAppearanceModel);
      rippleDrawable =
          new RippleDrawable(rippleColor, null, rippleShapeDrawable);
    }

    // Built once with three layers. Layer 2 holds the checked icon, and its id lets setCheckedIcon
    // swap it and updateLayerInsets position it.
    if (cardLayerDrawable == null) {
      // Create a LayerDrawable containing Ripple + foreground for later insertion.
      var layers = new Drawable[] {rippleDrawable, defaultForeground, checkedForegroundDrawable};
      cardLayerDrawable = new LayerDrawable(layers);
      // Set an id on the foreground item, so we can identify it below in order to update its
      // state.
      cardLayerDrawable.setId(2, 2131297057);
    }

    return cardLayerDrawable;
  }

  /** Adds the input Drawable to its compatible wrapper class. */
  public final CardInsetDrawable wrapWithInset(Drawable drawable) {
    int vInset = 0;
    int hInset = 0;
    // Matches compat padding: vertical is 1.5 x max elevation and horizontal is 1 x, each plus the
    // corner inset when shouldAddCornerPadding, rounded up. Elevation 4 with no corner inset gives
    // vInset 6 and hInset 4. Without compat padding both stay 0.
    if (cardView.getUseCompatPadding()) {
      vInset =
          (int)
              Math.ceil(
                  (1.5f * cardView.getMaxCardElevation())
                      + (shouldAddCornerPadding() ? getMaxCornerInset() : 0));
      hInset =
          (int)
              Math.ceil(
                  (cardView.getMaxCardElevation()) + (shouldAddCornerPadding() ? getMaxCornerInset() : 0));
    }
    return new CardInsetDrawable(drawable, hInset, vInset, hInset, vInset);
  }

  /**
   * Get LayerDrawable insets to match the ones Cardview use to wrap the background drawable.
   *
   * @param w width of the MaterialCardViewCard
   * @param h height of the MaterialCardViewCard
   */
  public final void updateLayerInsets(int w, int h) {
    // Does nothing until getCardLayer has created the layer.
    if (cardLayerDrawable != null) {
      int vInset = 0;
      int hInset = 0;
      if (cardView.getUseCompatPadding()) {
        // Twice the one-side inset used by wrapWithInset, since both edges are covered.
        vInset =
            (int)
                Math.ceil(
                    ((1.5f * cardView.getMaxCardElevation())
                            + (shouldAddCornerPadding() ? getMaxCornerInset() : 0))
                        * 2);
        hInset =
            (int)
                Math.ceil(
                    ((cardView.getMaxCardElevation()) + (shouldAddCornerPadding() ? getMaxCornerInset() : 0))
                        * 2);
      }
      // Puts layer 2 in a corner box insetEnd wide and insetEnd high. With END gravity the box
      // hugs the right edge, otherwise the left. With BOTTOM it hugs the bottom, otherwise the
      // top. For w = 200, insetStart 16, insetEnd 24, hInset 0 and END: left = 160 and right = 16.
      int left = (gravity & Gravity.END) == Gravity.END ? w - insetStart - insetEnd - hInset : insetStart;
      int bottom = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? insetStart : h - insetStart - insetEnd - vInset;
      int right = (gravity & Gravity.END) == Gravity.END ? insetStart : w - insetStart - insetEnd - hInset;
      int top = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? h - insetStart - insetEnd - vInset : insetStart;
      // Loads ViewCompat before the layout direction is read.
      WeakHashMap viewCompatMap = ViewCompat.a;
      // The horizontal insets above are for left-to-right. Swapping them mirrors the corner for
      // RTL.
      if (cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
        int temp = right;
        right = left;
        left = temp;
      }

      cardLayerDrawable.setLayerInset(2, left, top, right, bottom);
    }
  }

  /**
   * Animate / change card foreground and checked icon visibility depending on the checked state.
   *
   * @param checked card checked state.
   * @param animate if foreground state change should be animated.
   */
  public final void setCheckedState(boolean checked, boolean animate) {
    // With no icon there is nothing to show or animate.
    if (checkedForegroundDrawable != null) {
      float toAlphaValue = 0f;
      if (animate) {
        if (checked) {
          toAlphaValue = 1f;
        }
        // Duration scales with the distance left to go. Checking from progress 0.4 with a 300 ms
        // duration runs for 300 * 0.6 = 180 ms.
        float animationProgress = checked ? 1f - checkedAnimationProgress : checkedAnimationProgress;
        // The running animator is cancelled so only one drives the icon. The new one starts from
        // the current progress.
        if (checkedAnimator != null) {
          checkedAnimator.cancel();
          checkedAnimator = null;
        }

        checkedAnimator = ValueAnimator.ofFloat(checkedAnimationProgress, toAlphaValue);
        checkedAnimator.addUpdateListener(new AnimatorUpdateCallback(this, 3));
        checkedAnimator.setInterpolator(checkedInterpolator);
        checkedAnimator.setDuration((long) ((checked ? checkedInAnimDuration : uncheckedAnimDuration) * animationProgress));
        checkedAnimator.start();
      } else {
        // Jumps straight to fully shown (255) or hidden (0). Progress is kept in step so a later
        // animation starts from the right value.
        checkedForegroundDrawable.setAlpha(checked ? 255 : 0);
        checkedAnimationProgress = checked ? 1f : 0f;
      }
    }
  }

  /** Set the icon that is drawn on the MaterialCardViewCard when checked */
  public final void setCheckedIcon(Drawable icon) {
    if (icon != null) {
      // mutate() keeps tint and alpha changes from reaching other users of the same drawable.
      checkedForegroundDrawable = icon.mutate();
      DrawableTints.setTintList(checkedForegroundDrawable, checkedIconTint);
      // Applies the card's current checked state without animating.
      setCheckedState(cardView.j, false);
    } else {
      checkedForegroundDrawable = TRANSPARENT_COLOR_DRAWABLE;
    }

    // Until the layer exists, getCardLayer picks up the new field when it builds it.
    LayerDrawable layerDrawable = this.cardLayerDrawable;
    if (layerDrawable != null) {
      layerDrawable.setDrawableByLayerId(
          2131297057, checkedForegroundDrawable);
    }
  }

  /** Change the {@link ShapeModel} of the background, foreground and ripple shapes. */
  public final void setShapeAppearance(ShapeModel shapeAppearance) {
    // Background, default foreground and ripple all share one model. Shadow bitmap drawing is on
    // only when the shape is not a plain round rect.
    shapeAppearanceModel = shapeAppearance;
    backgroundShape.setShapeAppearanceModel(shapeAppearance);
    backgroundShape.shadowBitmapDrawingEnabled = !backgroundShape.isRoundRect();
    if (defaultForeground != null) {
      defaultForeground.setShapeAppearanceModel(shapeAppearance);
    }
    // Null until getCardLayer has run.
    if (rippleShapeDrawable != null) {
      rippleShapeDrawable.setShapeAppearanceModel(shapeAppearance);
    }
  }

  /** Returns whether the corner inset should be added to the compat padding. */
  public final boolean shouldAddCornerPadding() {
    // True only for a round-rect shape with both preventCornerOverlap and compat padding set.
    return cardView.getPreventCornerOverlap() && backgroundShape.isRoundRect() && cardView.getUseCompatPadding();
  }

  /**
   * Returns whether card should be clickable. Note: the clickable property is generally set on
   * AbsListView or inner Views of the MaterialCardViewCard. While the default value of clickable is
   * false, it should be clickable to allow users to transfer clicks to the parent MaterialCardViewCard
   * to trigger the clickable behavior associated with MaterialCardView.
   */
  public final boolean hasClickableState() {
    if (cardView.isClickable()) {
      return true;
    }
    // Climbs parents while duplicateParentState is on. Clickability comes from the first view that
    // stops duplicating, or from the top View ancestor.
    View view = cardView;
    while (view.isDuplicateParentStateEnabled() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    return view.isClickable();
  }

  /**
   * Rebuild the decorative foreground drawable depending on the clickable states. This should only
   * be called when the clickable state of the card (or it's parents) is modified.
   */
  public final void updateForeground() {
    Drawable previousDrawable = foregroundDrawable;
    // Clickable cards get the ripple layer, others get the plain foreground.
    Drawable newDrawable = hasClickableState() ? getCardLayer() : defaultForeground;
    foregroundDrawable = newDrawable;

    // Nothing is rewrapped when the drawable is unchanged. An existing InsetDrawable has its
    // content swapped instead of being replaced.
    if (previousDrawable != newDrawable) {
      if (cardView.getForeground() instanceof InsetDrawable) {
        ((InsetDrawable) cardView.getForeground()).setDrawable(newDrawable);
      } else {
        cardView.setForeground(wrapWithInset(newDrawable));
      }
    }
  }

  /**
   * Update CardViewCard content padding. This adds enough padding for specific corner shapes to
   * prevent overlap.
   */
  public final void updateContentPadding() {
    // Non-round shapes with preventCornerOverlap always get the corner inset. Round rects get it
    // only through shouldAddCornerPadding.
    float maxCornerRadius =
        (cardView.getPreventCornerOverlap() && !backgroundShape.isRoundRect()) || shouldAddCornerPadding()
            ? getMaxCornerInset()
            : 0;
    // Removes what the card's own compat padding already adds for a round corner. An inset of 4.69
    // against radius 16 gives 4.69 - 4.69 = 0. The cast truncates toward zero.
    float maxExtraElevation =
        cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()
            ? (float) ((1 - COS_45_DEGREES) * (cardView.getCardViewRadius()))
            : 0;
    int paddingLeft = (int) (maxCornerRadius - maxExtraElevation);
    cardView.c.set(
        contentBounds.left + paddingLeft,
        contentBounds.top + paddingLeft,
        contentBounds.right + paddingLeft,
        contentBounds.bottom + paddingLeft);
    S_2 cardViewDelegate = cardView.e;
    // Without compat padding the delegate gets zero shadow padding and nothing more is done.
    if (!((CardView) cardViewDelegate.c).getUseCompatPadding()) {
      cardViewDelegate.A(0, 0, 0, 0);
      return;
    }

    RoundRectBackground cardViewBackground =
        (RoundRectBackground) ((Drawable) cardViewDelegate.b);
    float cardElevation = cardViewBackground.padding;
    float maxElevation = cardViewBackground.radius;
    CardView delegateCard = (CardView) cardViewDelegate.c;
    // Shadow offsets come from the background's padding and radius fields and are rounded up.
    int horizontalOffset =
        (int) Math.ceil(ShadowPadding.horizontal(cardElevation, maxElevation, delegateCard.getPreventCornerOverlap()));
    int verticalOffset =
        (int) Math.ceil(ShadowPadding.vertical(cardElevation, maxElevation, delegateCard.getPreventCornerOverlap()));
    cardViewDelegate.A(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
  }

  /** Re-applies the background, unless it is overridden, and the foreground. */
  public final void refreshCardBackground() {
    // An overridden background is left alone. The foreground is always rewrapped.
    if (!isBackgroundOverridden) {
        cardView.setBackgroundInternal(wrapWithInset(backgroundShape));
    }
      cardView.setForeground(wrapWithInset(foregroundDrawable));
  }
}
