/*
 * Holds the views of one row: the layerButton layout, an image, a text label, the premiumLayout,
 * and a plain View used as the divider, all under a RelativeLayout root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The views of one row of the radar layer list. */
public final class LayerItemBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout layerButton;
    public final ImageView layerImage;
    public final RelativeLayout premiumLayout;
    public final TextView layerText;
    public final View divider;

    /**
     * The six views come in once and are final, so a binding stays tied to a single row view for
     * its whole life.
     */
    public LayerItemBinding(RelativeLayout root, RelativeLayout layerButton, ImageView layerImage,
                            RelativeLayout premiumLayout, TextView layerText, View divider) {
        this.root = root;
        this.layerButton = layerButton;
        this.layerImage = layerImage;
        this.premiumLayout = premiumLayout;
        this.layerText = layerText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
