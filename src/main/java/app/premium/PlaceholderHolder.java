/*
 * Inflates a fixed layout whose root must be a LinearLayout, wraps it in an f_2 binding, and does
 * no view setup.
 */
package app.premium;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.base.BindingFrameView;

public final class PlaceholderHolder extends BindingFrameView {
    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131493240, null, false);
        // A null root becomes a NullPointerException naming "rootView" instead of failing at the
        // cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new com.facebook.appevents.f_2((LinearLayout) view, 16);
    }

    @Override
    public int getLayoutId() {
        return 2131493240;
    }

    @Override
    public final void setupViews() {
    }

    public PlaceholderHolder(Context context) {
        super(context);
    }
}
