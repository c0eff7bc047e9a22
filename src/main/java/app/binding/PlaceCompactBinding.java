/*
 * Holds a compact place card whose root is a ConstraintLayout with the MaterialCardView as a
 * separate field. getRoot returns the ConstraintLayout, not the card, so card styling goes through
 * cardView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A compact place card with the place's name.
 */
public final class PlaceCompactBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView cardView;
    public final TextView tvPlaceName;

    public PlaceCompactBinding(ConstraintLayout rootView, MaterialCardView cardView, TextView tvPlaceName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.tvPlaceName = tvPlaceName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
