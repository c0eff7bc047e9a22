/*
 * Holds direct references to the child views of one inflated weather layout, so callers can fill
 * them without searching the view tree again. bind wraps a root that the caller has already
 * inflated, the private constructor looks up each child once by its id, and getRoot returns that
 * same root as the ViewBinding contract requires. Nothing is inflated or checked here, so the root
 * must come from the layout that declares these ids.
 */
package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.R;

/**
 * Binding of the weather block in the full-screen notification: place, clock, temperature,
 * summary, feels-like, rain chance, wind, icon and the hourly list.
 */
public final class IconRowView implements ViewBinding {
    public final View rootView;
    public final TextView addressText;
    public final TextClock timeText;
    public final TextView temperatureText;
    public final TextView summaryText;
    public final TextView feelsLikeText;
    public final TextView precipText;
    public final TextView windText;
    public final ImageView iconImage;
    public final RecyclerView hourlyList;

    /**
     * Each findViewById searches the root's subtree; an id missing from the inflated layout leaves
     * its field null instead of failing here.
     */
    private IconRowView(View rootView) {
        this.rootView = rootView;
        addressText = rootView.findViewById(R.id.txtFsiAddress);
        timeText = rootView.findViewById(R.id.txtFsiTime);
        temperatureText = rootView.findViewById(R.id.txtFsiTemperature);
        summaryText = rootView.findViewById(R.id.txtFsiSummary);
        feelsLikeText = rootView.findViewById(R.id.txtFsiFeelsLike);
        precipText = rootView.findViewById(R.id.txtFsiPrecip);
        windText = rootView.findViewById(R.id.txtFsiWind);
        iconImage = rootView.findViewById(R.id.imgFsiIcon);
        hourlyList = rootView.findViewById(R.id.rvFsiHourly);
    }

    /**
     * This is the only way to build the binding, and it performs no validation of the root.
     */
    @NonNull
    public static IconRowView bind(@NonNull View rootView) {
        return new IconRowView(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
