package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingListAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();

    @NonNull
    public abstract M0.a_2 inflateItem(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup);

    public abstract void bindItem(@NonNull M0.a_2 viewBinding, Object obj, int position);

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        // items is final and created with the adapter, so the count is never negative; an empty
        // list gives 0.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        bindItem(((ViewBindingHolder) holder).binding, this.items.get(position), position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewBindingHolder(inflateItem(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    /**
     * Replaces the whole list, and null clears it. Elements are copied, so later edits to the
     * caller's list do not show.
     */
    public final void submitList(List list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        // Rebinds every row, with no per-item change animations.
        notifyDataSetChanged();
    }
}
