/*
 * run calls invalidate, which asks the view system to redraw the chart on its next frame.
 */
package tasks;

import android.view.View;

/** Kind 7: redraws the chart once it is laid out. */
public final class ChartRefreshTask implements Runnable {
    public final View chart;
    public final int kind;

    public ChartRefreshTask(View chart, int kind) {
        this.chart = chart;
        this.kind = kind;
    }

    @Override
    public void run() {
        chart.invalidate();
    }
}
