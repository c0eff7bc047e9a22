/*
 * Each run only invalidates the content view inside the chart's binding, so Android redraws it on
 * a later frame rather than at once.
 */
package actions;

import app.wind.WindChartView;

/** Kind 12: redraws the wind chart after its data is set. */
public final class DelayedAction implements Runnable {
    public final WindChartView view;
    public final int kind;

    public DelayedAction(WindChartView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.binding.content.invalidate();
    }
}
