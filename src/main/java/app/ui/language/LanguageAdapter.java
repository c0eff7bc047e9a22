/*
 * Binds a list of language labels to card rows, each with a radio button and a name.
 * selectedPosition marks the checked row, and both click targets in a row change it through
 * SelectionClickListener. The fragment reference lets those listeners call back into the dialog.
 */
package app.ui.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;

import app.binding.LanguageItemBinding;
import app.ui.base.BindingListAdapter;
import app.util.common.ViewFinder;
import language.LanguageCallback;

public final class LanguageAdapter extends BindingListAdapter<String, LanguageItemBinding> {

    /**
     * Row index of the checked language. The dialog sets it from saved preferences before the list
     * is submitted.
     */
    public int selectedPosition = 0;
    public final Fragment fragment;

    public LanguageAdapter(LanguageCallback listener) {
        // The listener is cast to Fragment, and the click listeners cast it back to
        // LanguageCallback. Whatever is passed must be both, or a ClassCastException follows.
        this.fragment = (Fragment) listener;
    }

    @Override
    public final void bindItem(LanguageItemBinding viewBinding, String item, int position) {
        viewBinding.textName.setText((CharSequence) items.get(position));
        // Only the row whose position matches is checked. The others are unchecked on bind, which
        // is how notifyItemChanged clears the old row.
        final boolean checked = position == selectedPosition;
        viewBinding.radioButton.setChecked(checked);
        // The card and the radio button get separate listeners, with kind 0 and kind 1, so a tap
        // on either one selects the row.
        View.OnClickListener selectionListener = new SelectionClickListener(this, position, viewBinding, 0);
        viewBinding.card.setOnClickListener(selectionListener);
        viewBinding.radioButton.setOnClickListener(new SelectionClickListener(this, position, viewBinding, 1));
    }


    @Override
    public final LanguageItemBinding inflateItem(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131493023, parent, false);
        MaterialCardView card = (MaterialCardView) view;
        // id holds the view that is being looked up, so the exception names whichever one is
        // missing.
        int id = 2131297179;
        RadioButton radioButton = (RadioButton) ViewFinder.findChildViewById(view, 2131297179);
        if (radioButton != null) {
            id = 2131297537;
            TextView textName = (TextView) ViewFinder.findChildViewById(view, 2131297537);
            if (textName != null) {
                return new LanguageItemBinding(card, card, radioButton, textName);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
