/*
 * A SeekBar with float overloads that round to the nearest int, and a listener wrapper that
 * forwards progress changes only. tickCount is just stored and returned; nothing here draws ticks
 * or snaps to them.
 */
package com.velreza.liveradar.weathermap.ui.customviews.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar with a number of ticks, one for each radar frame, that tells its listener of each
 * change of position, whether the user or the player moved it.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {
    public interface OnSeekChangeListener {
        void onSeeking(IndicatorSeekBar seekBar, int progress, boolean fromUser);
    }

    private int tickCount;

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public void setMax(float max) {
        // Math.round rounds halves up: 9.5 becomes 10 and 9.4 becomes 9.
        setMax(Math.round(max));
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        // A SeekBar holds a single change listener, so this replaces any earlier one; touch start
        // and stop are dropped.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes this view rather than the SeekBar argument, so the listener receives it
                // already typed as IndicatorSeekBar.
                listener.onSeeking(IndicatorSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
