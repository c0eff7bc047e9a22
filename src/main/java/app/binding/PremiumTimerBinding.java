/*
 * Unlike most bindings here, this one can build itself: inflate loads the timer layout and looks
 * up its two views by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.R;

/** The sale timer strip: its layout and the "hh:mm:ss" text. */
public final class PremiumTimerBinding implements ViewBinding {
    public final View rootView;
    public final View timerLayout;
    public final TextView timerText;

    public PremiumTimerBinding(View rootView, View timerLayout, TextView timerText) {
        this.rootView = rootView;
        this.timerLayout = timerLayout;
        this.timerText = timerText;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root has no parent and
     * its XML layout_ attributes are not applied until a container adds it. findViewById returns
     * null for a missing id, and that null is stored unchecked.
     */
    public static PremiumTimerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.view_sale_timer, null, false);
        return new PremiumTimerBinding(root, root.findViewById(R.id.timerLayout), root.findViewById(R.id.timerText));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
