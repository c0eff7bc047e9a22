package app.ui.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the binding whose root becomes this holder's itemView.
 */
public final class ViewBindingHolder extends RecyclerView.ViewHolder {
    public final M0.a_2 binding;

    public ViewBindingHolder(@NonNull M0.a_2 viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }
}
