/*
 * Holds a place row's card and its two texts, stored once by the constructor. tvSearchAddress and
 * tvSearchMatchingName are distinct views set separately, and rootView and cardItem, both
 * MaterialCardView, are each kept exactly as passed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A full place row: a card with the place's address and matching name.
 */
public final class PlaceBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final MaterialCardView cardItem;
    public final TextView tvSearchAddress;
    public final TextView tvSearchMatchingName;

    public PlaceBinding(MaterialCardView rootView, MaterialCardView cardItem, TextView tvSearchAddress, TextView tvSearchMatchingName) {
        this.rootView = rootView;
        this.cardItem = cardItem;
        this.tvSearchAddress = tvSearchAddress;
        this.tvSearchMatchingName = tvSearchMatchingName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
