/*
 * Shows a list of integer weather-icon values, each in a frame that holds one WeatherIconView. It
 * creates icon-kind ItemViewHolders. On each bind the holder passes the integer at that position
 * to the icon view and then attaches a ClickDispatcher.
 */
package ui.adapter;

import app.ui.base.BindingItemHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.IconFrameBinding;
import ui.iconset.IconSetListView;

import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

import java.util.ArrayList;

public final class WeatherIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public IconSetListView listener;
    /**
     * Each value is handed unchanged to WeatherIconView.setWeatherIcon for its row.
     */
    public final ArrayList<Integer> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var itemHolder = ((BindingItemHolder) holder);
        itemHolder.onBind(position);
        itemHolder.onRecycle(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492927, parent, false);
        // This is the layout's only required child; when it is absent, creating a row throws an
        // exception that names its resource.
        WeatherIconView weatherIcon = (WeatherIconView) ViewBindings.findChildViewById(view, 2131296836);
        if (weatherIcon == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131296836));
            throw new NullPointerException(message);
        }
        // The inflated root is cast to FrameLayout, so the layout's root must be a FrameLayout.
        FrameLayout root = (FrameLayout) view;
        var binding = new IconFrameBinding(root, weatherIcon);
        return new ItemViewHolder(this, binding);
    }

}
