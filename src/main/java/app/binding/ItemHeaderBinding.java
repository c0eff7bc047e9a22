/*
 * Keeps final references to a header row's views, so callers can set its icon, title and action
 * without searching the tree; getRoot supplies the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import views.IconRowView;

/**
 * Header row built around an IconRowView, with an icon, a title, an action icon and action
 * text.
 */
public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final IconRowView innerView;

  @NonNull
  public final TextView titleText;

  /**
   * The two AppCompatImageView parameters sit apart, actionIcon second and iconView sixth, and
   * each goes to the field of the same name; passing them the other way round still compiles and
   * swaps the icons. Nothing here checks the arguments for null.
   */
  public ItemHeaderBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView actionIcon,
      @NonNull LinearLayout container, @NonNull TextView actionText,
      @NonNull IconRowView innerView, @NonNull AppCompatImageView iconView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.container = container;
    this.actionText = actionText;
    this.innerView = innerView;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
