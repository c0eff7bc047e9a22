/*
 * Gathers a list screen's views into final fields under a RelativeLayout root: a nested
 * QualityScaleBinding, map controls, a LinearLayout container, a list, a progress bar and a
 * toolbar. The nested binding is held as a binding object rather than a view, so its own views are
 * reached through the mapView field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.map.MapControls;
import databinding.QualityScaleBinding;

/**
 * Screen with a QualityScaleBinding, its MapControls, a RecyclerView list, a ProgressBar and a Toolbar, all
 * required.
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final QualityScaleBinding mapView;

  @NonNull
  public final MapControls controls;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Toolbar toolbar;

  public ListScreenBinding(@NonNull RelativeLayout rootView, @NonNull QualityScaleBinding mapView,
      @NonNull MapControls controls, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView listView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.controls = controls;
    this.container = container;
    this.progressBar = progressBar;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
