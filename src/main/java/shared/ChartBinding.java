/*
 * getRoot hands the root frame to view-binding users, and the chart itself is exposed as content.
 */
package shared;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The views of a chart layout: its root frame and the chart in it. */
public final class ChartBinding implements ViewBinding {
    public final int kind;
    public final FrameLayout root;
    public final View content;

    public ChartBinding(int kind, FrameLayout root, View content, boolean unused) {
        this.kind = kind;
        this.root = root;
        this.content = content;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
