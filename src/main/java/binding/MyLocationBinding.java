/*
 * Holds the views of the my-locations screen. A RecyclerView, a Switch, a Toolbar, two
 * LinearLayouts and a FrameLayout all sit under the RelativeLayout that getRoot returns.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * My locations: the list of kept places, the current-location switch and its row, the add button,
 * a toolbar and a banner area.
 */
public final class MyLocationBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout clickFrame;
    public final LinearLayout bannerContainer;
    public final LinearLayout clickLayout;
    public final RecyclerView recyclerView;
    public final Switch locationSwitch;
    public final Toolbar toolbar;

    /**
     * Every view is passed in once and kept in a final field, so the binding never changes which
     * views it refers to.
     */
    public MyLocationBinding(RelativeLayout rootView, FrameLayout clickFrame, LinearLayout bannerContainer, LinearLayout clickLayout,
            RecyclerView recyclerView, Switch locationSwitch, Toolbar toolbar) {
        this.rootView = rootView;
        this.clickFrame = clickFrame;
        this.bannerContainer = bannerContainer;
        this.clickLayout = clickLayout;
        this.recyclerView = recyclerView;
        this.locationSwitch = locationSwitch;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
