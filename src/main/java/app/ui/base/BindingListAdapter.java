/*
 * Generic RecyclerView adapter that keeps its own item list. For each new row it wraps a
 * subclass-inflated binding in a ViewBindingHolder. Each bind call passes the binding, the item
 * and the position to bindItem. submitList swaps the whole list and redraws every row.
 */
package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingListAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter {
    public final ArrayList<T> items = new ArrayList<>();

    @NonNull
    public abstract VB inflateItem(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup);

    public abstract void bindItem(@NonNull VB viewBinding, T obj, int position);

    @Override
    public int getItemCount() {
        ArrayList<T> arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ViewBindingHolders. The position
        // must fall within the list size.
        bindItem((VB) ((ViewBindingHolder) holder).binding, this.items.get(position), position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row comes from the same inflateItem.
        return new ViewBindingHolder(inflateItem(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    public final void submitList(List<? extends T> list) {
        // Clearing first means null empties the adapter. addAll copies the elements, so later
        // changes to the caller's list are not seen.
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        // Full refresh with no diffing, so every visible row is bound again.
        notifyDataSetChanged();
    }
}
