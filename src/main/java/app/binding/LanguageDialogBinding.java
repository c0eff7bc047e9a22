/*
 * Keeps the language dialog's list and its two button texts as fields, set once by the constructor
 * and never changed. Callers fill recyclerView with rows and attach handlers to textCancel and
 * textConfirm, while getRoot returns the CardView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The language dialog: the list and its cancel and confirm buttons.
 */
public final class LanguageDialogBinding implements ViewBinding {
    public final CardView rootView;
    public final RecyclerView recyclerView;
    public final TextView textCancel;
    public final TextView textConfirm;

    public LanguageDialogBinding(CardView rootView, RecyclerView recyclerView, TextView textCancel, TextView textConfirm) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textCancel = textCancel;
        this.textConfirm = textConfirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
