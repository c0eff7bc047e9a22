/*
 * Holds the weather screen's root, two dismissible promotion banners with their close images, the
 * weather and extra containers and a progress bar. The constructor takes eight views.
 * contentLayout is not a parameter but is set to the same weatherContainer object, so changes made
 * through either field affect one view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;

public final class WeatherFragmentBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final ImageView closeBlackFriday;
  public final ImageView closeCyberMonday;
  public final FrameLayout blackFridayBanner;
  public final FrameLayout cyberMondayBanner;
  public final FrameLayout weatherContainer;
  public final FrameLayout extraContainer;
  public final ProgressBar progressBar;
  /** The weather content: weatherContainer, hidden when there is no address to show. */
  public final FrameLayout contentLayout;

  public WeatherFragmentBinding(FrameLayout rootView, ImageView closeBlackFriday, ImageView closeCyberMonday, FrameLayout blackFridayBanner, FrameLayout cyberMondayBanner, FrameLayout weatherContainer, FrameLayout extraContainer, ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeBlackFriday = closeBlackFriday;
    this.closeCyberMonday = closeCyberMonday;
    this.blackFridayBanner = blackFridayBanner;
    this.cyberMondayBanner = cyberMondayBanner;
    this.weatherContainer = weatherContainer;
    this.extraContainer = extraContainer;
    this.progressBar = progressBar;
    // Assigned from the parameter, not from a separate lookup, so only one view stands behind both
    // names.
    this.contentLayout = weatherContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
