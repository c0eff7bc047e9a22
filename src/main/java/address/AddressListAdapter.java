/*
 * submitList copies the pollutants and rebinds all rows. Every bind reads each item's selected
 * flag to set the row's opacity. A tap rewrites the flags across the whole list and rebinds again,
 * and selectedIndex records the row last tapped.
 */
package address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.util.WeatherUtils;

import com.velreza.liveradar.weathermap.ui.details.aqi.QualityActivity;

import java.util.ArrayList;
import java.util.List;

import item.SelectableItem;

/**
 * The air quality screen's pollutants: each row's name and value, coloured by its level; a tap
 * marks that row and unmarks the others.
 */
public final class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.Holder> {
    public final Context context;
    public final QualityActivity activity;
    public final ArrayList<SelectableItem> items = new ArrayList<>();
    /**
     * A tap sets this; submitList leaves it unchanged, even though the items' flags come from the
     * new list.
     */
    public int selectedIndex;

    public AddressListAdapter(Context context, QualityActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void submitList(List<SelectableItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SelectableItem item = items.get(position);
        holder.title.setText(item.title);
        holder.value.setText(String.valueOf(item.value));
        // Level bands are 50 wide on the index scale that getAqiColor reads.
        holder.value.setTextColor(WeatherUtils.getAqiColor(context, item.level() * 50 + 1));
        holder.itemView.setAlpha(item.selected ? 1f : 0.7f);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because the one captured at bind time may be stale
            // after items move.
            int at = holder.getAdapterPosition();
            for (int i = 0; i < items.size(); i++) {
                // Exactly one item ends up selected; if the holder has no position (-1), none is
                // selected and selectedIndex becomes -1.
                items.get(i).selected = i == at;
            }
            selectedIndex = at;
            // A full rebind is needed because every row's opacity may change, not just the tapped
            // row's.
            notifyDataSetChanged();
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;

        public Holder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            value = view.findViewById(android.R.id.text2);
        }
    }
}
