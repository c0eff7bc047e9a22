/*
 * Binds a forecast pager block: an inner frame, a title text and a ViewPager, all final and set
 * once; getRoot returns the outer frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class ForecastPagerBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final FrameLayout frame;
  public final TextView title;
  public final ViewPager pager;

  public ForecastPagerBinding(FrameLayout rootView, FrameLayout frame, TextView title, ViewPager pager) {
    this.rootView = rootView;
    this.frame = frame;
    this.title = title;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
