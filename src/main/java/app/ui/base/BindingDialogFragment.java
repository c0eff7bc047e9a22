/*
 * Base dialog fragment. Its window gets no title, centered wrap-content layout, and a transparent
 * background inset on every side. The content comes from the subclass's view binding. onCreateView
 * inflates that binding, then runs setupViews and setupListeners before returning its root.
 */
package app.ui.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import helper.AppHelper;

public abstract class BindingDialogFragment<T extends ViewBinding> extends DialogFragment {
    public T binding;

    @NonNull
    public abstract ViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup);

    public abstract void setupListeners();

    public abstract void setupViews();

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before any content is set. requireNonNull turns a
        // missing window into an immediate NullPointerException.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(1);
        // Gravity 17 is CENTER, and -2 is WRAP_CONTENT for both width and height.
        dialog.getWindow().setGravity(17);
        dialog.getWindow().setLayout(-2, -2);
        // Each background call replaces the one before, so only the inset drawable set below stays
        // in effect.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ColorDrawable drawable = new ColorDrawable(0);
        // 12 dp converted to pixels and rounded, e.g. 12 × 2.625 = 31.5 px, which rounds to 32,
        // applied to all four sides.
        int drawableAndroid = Math.round(AppHelper.dipToPixels(requireContext(), 12.0f));
        InsetDrawable insetDrawable = new InsetDrawable(drawable, drawableAndroid);
        dialog.getWindow().setBackgroundDrawable(insetDrawable);
        dialog.setCancelable(true);
        // The dialog closes on back or on a touch outside its window.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This runs inside onCreateView, so setupViews and setupListeners cannot use getView(),
        // which is still null.
        this.binding = (T) inflateBinding(inflater, container);
        setupViews();
        setupListeners();
        return this.binding.getRoot();
    }
}
