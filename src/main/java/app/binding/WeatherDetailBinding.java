/*
 * Holds one detail page's views: a scrolling root, a WeatherIconView, two header images, a
 * RecyclerView of detail rows, and texts for address, temperature, feels-like, precipitation
 * chance, summary, secondary info and date. The constructor stores each reference once. @NonNull
 * is a contract for lint and callers, not a runtime check, so a null argument is kept and fails
 * only when used. detailsList shows rows only after the caller gives it an adapter and a layout
 * manager.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

/** The views of one page of the hourly or daily details, all looked up by the code that builds it. */
public final class WeatherDetailBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final WeatherIconView weatherIcon;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final ImageView headerIconSecondary;
    @NonNull
    public final RecyclerView detailsList;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView feelsLikeText;
    @NonNull
    public final TextView precipChanceText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final TextView dateText;

    public WeatherDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull WeatherIconView weatherIcon,
            @NonNull ImageView headerIcon,
            @NonNull ImageView headerIconSecondary,
            @NonNull RecyclerView detailsList,
            @NonNull TextView addressText,
            @NonNull TextView feelsLikeText,
            @NonNull TextView precipChanceText,
            @NonNull TextView summaryText,
            @NonNull TextView secondaryText,
            @NonNull TextView temperatureText,
            @NonNull TextView dateText) {
        this.rootView = rootView;
        this.weatherIcon = weatherIcon;
        this.headerIcon = headerIcon;
        this.headerIconSecondary = headerIconSecondary;
        this.detailsList = detailsList;
        this.addressText = addressText;
        this.feelsLikeText = feelsLikeText;
        this.precipChanceText = precipChanceText;
        this.summaryText = summaryText;
        this.secondaryText = secondaryText;
        this.temperatureText = temperatureText;
        this.dateText = dateText;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
