/*
 * Forwards seek bar moves to the RadarPlayerView it was built with: the chosen index goes into
 * frameIndex, its formatted time into statusText, and the frame to the player's presenter.
 */
package app.seekbar;

import app.radar2.RadarPlayerView;

import com.velreza.liveradar.weathermap.ui.customviews.seekbar.IndicatorSeekBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Follows the radar player's seek bar: shows the frame at the new position on the map, and its
 * time under the bar.
 */
public final class SeekChangeListener implements IndicatorSeekBar.OnSeekChangeListener {
    public final RadarPlayerView playerView;

    public SeekChangeListener(RadarPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onSeeking(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        RadarPlayerView view = playerView;
        // Positions outside frameTimes are ignored, so every index used below is valid; with no
        // frames, every move is ignored.
        if (progress < 0 || progress >= view.frameTimes.length) {
            return;
        }
        view.frameIndex = progress;
        if (view.statusText != null) {
            // Frame times are in seconds and Date takes milliseconds, so 3600 becomes 3600000; the
            // pattern prints the weekday and 24-hour time in the device locale.
            view.statusText.setText(new SimpleDateFormat("EEE HH:mm", Locale.getDefault())
                    .format(new Date(view.frameTimes[progress] * 1000L)));
        }
        // Without a player or presenter, only the index and the label change.
        if (view.player != null && view.player.presenter != null) {
            view.player.presenter.showFrame(progress);
        }
    }
}
