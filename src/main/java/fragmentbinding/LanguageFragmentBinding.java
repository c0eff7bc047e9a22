/*
 * View binding for the language step, holding direct references to the root layout and its three
 * child views so the fragment can use them without lookups. getRoot returns the RelativeLayout,
 * which is what the fragment hands back as its view.
 */
package fragmentbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The language step: an ad frame, the done card and the language list.
 */
public final class LanguageFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout frameContainer;
    public final MaterialCardView card;
    public final RecyclerView recyclerView;

    public LanguageFragmentBinding(RelativeLayout rootView, FrameLayout frameContainer, MaterialCardView card, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.card = card;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
