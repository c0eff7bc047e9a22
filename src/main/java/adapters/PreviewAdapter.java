/*
 * setItems replaces the list and requests a full rebind. Each row uses the platform's two-line
 * list layout, with the item's title on the first line and its value on the second.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.DetailItem;

/** The rows of a detail page: each item's icon and title over its value. */
public final class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.Holder> {
    public Context context;
    public final ArrayList<DetailItem> items = new ArrayList<>();

    public void setItems(List<DetailItem> list) {
        items.clear();
        // The list is copied, so the caller can change its own list later without affecting the
        // rows until setItems is called again.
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
        DetailItem item = items.get(position);
        holder.title.setText(item.title);
        // The icon goes at the start edge, which is the right side in right-to-left layouts; an
        // iconRes of 0 shows no icon.
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        holder.value.setText(item.value);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;

        public Holder(View view) {
            super(view);
            // These ids come from the platform layout, so no app layout is involved.
            title = view.findViewById(android.R.id.text1);
            value = view.findViewById(android.R.id.text2);
        }
    }
}
