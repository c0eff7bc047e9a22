/*
 * Binds the forecast dialog's summary row by looking up each view by id inside a given root, then
 * checking that all were found. The constructor is private and bind is the only way in, so every
 * instance has passed the null check. Callers obtain the row view themselves and pass it to bind.
 */
package app.binding.row;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.R;

/** The views of the weather summary row of the full-screen forecast dialog. */
public final class SummaryRowBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    public final RecyclerView hourlyList;
    public final TextView titleText;
    public final TextView summaryText;
    public final TextView addressText;
    public final TextView temperatureText;
    public final TextView precipLabel;
    /**
     * TextClock updates its own text from the system clock, so callers need not set a time on it.
     */
    public final TextClock timeClock;
    public final TextView windText;
    public final ImageView iconImage;

    /**
     * findViewById searches the root and its descendants and returns null for an absent id, so
     * these fields can be null until bind checks them. A null rootView fails here on the first
     * lookup.
     */
    private SummaryRowBinding(View rootView) {
        this.rootView = rootView;
        this.hourlyList = rootView.findViewById(R.id.hourlyList);
        this.titleText = rootView.findViewById(R.id.summaryTitleText);
        this.summaryText = rootView.findViewById(R.id.summaryText);
        this.addressText = rootView.findViewById(R.id.addressText);
        this.temperatureText = rootView.findViewById(R.id.temperatureText);
        this.precipLabel = rootView.findViewById(R.id.precipLabel);
        this.timeClock = rootView.findViewById(R.id.timeClock);
        this.windText = rootView.findViewById(R.id.windText);
        this.iconImage = rootView.findViewById(R.id.iconImage);
    }

    /** Fails, naming the view, when the row lacks one of its views. */
    @NonNull
    public static SummaryRowBinding bind(@NonNull View rootView) {
        SummaryRowBinding binding = new SummaryRowBinding(rootView);
        View[] views = {binding.hourlyList, binding.titleText, binding.summaryText, binding.addressText,
                binding.temperatureText, binding.precipLabel, binding.timeClock, binding.windText, binding.iconImage};
        // Checks all nine fields in order and throws on the first null, so a layout missing
        // several views reports only once.
        for (View view : views) {
            if (view == null) {
                throw new NullPointerException("Missing required view in summary row");
            }
        }
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
