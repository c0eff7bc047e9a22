/*
 * Displays a single widget preview. onCreate reads a WidgetPreview from the arguments under
 * KEY_PREVIEW_WIDGETS. inflateBinding builds the binding for the icon and title. setupViews shows
 * the preview's title and loads its drawable into the icon. preview must be set from the arguments
 * before setupViews runs; otherwise reading its title throws NullPointerException.
 */
package app.forecast.ui;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.WidgetPreviewBinding;
import app.ui.base.BindingFragment;
import helper.AppHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WidgetPreviewFragment extends BindingFragment<WidgetPreviewBinding> {
    public WidgetPreview preview;
    public Context context;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(2131493014, container, false);
        // missingId always names the view being looked up, so a failed lookup reports that view's
        // resource name.
        int missingId = 2131296860;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(root, 2131296860);
        if (icon != null) {
            missingId = 2131297498;
            TextView title = (TextView) ViewBindings.findChildViewById(root, 2131297498);
            if (title != null) {
                // The layout root must be a LinearLayout, or the cast throws.
                return new WidgetPreviewBinding((LinearLayout) root, icon, title);
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        this.context = getContext();

        binding.title.setText(preview.title);

        // The icon is loaded from the drawable resource ID that the preview carries.
        AppHelper.loadImageDrawable(context, binding.icon, preview.iconRes);
    }

    @Override
    public final void setupListeners() {

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the key, preview stays null.
        if (getArguments() != null) {
            this.preview = (WidgetPreview) getArguments().getSerializable("KEY_PREVIEW_WIDGETS");
        }
    }
}
