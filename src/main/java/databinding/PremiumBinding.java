/*
 * Holds three views passed in, with no lookups; getRoot returns the RelativeLayout root.
 */
package databinding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The premium screen: close button and the container that holds the plan view. */
public final class PremiumBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageButton button;
    public final FrameLayout container;

    /**
     * The views are stored as given, in this order, and nothing here checks them.
     */
    public PremiumBinding(RelativeLayout rootView, ImageButton button, FrameLayout container) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
