/*
 * Keeps the views of a current-weather header in final fields under a RelativeLayout root: city,
 * temperature, condition, humidity and wind texts, a TextClock, a WeatherIconView, a logo, a list
 * and a toolbar. The constructor stores each argument in the field of the same name, in an
 * assignment order that differs from the parameter order, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

public final class WeatherHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cityName;

  /**
   * A TextClock shows the current time by itself once attached to a window, so unlike the
   * TextViews here it needs no text set by callers.
   */
  @NonNull
  public final TextClock clock;

  @NonNull
  public final TextView condition;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final ImageView logoImage;

  /**
   * No adapter is set here, so the list shows nothing until one is attached to listView.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WeatherIconView weatherIcon;

  @NonNull
  public final TextView wind;

  /**
   * The five TextViews are taken in the order cityName, temperature, condition, humidity, wind, as
   * CurrentActivity looks them up. A swap among them compiles and shows a value in the wrong place.
   */
  public WeatherHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImage,
      @NonNull WeatherIconView weatherIcon, @NonNull LinearLayout container,
      @NonNull RecyclerView listView, @NonNull Toolbar toolbar, @NonNull TextView cityName,
      @NonNull TextView temperature, @NonNull TextView condition, @NonNull TextView humidity,
      @NonNull TextView wind, @NonNull TextClock clock) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.weatherIcon = weatherIcon;
    this.container = container;
    this.listView = listView;
    this.toolbar = toolbar;
    this.cityName = cityName;
    this.condition = condition;
    this.humidity = humidity;
    this.temperature = temperature;
    this.wind = wind;
    this.clock = clock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
