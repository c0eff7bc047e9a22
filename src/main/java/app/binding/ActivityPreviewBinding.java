/*
 * Fields are final and set once in the constructor, so a binding always points at the same views;
 * getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The preview screen: the continue card, a frame and the preview list.
 */
public final class ActivityPreviewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The binding attaches no listeners, to this card or to any other view.
     */
    public final CardView cardView;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;

    public ActivityPreviewBinding(RelativeLayout rootView, CardView cardView, FrameLayout frameLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
