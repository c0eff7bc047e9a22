/*
 * run builds a MapControlClickListener of kind 4 for the fragment and calls its onClick with a
 * null view, which runs the reward-button path.
 */
package callbacks;

import app.radar.MapControlClickListener;
import app.radar.RadarFragment;

/**
 * The reward offer of a locked radar layer: shows the rewarded ad, the same way as the radar
 * screen's own reward button.
 */
public final class DialogCallback implements Runnable {
    public final RadarFragment fragment;
    public final String message;

    public DialogCallback(RadarFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        new MapControlClickListener(fragment, 4).onClick(null);
    }
}
