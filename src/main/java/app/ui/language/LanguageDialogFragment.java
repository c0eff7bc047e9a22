/*
 * Shows a dialog with the list of languages, built from LanguageProvider and checked at the saved
 * position, plus confirm and cancel buttons. setupViews creates the adapter and restores the
 * selection, and setupListeners wires both buttons to ConfirmClickListener. ConfirmClickListener
 * reads the adapter and context fields later, so they must be set before any button is pressed.
 */
package app.ui.language;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import prefs.PreferencesHelper;

import java.util.Objects;

import app.binding.LanguageDialogBinding;
import app.ui.base.BindingDialogFragment;
import app.util.common.ViewFinder;
import language.LanguageCallback;
import language.LanguageProvider;

/**
 * The dialog acts as its own LanguageCallback, which satisfies LanguageAdapter's cast of the
 * listener to Fragment.
 */
public class LanguageDialogFragment extends BindingDialogFragment<LanguageDialogBinding> implements LanguageCallback {

    /**
     * Created in setupViews. ConfirmClickListener reads its selectedPosition and items.
     */
    public LanguageAdapter adapter;
    /**
     * Taken from getContext() in setupViews. The confirm handler uses it for string lookups.
     */
    public Context context;


    /**
     * Confirm uses kind 0, which applies the choice. Cancel uses kind 1, which only dismisses.
     */
    @Override
    public final void setupListeners() {
        binding.textConfirm.setOnClickListener(new ConfirmClickListener(this, 0));
        binding.textCancel.setOnClickListener(new ConfirmClickListener(this, 1));
    }

    /**
     * SelectionClickListener calls this after each selection change. Here it does nothing.
     */
    @Override
    public final void refreshAd() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 2131952026);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        // The window background is made transparent, so only the inflated card layout is drawn.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public final LanguageDialogBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131492978, container, false);
        // id tracks the lookup in progress, so the exception names the missing view.
        int id = 2131297226;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131297226);
        if (recyclerView != null) {
            id = 2131297438;
            TextView textCancel = (TextView) ViewFinder.findChildViewById(view, 2131297438);
            if (textCancel != null) {
                id = 2131297559;
                TextView textConfirm = (TextView) ViewFinder.findChildViewById(view, 2131297559);
                if (textConfirm != null) {
                    return new LanguageDialogBinding((CardView) view, recyclerView, textCancel, textConfirm);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        context = getContext();
        adapter = new LanguageAdapter(this);
        String[] languages = LanguageProvider.LANGUAGES;
        // The saved selection is restored before submitList, so the first bind already checks the
        // right row.
        adapter.selectedPosition = PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_SELECTED_LANGUAGE_POSITION", 0);
        adapter.submitList(LanguageProvider.getLanguages(context));
        binding.recyclerView.setAdapter(adapter);
    }
}
