/*
 * Holds a search-result row's views, stored unchanged by the constructor. rootView and layoutItem
 * are both RelativeLayouts kept as separate fields, so a listener may be set on either; getRoot
 * returns rootView. tvAddress and tvMatchingName are filled separately.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A search result row: the search icon, the address and the matching name.
 */
public final class SearchResultBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView icSearch;
    public final TextView tvAddress;
    public final TextView tvMatchingName;
    public final RelativeLayout layoutItem;

    public SearchResultBinding(RelativeLayout rootView, ImageView icSearch, TextView tvAddress, TextView tvMatchingName, RelativeLayout layoutItem) {
        this.rootView = rootView;
        this.icSearch = icSearch;
        this.tvAddress = tvAddress;
        this.tvMatchingName = tvMatchingName;
        this.layoutItem = layoutItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
