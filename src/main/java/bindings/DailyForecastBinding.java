/*
 * Holds the daily forecast section: a FrameLayout container and the RecyclerView dailyList, both
 * under the LinearLayout root that getRoot returns. Every field is final and set only by the
 * constructor.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DailyForecastBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final FrameLayout container;
  public final RecyclerView dailyList;

  public DailyForecastBinding(LinearLayout rootView, FrameLayout container, RecyclerView dailyList) {
    this.rootView = rootView;
    this.container = container;
    this.dailyList = dailyList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
