/*
 * List adapter for search results that renders each GeoPlace into a row with an icon, an address
 * line and a matching-name line. While isLoading is true, every bound row shows the icon and a
 * loading string in place of the address. Otherwise the icon is hidden and the real address is
 * shown. Each row's click goes to an ItemClickListener carrying the row position, the code 3 and
 * this adapter.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import app.binding.SearchResultBinding;
import app.ui.base.BindingListAdapter;
import app.util.common.ViewFinder;
import ui.adapter.ItemClickListener;

public final class SearchResultAdapter extends BindingListAdapter {
    /**
     * Read only at bind time, so rows already on screen keep their current look until they are
     * rebound.
     */
    public boolean isLoading = false;
    public final SearchLocationActivity owner;

    public final SearchLocationActivity activity;

    /**
     * activity supplies the loading string shown while isLoading is set.
     */
    public SearchResultAdapter(SearchLocationActivity activity, SearchLocationActivity owner) {
        this.activity = activity;
        this.owner = owner;
    }
    @Override
    public final void bindItem(ViewBinding holder, Object item, int index) {
        SearchResultBinding binding = (SearchResultBinding) holder;
        GeoPlace geoPlace = (GeoPlace) item;
        if(isLoading)
        {
            binding.icSearch.setVisibility(View.VISIBLE);
            binding.tvAddress.setText(activity.getString(R.string.loading));
        }
        else
        {
            binding.icSearch.setVisibility(View.GONE);
            // Reads items.get(index) rather than the item argument, so index must be valid for the
            // current list.
            binding.tvAddress.setText(((GeoPlace) this.items.get(index)).address_name);

        }
        // The matching name is set in both states, so a loading row still shows it.
        binding.tvMatchingName.setText(((GeoPlace) this.items.get(index)).matching_name);
        binding.layoutItem.setOnClickListener(new ItemClickListener(index, 3, this));
    }
    @Override
    public final ViewBinding inflateItem(LayoutInflater inflater, ViewGroup viewGroup) {
        int i;
        View inflate = inflater.inflate(R.layout.row_search_result_item, viewGroup, false);
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.ic_search);
        if (imageView != null) {
            i = R.id.tv_address;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_address);
            if (textView != null) {
                i = R.id.tv_matching_name;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_matching_name);
                if (textView2 != null) {
                    // The root RelativeLayout appears twice in the binding, as root and as the row
                    // container that receives clicks.
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    return new SearchResultBinding(relativeLayout, imageView, textView, textView2, relativeLayout);
                }
            }
        } else {
            i = R.id.ic_search;
        }
        // i names the first missing view; for example, a row lacking tv_matching_name reports that
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
