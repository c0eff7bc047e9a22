/*
 * Abstract RecyclerView holder with a binding field that subclasses set, plus bind and recycle
 * hooks for each adapter position.
 */
package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BindingItemHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;

    public abstract void onBind(int position);

    public abstract void onRecycle(int position);

    public BindingItemHolder(View view) {
        super(view);
    }
}
