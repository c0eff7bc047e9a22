/*
 * Holds the weather page's section containers inside a swipe-to-refresh root. There is one
 * FrameLayout each for current weather, conditions, hourly and daily forecasts, air quality, sun
 * and moon, wind, ads, purchase intro, extras and action buttons. The class only stores the
 * fifteen references in a fixed order without checks, and filling the containers is left to the
 * caller. Thirteen parameters are FrameLayouts, so swapping two still compiles but puts a section
 * in the wrong slot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class WeatherCardBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;
  public final FrameLayout airQualityContainer;
  public final FrameLayout dailyForecastContainer;
  public final FrameLayout currentConditionsContainer;
  public final FrameLayout hourlyForecastContainer;
  public final FrameLayout adPlaceholder;
  public final FrameLayout nativeAdContainer;
  public final FrameLayout currentWeatherContainer;
  public final FrameLayout hourlyItemContainer;
  public final FrameLayout extraContainer;
  public final FrameLayout actionButtonsContainer;
  public final FrameLayout sunMoonContainer;
  public final FrameLayout purchaseIntroContainer;
  public final FrameLayout windContainer;
  /**
   * The constructor does not check whether swipeRefreshWeather and rootView are the same view, and
   * getRoot always returns rootView.
   */
  public final SwipeRefreshLayout swipeRefreshWeather;

  public WeatherCardBinding(SwipeRefreshLayout rootView, FrameLayout airQualityContainer, FrameLayout dailyForecastContainer, FrameLayout currentConditionsContainer, FrameLayout hourlyForecastContainer, FrameLayout adPlaceholder, FrameLayout nativeAdContainer, FrameLayout currentWeatherContainer, FrameLayout hourlyItemContainer, FrameLayout extraContainer, FrameLayout actionButtonsContainer, FrameLayout sunMoonContainer, FrameLayout purchaseIntroContainer, FrameLayout windContainer, SwipeRefreshLayout swipeRefreshWeather) {
    this.rootView = rootView;
    this.airQualityContainer = airQualityContainer;
    this.dailyForecastContainer = dailyForecastContainer;
    this.currentConditionsContainer = currentConditionsContainer;
    this.hourlyForecastContainer = hourlyForecastContainer;
    this.adPlaceholder = adPlaceholder;
    this.nativeAdContainer = nativeAdContainer;
    this.currentWeatherContainer = currentWeatherContainer;
    this.hourlyItemContainer = hourlyItemContainer;
    this.extraContainer = extraContainer;
    this.actionButtonsContainer = actionButtonsContainer;
    this.sunMoonContainer = sunMoonContainer;
    this.purchaseIntroContainer = purchaseIntroContainer;
    this.windContainer = windContainer;
    this.swipeRefreshWeather = swipeRefreshWeather;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
