/*
 * Adapter over the presenter's results array, one row per slot. Rows are bare TextViews made in
 * code. Binding and counting read activity.presenter, so the activity's presenter must exist
 * before the list asks for items.
 */
package preview;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.liveradar.weathermap.ui.previews.PreviewActivity;

/**
 * Lists the four forecasts of the preview screen, one text row each, as they arrive.
 */
public final class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PreviewActivity activity;
    public final PreviewView view;

    public PreviewAdapter(PreviewActivity activity, PreviewView view) {
        this.activity = activity;
        this.view = view;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty slot shows blank text; a filled slot shows its toString.
        Object result = activity.presenter.results[position];
        ((TextView) holder.itemView).setText(result == null ? "" : result.toString());
    }

    @Override
    public int getItemCount() {
        // Always the array's length, four, whether or not any result has arrived.
        return activity.presenter.results.length;
    }
}
