/*
 * Rows come from the list given to setItems and are marked according to selectedPosition. A tap
 * does not move that mark; it hands the row's address id to the radar fragment, and the mark moves
 * when setSelected is called. isPositionValid guards list access for taps and for outside callers.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.radar.RadarFragment;

import com.velreza.liveradar.weathermap.data.model.address.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * The radar screen's list of saved addresses. The selected row is marked; a tap selects the
 * address and moves the map to it.
 */
public final class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.Holder> {
    public final Context context;
    public final RadarFragment radarFragment;
    public final ArrayList items = new ArrayList();
    /**
     * -1 means no row is marked, since no position equals it.
     */
    public int selectedPosition = -1;

    public AddressListAdapter(Context context, RadarFragment radarFragment) {
        this.context = context;
        this.radarFragment = radarFragment;
    }

    public void setItems(List list) {
        items.clear();
        // The given list is copied, so later changes to it do not reach the rows.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public int itemCount() {
        return items.size();
    }

    public boolean isPositionValid(int position) {
        return position >= 0 && position < items.size();
    }

    public void setSelected(int position) {
        // Any value is accepted; a value outside the list marks no row.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Address address = (Address) items.get(position);
        holder.name.setText(address.getFormatted_address());
        holder.itemView.setSelected(position == selectedPosition);
        // The marked row is drawn fully opaque and the others at 0.6 alpha, alongside the selected
        // state used by any state-based background.
        holder.name.setAlpha(position == selectedPosition ? 1f : 0.6f);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time; a value of -1, or a position beyond a list that has shrunk, fails
            // isPositionValid and the tap is ignored.
            int at = holder.getAdapterPosition();
            // Addresses without an id are ignored too, since there is nothing to pass on.
            if (isPositionValid(at) && ((Address) items.get(at)).getId() != null) {
                radarFragment.selectAddress(((Address) items.get(at)).getId());
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
        }
    }
}
