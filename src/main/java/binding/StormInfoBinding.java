/*
 * Unlike the other bindings, its fields are public, mutable and set without a constructor. Every
 * view starts null until assigned, and getRoot returns whatever root holds, which is null before
 * it is set.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The views of the storm dialog, filled in by StormInfoDialog as it looks them up. */
public final class StormInfoBinding implements ViewBinding {
    public LinearLayout root;
    public ImageView closeButton;
    public ImageView stormIcon;
    public TextView typeText;
    public TextView movementText;
    public TextView positionText;
    public TextView maxSpeedText;
    public TextView nameText;
    public TextView timeText;

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
