/*
 * RecyclerView adapter over its own copy of the kept addresses, filled by submitList from
 * LocationPresenter.loadLocations. Each row shows the formatted address and gets an
 * ItemClickListener built with its bound position and kind 6. A swipe in either direction asks the
 * activity's presenter to remove that address. The presenter then reloads and submits the new
 * list, which refreshes every row.
 */
package locationlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;

import java.util.ArrayList;
import java.util.List;

import location.LocationView;
import ui.adapter.ItemClickListener;

/**
 * The list of kept places on my locations. A tap returns the place's position to the main screen;
 * a swipe removes it.
 */
public final class LocationHolder extends RecyclerView.Adapter<LocationHolder.Row> {
    public final MyLocationActivity activity;
    public final LocationView view;
    /**
     * The adapter's own list, cleared and refilled on each submit, so later changes to a caller's
     * list do not reach the adapter.
     */
    public final ArrayList<Address> items = new ArrayList<>();

    public LocationHolder(MyLocationActivity activity, LocationView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which also gives each row a click listener
     * with its new position.
     */
    public void submitList(List<Address> addresses) {
        items.clear();
        items.addAll(addresses);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        ((TextView) row.itemView.findViewById(R.id.tv_location_name)).setText(items.get(position).getFormatted_address());
        // The position is fixed when the row is bound. Every list change goes through submitList
        // and rebinds all rows, so each listener gets the row's new position.
        row.itemView.setOnClickListener(new ItemClickListener(position, 6, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The first argument 0 turns dragging off; LEFT or RIGHT turns on swiping both ways. A new
        // helper is attached each time the adapter joins a RecyclerView.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // Returning false refuses every move, so rows cannot be reordered.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
                // The swiped row is not removed here; it disappears when the presenter's reload
                // calls submitList.
                activity.presenter.removeLocation(items.get(holder.getAdapterPosition()));
            }
        }).attachToRecyclerView(recyclerView);
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public Row(View itemView) {
            super(itemView);
        }
    }
}
