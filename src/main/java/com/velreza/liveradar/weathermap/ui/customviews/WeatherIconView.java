/*
 * A plain AppCompatImageView with one named setter; both constructors pass straight through, so
 * the view can be created in code or from layout XML.
 */
package com.velreza.liveradar.weathermap.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view showing a weather condition icon.
 */
public class WeatherIconView extends AppCompatImageView {
    public WeatherIconView(Context context) {
        super(context);
    }

    public WeatherIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the icon drawable with this resource id. */
    public void setWeatherIcon(int iconResId) {
        setImageResource(iconResId);
    }
}
