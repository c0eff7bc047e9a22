/*
 * Holds the views of a tabbed screen under a RelativeLayout root: a TabLayout and a ViewPager2,
 * left and right panels, four FrameLayouts, an arrow image and a nested TabsHeaderBinding. The
 * constructor only stores references; it does not link the TabLayout to the ViewPager2 or set any
 * adapter, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TabsHeaderBinding tabsHeader;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * frameThree is passed third and frameTwo tenth, so arguments in numeric order compile but put
   * the frames in the wrong fields; leftPanel and rightPanel are also adjacent RelativeLayouts.
   */
  public TabsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bottomFrame,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameThree,
      @NonNull ImageView arrowImage, @NonNull TabsHeaderBinding tabsHeader,
      @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout frameTwo, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.frameOne = frameOne;
    this.frameThree = frameThree;
    this.arrowImage = arrowImage;
    this.tabsHeader = tabsHeader;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.tabLayout = tabLayout;
    this.frameTwo = frameTwo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
