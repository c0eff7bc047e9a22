/*
 * A ViewBinding that only holds the views handed to its constructor and looks nothing up itself,
 * so whatever builds it must pass every view. getRoot returns the outer RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTabs2Binding implements ViewBinding {
  public final RelativeLayout rootView;
  public final FrameLayout firstFrame;
  public final FrameLayout frameTwo;
  public final FrameLayout thirdFrame;
  public final ImageView imageView;
  /**
   * A nested binding, so the main content's own views are reached through it, for example
   * content.navBar.
   */
  public final MainContentBinding content;
  public final RelativeLayout leftPanel;
  public final RelativeLayout rightPanel;
  public final TabLayout tabLayout;
  public final FrameLayout bottomFrame;
  public final ViewPager2 viewPager;

  public ActivityTabs2Binding(RelativeLayout rootView, FrameLayout firstFrame, FrameLayout frameTwo, FrameLayout thirdFrame, ImageView imageView, MainContentBinding content, RelativeLayout leftPanel, RelativeLayout rightPanel, TabLayout tabLayout, FrameLayout bottomFrame, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.frameTwo = frameTwo;
    this.thirdFrame = thirdFrame;
    this.imageView = imageView;
    this.content = content;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.tabLayout = tabLayout;
    this.bottomFrame = bottomFrame;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
