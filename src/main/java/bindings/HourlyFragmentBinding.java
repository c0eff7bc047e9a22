/*
 * Holds the hourly fragment's views: a RecyclerView and a SectionHeaderLayout from the sectioned
 * RecyclerView library, under the FrameLayout root that getRoot returns. All three are final and
 * set in the constructor.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HourlyFragmentBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final RecyclerView recyclerView;
  public final com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout sectionHeader;

  public HourlyFragmentBinding(FrameLayout rootView, RecyclerView recyclerView, com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout sectionHeader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sectionHeader = sectionHeader;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
