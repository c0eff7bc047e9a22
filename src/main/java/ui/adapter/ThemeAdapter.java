/*
 * Feeds the theme cards to a RecyclerView. onCreateViewHolder inflates the card layout, checks its
 * three required children and wraps them in a theme-kind ItemViewHolder. onBindViewHolder has that
 * holder fill the image and indicator and then attach the click handler. The theme click branch of
 * ItemClickListener updates selectedPosition and calls notifyDataSetChanged.
 */
package ui.adapter;

import app.ui.base.BindingItemHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ThemeItemBinding;
import themes.ThemeItem;
import themes.ThemeSettingsFragment;

import java.util.ArrayList;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so the first card shows the indicator until a click changes it.
     */
    public int selectedPosition;
    /**
     * Must be set before any card is clicked, because the click handler reads the context and the
     * presenter from it.
     */
    public ThemeSettingsFragment fragment;
    public final ArrayList<ThemeItem> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var itemHolder = ((BindingItemHolder) holder);
        itemHolder.onBind(position);
        // onRecycle is where the click handler is attached, so both calls run on every bind.
        itemHolder.onRecycle(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493026, parent, false);
        // missingId moves through the three required ids as each lookup succeeds, and the first
        // absent child is named in the exception. The first child is checked but not kept in the
        // binding.
        int missingId = 2131296419;
        if ((TextView) ViewBindings.findChildViewById(view, 2131296419) != null) {
            CardView card = (CardView) view;
            missingId = 2131296809;
            ImageView indicator = (ImageView) ViewBindings.findChildViewById(view, 2131296809);
            if (indicator != null) {
                missingId = 2131296850;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131296850);
                if (image != null) {
                    var binding = new ThemeItemBinding(card, card, indicator, image);
                    return new ItemViewHolder(this, binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
