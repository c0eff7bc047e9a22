/*
 * RecyclerView holder that uses a view binding's root as its item view and keeps that binding for
 * bindItem.
 */
package app.ui.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewBindingHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public ViewBindingHolder(@NonNull ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }
}
