/*
 * Stores six final references, set once by the constructor, and returns the root RelativeLayout
 * from getRoot. It wires nothing itself, so linking the tabs to the pager is left to the code that
 * uses it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The theme screen: tabs over a pager, a toolbar and a banner area.
 */
public final class ActivityThemeWidgetsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout frameLayout;
    /**
     * The banner area, a LinearLayout separate from frameLayout.
     */
    public final LinearLayout bannerContainer;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    /**
     * Parameter order matches the field order, with the root first.
     */
    public ActivityThemeWidgetsBinding(RelativeLayout rootView, FrameLayout frameLayout, LinearLayout bannerContainer,
            TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.bannerContainer = bannerContainer;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
