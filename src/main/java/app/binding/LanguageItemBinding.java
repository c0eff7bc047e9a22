/*
 * Keeps the views of one language row, fixed at construction. rootView and card are separate
 * fields of the same type, each stored as passed, and nothing here ties radioButton to other rows'
 * buttons.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * One language row: a card with a radio button and the language name.
 */
public final class LanguageItemBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final MaterialCardView card;
    public final RadioButton radioButton;
    public final TextView textName;

    public LanguageItemBinding(MaterialCardView rootView, MaterialCardView card, RadioButton radioButton, TextView textName) {
        this.rootView = rootView;
        this.card = card;
        this.radioButton = radioButton;
        this.textName = textName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
