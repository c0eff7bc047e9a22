/*
 * Keeps the widget configuration screen's opacity in step with a seek bar: each progress change is
 * stored on the activity and in its saved state, shown as a percentage label and applied to the
 * preview.
 */
package app.widget4;

import android.widget.SeekBar;

import app.binding.SeekBarBinding;
import app.support.CommonUtils;

import com.velreza.liveradar.weathermap.widgets.config.WidgetConfigActivity;

public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final boolean reloadOnChange;
    public final WidgetConfigActivity activity;


    public AlphaSeekBarListener(WidgetConfigActivity activity, boolean reloadOnChange) {
        this.activity = activity;
        this.reloadOnChange = reloadOnChange;
    }

    /**
     * Runs for drags and for programmatic changes alike, since fromUser is not checked. Progress
     * 35 sets opacity and state.position to 35 and the label to "35%".
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CommonUtils.logDebug("onProgressChanged :: " + progress);
        WidgetConfigActivity activity = this.activity;
        activity.opacity = progress;
        activity.state.position = progress;
        ((SeekBarBinding) activity.binding).minLabel.setText(progress + "%");
        activity.applyPreviewAlpha(reloadOnChange);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
