/*
 * Holds only the root layout and returns it from getRoot; no child view has a field of its own.
 */
package activitybinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The language flow's screen: a RelativeLayout holding the navigation host.
 */
public final class ActivityChangeLanguageBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ActivityChangeLanguageBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
