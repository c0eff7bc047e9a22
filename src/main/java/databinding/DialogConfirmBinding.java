/*
 * This binding inflates dialog_confirm itself and finds each child by id. inflate is the only way
 * to get one, because the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.R;

/**
 * Binding of layout dialog_confirm: a title, a message, cancel and ok buttons over a background.
 */
public final class DialogConfirmBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final View background;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView ok;

    private DialogConfirmBinding(@NonNull FrameLayout root) {
        this.rootView = root;
        this.background = root.findViewById(R.id.background);
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.cancel = root.findViewById(R.id.cancel);
        this.ok = root.findViewById(R.id.ok);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params; the layout's root must be
        // a FrameLayout or the cast throws.
        return new DialogConfirmBinding((FrameLayout) inflater.inflate(R.layout.dialog_confirm, parent, false));
    }
}
