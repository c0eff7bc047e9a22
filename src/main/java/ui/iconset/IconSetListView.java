/*
 * Frame view that shows a list of integer items in a RecyclerView inside a card. The constructor
 * stores the items and inflates the card layout. attachToActivity then builds a
 * WeatherIconAdapter, loads the items into it and sets this view as its listener.
 */
package ui.iconset;

import app.ui.base.BindingFrameView;

import app.binding.CardListBinding;
import app.util.common.ViewFinder;
import ui.adapter.WeatherIconAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class IconSetListView extends BindingFrameView {
    public final List<Integer> items;

    @Override
    public final void attachToActivity(Context activityContext) {
        // A fresh adapter is created on every attach and replaces any adapter set before.
        super.attachToActivity(activityContext);
        WeatherIconAdapter weatherIconAdapter = new WeatherIconAdapter();
        ((CardListBinding) this.binding).listView.setItemAnimator(new DefaultItemAnimator());
        ((CardListBinding) this.binding).listView.setAdapter(weatherIconAdapter);
        // The list is cleared before addAll, so the adapter holds exactly this view's items and no
        // duplicates.
        weatherIconAdapter.items.clear();
        weatherIconAdapter.items.addAll(this.items);
        weatherIconAdapter.listener = this;
        weatherIconAdapter.notifyDataSetChanged();
    }

    public IconSetListView(Context context, List<Integer> items) {
        super(context);
        this.items = items;
        inflateLayout();
    }

    @Override
    public final CardListBinding inflateBinding(LayoutInflater layoutInflater) {
        // Inflated with no parent; the root must be a CardView and must contain the RecyclerView,
        // or a NullPointerException names the missing id.
        View inflate = layoutInflater.inflate(2131493216, null, false);
        int listViewId = 2131297231;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, listViewId);
        if (recyclerView != null) {
            return new CardListBinding((CardView) inflate, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(listViewId)));
    }

    @Override
    public int getLayoutId() {
        return 2131493216;
    }

    /**
     * Nothing to set up here; the list is wired in attachToActivity.
     */
    @Override // app.ui.base.BindingFrameView
    public final void setupViews() {
    }
}
