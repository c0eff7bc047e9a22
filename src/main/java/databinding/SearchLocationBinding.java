/*
 * Stores the search screen's fourteen views exactly as the constructor receives them, with no
 * lookups; each of the three lists has its own RecyclerView field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The search screen: the search view and toolbar, the history, suggestion and result lists, the
 * progress bar and the empty text.
 */
public final class SearchLocationBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The frame and linear layout fields carry only their type names; which part of the screen
     * each one wraps is set by the layout, not by this class.
     */
    public final FrameLayout frameLayout;
    public final FrameLayout frameLayout1;
    public final FrameLayout frameLayout2;
    public final ImageView clearButton;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout1;
    public final ProgressBar progress;
    public final RecyclerView historyList;
    public final RecyclerView suggestionList;
    public final RecyclerView placesList;
    /**
     * This is AppCompat's SearchView, not android.widget.SearchView, so listener and query calls
     * must use the androidx types.
     */
    public final SearchView searchView;
    public final Toolbar toolbar;
    public final TextView emptyText;

    /**
     * Parameters map one to one onto fields in order. Three FrameLayouts and then two
     * LinearLayouts come in a row, so swapping two of them compiles and binds the wrong view.
     */
    public SearchLocationBinding(RelativeLayout rootView, FrameLayout frameLayout, FrameLayout frameLayout1, FrameLayout frameLayout2,
            ImageView clearButton, LinearLayout linearLayout, LinearLayout linearLayout1, ProgressBar progress,
            RecyclerView historyList, RecyclerView suggestionList, RecyclerView placesList, SearchView searchView,
            Toolbar toolbar, TextView emptyText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.clearButton = clearButton;
        this.linearLayout = linearLayout;
        this.linearLayout1 = linearLayout1;
        this.progress = progress;
        this.historyList = historyList;
        this.suggestionList = suggestionList;
        this.placesList = placesList;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
