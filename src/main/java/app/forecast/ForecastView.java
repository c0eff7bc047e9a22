/*
 * A ViewBinding that only holds views that were passed in. getRoot returns the
 * HorizontalScrollView, and container and recyclerView are kept for callers to fill.
 */
package app.forecast;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the horizontally scrolling forecast strip of a detail header: a chart container and
 * the list of forecast items. kind tells which screen's strip it is (12: wind).
 */
public final class ForecastView implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  public final int kind;

  /**
   * Nothing here finds views by id or checks for null, so the builder must pass the right,
   * non-null views.
   */
  public ForecastView(@NonNull HorizontalScrollView rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView, int kind) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.kind = kind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
