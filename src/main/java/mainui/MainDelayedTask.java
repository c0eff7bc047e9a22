/*
 * Selects a page in MainActivity's pager adapter when run later, using the target position
 * captured when the task was built.
 */
package mainui;

import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import adapter.MyLocationHolder;

public final class MainDelayedTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final int position;

    /**
     * Arguments arrive as activity, position, kind, so new MainDelayedTask(a, 2, 0) selects page 2
     * with kind 0.
     */
    public MainDelayedTask(MainActivity mainActivity, int i, int i2) {
        this.kind = i2;
        this.activity = mainActivity;
        this.position = i;
    }

    @Override
    public final void run() {
        // Both kinds do the same work, and a null adapter turns the run into a no-op.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                MyLocationHolder adapter = mainActivity.pagerAdapter;
                if (adapter != null) {
                    adapter.selectPosition(this.position);
                    return;
                }
                return;
            default:
                MyLocationHolder holder = this.activity.pagerAdapter;
                if (holder != null) {
                    holder.selectPosition(this.position);
                }
                return;
        }
    }
}
