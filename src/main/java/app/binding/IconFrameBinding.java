/*
 * Pairs a FrameLayout root with a WeatherIconView, storing both references unchecked in the
 * constructor; getRoot returns the frame so callers can place it in a view tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

public final class IconFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WeatherIconView weatherIcon;

  public IconFrameBinding(@NonNull FrameLayout rootView, @NonNull WeatherIconView weatherIcon) {
    this.rootView = rootView;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
