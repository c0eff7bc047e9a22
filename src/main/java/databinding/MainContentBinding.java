/*
 * Holds the main content layout's views exactly as the constructor receives them, with no lookups
 * of its own: the bottom navigation's tab backgrounds, icons and labels, a banner container and a
 * menu view. ActivityTabs2Binding carries one as its content field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class MainContentBinding implements ViewBinding {
  public final LinearLayout rootView;
  /**
   * One background per tab (currently, daily, hourly, radar and settings); only four of these tabs
   * have an icon and a label field by the same name.
   */
  public final LinearLayout currentlyBg;
  public final LinearLayout dailyBg;
  public final LinearLayout hourlyBg;
  public final LinearLayout radarBg;
  public final LinearLayout settingsBg;
  public final LinearLayout bannerContainer;
  public final ImageView currentlyIcon;
  public final ImageView dailyIcon;
  public final ImageView hourlyIcon;
  public final ImageView topIcon;
  public final ImageView settingsIcon;
  public final LinearLayout navBar;
  public final TextView currentlyLabel;
  public final TextView dailyLabel;
  public final TextView hourlyLabel;
  public final TextView settingsLabel;
  public final LinearLayout menuView;

  /**
   * Arguments are stored in parameter order, so swapping two views of the same type still compiles
   * but binds the wrong view.
   */
  public MainContentBinding(LinearLayout rootView, LinearLayout currentlyBg, LinearLayout dailyBg, LinearLayout hourlyBg, LinearLayout radarBg, LinearLayout settingsBg, LinearLayout bannerContainer, ImageView currentlyIcon, ImageView dailyIcon, ImageView hourlyIcon, ImageView topIcon, ImageView settingsIcon, LinearLayout navBar, TextView currentlyLabel, TextView dailyLabel, TextView hourlyLabel, TextView settingsLabel, LinearLayout menuView) {
    this.rootView = rootView;
    this.currentlyBg = currentlyBg;
    this.dailyBg = dailyBg;
    this.hourlyBg = hourlyBg;
    this.radarBg = radarBg;
    this.settingsBg = settingsBg;
    this.bannerContainer = bannerContainer;
    this.currentlyIcon = currentlyIcon;
    this.dailyIcon = dailyIcon;
    this.hourlyIcon = hourlyIcon;
    this.topIcon = topIcon;
    this.settingsIcon = settingsIcon;
    this.navBar = navBar;
    this.currentlyLabel = currentlyLabel;
    this.dailyLabel = dailyLabel;
    this.hourlyLabel = hourlyLabel;
    this.settingsLabel = settingsLabel;
    this.menuView = menuView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
