/*
 * View binding for the permission step, holding the root ConstraintLayout and its two child views;
 * getRoot exposes the root for the fragment to attach, while the card and frame are used directly.
 */
package fragmentbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The permission step: the continue card and an ad frame.
 */
public final class PermissionFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView button;
    public final FrameLayout frameContainer;

    public PermissionFragmentBinding(ConstraintLayout rootView, MaterialCardView button, FrameLayout frameContainer) {
        this.rootView = rootView;
        this.button = button;
        this.frameContainer = frameContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
