/*
 * Holds the hourly forecast section: a RelativeLayout container and the RecyclerView hourlyList,
 * under the LinearLayout root that getRoot returns. All fields are final and set in the
 * constructor.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HourlyForecastBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final RelativeLayout container;
  public final RecyclerView hourlyList;

  public HourlyForecastBinding(LinearLayout rootView, RelativeLayout container, RecyclerView hourlyList) {
    this.rootView = rootView;
    this.container = container;
    this.hourlyList = hourlyList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
