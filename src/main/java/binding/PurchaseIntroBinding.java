/*
 * Holds the views of the purchase intro screen: a ViewPager, an app-defined page indicator and two
 * text views, under the LinearLayout that getRoot returns.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class PurchaseIntroBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView addWidgetBtn;
  public final TextView themeWidgetTxt;
  public final com.velreza.liveradar.weathermap.ui.customviews.indicator.CirclePageIndicatorPurchase indicator;
  public final ViewPager pager;

  /**
   * All views come in through the constructor and are final, so a binding always refers to the
   * same views.
   */
  public PurchaseIntroBinding(LinearLayout rootView, TextView addWidgetBtn, TextView themeWidgetTxt, com.velreza.liveradar.weathermap.ui.customviews.indicator.CirclePageIndicatorPurchase indicator, ViewPager pager) {
    this.rootView = rootView;
    this.addWidgetBtn = addWidgetBtn;
    this.themeWidgetTxt = themeWidgetTxt;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
