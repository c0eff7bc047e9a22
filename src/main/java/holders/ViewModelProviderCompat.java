/*
 * Plain holder for one toggle's views, filled after construction; only kind is fixed, and the view
 * fields stay null until assigned.
 */
package holders;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of one toggle of a ToggleSwitch: its frame, its label and its separator.
 */
public final class ViewModelProviderCompat {
    public final int kind;
    public View frameView;
    public TextView titleView;
    public View separatorView;

    public ViewModelProviderCompat(int kind) {
        this.kind = kind;
    }
}
