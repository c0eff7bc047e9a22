/*
 * RecyclerView adapter that shows GeoPlace results in one of two layouts, chosen by the mode given
 * at construction. Mode 0 inflates a full card row with address and matching name. Any other mode
 * inflates a compact preview with the address only, and mode 1 also caps the row count at nine.
 * inflateItem builds the binding that bindItem later casts back, so both switches must pick the
 * same layout for a given mode.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import java.util.ArrayList;

import handlers.DayClickHandler;
import app.binding.PlaceBinding;
import app.binding.PlaceCompactBinding;
import app.ui.base.BindingListAdapter;
import app.util.common.ViewFinder;

public final class PlaceAdapter extends BindingListAdapter {
    public final SearchLocationActivity activity;
    /**
     * 0 selects the full row and any other value the compact preview; only 1 limits the count.
     */
    public final int mode;

    public PlaceAdapter(SearchLocationActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void bindItem(ViewBinding holder, Object item, int index) {
        switch (this.mode) {
            case 0:
                PlaceBinding placeBinding = (PlaceBinding) holder;
                GeoPlace geoPlace = (GeoPlace) item;
                placeBinding.tvSearchAddress.setText(geoPlace.address_name);
                placeBinding.tvSearchMatchingName.setText(geoPlace.matching_name);
                // The handler receives this adapter, the code 2 and the tapped place; the compact
                // branch passes 3, the only difference between the two click paths.
                placeBinding.cardItem.setOnClickListener(new DayClickHandler(this, 2, geoPlace));
                return;
            default:
                PlaceCompactBinding placeCompactBinding = (PlaceCompactBinding) holder;
                GeoPlace geoPlace2 = (GeoPlace) item;
                placeCompactBinding.tvPlaceName.setText(geoPlace2.address_name);
                placeCompactBinding.cardView.setOnClickListener(new DayClickHandler(this, 3, geoPlace2));
                return;
        }
    }

    @Override
    public int getItemCount() {
        switch (this.mode) {
            case 1:
                // mode 1 shows at most 9 places
                ArrayList<GeoPlace> arrayList = this.items;
                // A null items list yields zero rows instead of a NullPointerException.
                if (arrayList == null) {
                    return 0;
                }
                // Returns the smaller of the list size and 9: with 12 places it shows 9 rows, with
                // 4 places it shows 4.
                return arrayList.size() < 9 ? this.items.size() : 9;
            default:
                // Modes other than 1, including 0, use the base adapter's count without a cap.
                return super.getItemCount();
        }
    }

    @Override
    public final ViewBinding inflateItem(LayoutInflater inflater, ViewGroup viewGroup) {
        // Tracks the ID of the view currently being looked up, so the exception can name the one
        // that was missing.
        int i;
        switch (this.mode) {
            case 0:
                View inflate = inflater.inflate(R.layout.row_place_item, viewGroup, false);
                // The inflated root is itself the card, so it is passed twice to PlaceBinding, as
                // root and as the clickable card.
                MaterialCardView materialCardView = (MaterialCardView) inflate;
                // layoutMain is only checked for presence; it is not kept in the binding.
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layoutMain);
                if (linearLayout != null) {
                    i = R.id.tv_search_address;
                    TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_search_address);
                    if (textView != null) {
                        i = R.id.tv_search_matching_name;
                        TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_search_matching_name);
                        if (textView2 != null) {
                            return new PlaceBinding(materialCardView, materialCardView, textView, textView2);
                        }
                    }
                } else {
                    i = R.id.layoutMain;
                }
                // Reached when any required child is missing. For example, if the address text
                // view is absent, i still holds tv_search_address and the message names that
                // resource.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            default:
                // Compact layout: the root is a ConstraintLayout and the card is a child, unlike
                // the full row, whose root is the card.
                View inflate2 = inflater.inflate(R.layout.row_place_preview, viewGroup, false);
                MaterialCardView materialCardView2 = (MaterialCardView) ViewFinder.findChildViewById(inflate2, R.id.card_view);
                if (materialCardView2 != null) {
                    TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate2, R.id.tv_place_name);
                    if (textView3 != null) {
                        return new PlaceCompactBinding((ConstraintLayout) inflate2, materialCardView2, textView3);
                    }
                    i = R.id.tv_place_name;
                } else {
                    i = R.id.card_view;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
        }
    }
}
