/*
 * Groups the views of a detail header, a RelativeLayout holding a toolbar, title texts, images, a
 * close button and a ForecastView, so that callers reach each one through a final field. The
 * constructor copies its twelve arguments into fields of the same names, and getRoot returns the
 * RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.forecast.ForecastView;

public final class DetailHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ForecastView forecastView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footer;

  /**
   * Parameters run in a different order from the fields, with five TextViews next to each other;
   * since assignment goes by name, a call that swaps two same-typed arguments still compiles but
   * binds the wrong view.
   */
  public DetailHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull ImageButton closeButton, @NonNull ImageView imageView,
      @NonNull ForecastView forecastView, @NonNull LinearLayout container,
      @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView detail, @NonNull TextView summary, @NonNull TextView footer) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.closeButton = closeButton;
    this.container = container;
    this.detail = detail;
    this.forecastView = forecastView;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.summary = summary;
    this.title = title;
    this.toolbar = toolbar;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
