/*
 * Starts a looping slide of one view along another, once layout has given both of them their
 * widths.
 */
package app.weather.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

public final class TranslateOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View movingView;

    public final View trackView;

    @Override
    public final void onGlobalLayout() {
        // Removing the listener first makes this run once; otherwise each later layout pass would
        // start another animator.
        this.movingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Slides the view across the track's width, repeating indefinitely.
        int distance = this.trackView.getWidth() - this.movingView.getWidth();
        float[] values = new float[2];
        values[0] = 0.0f;
        values[1] = distance;
        ObjectAnimator workManager = ObjectAnimator.ofFloat(this.movingView, View.TRANSLATION_X, values);
        workManager.setRepeatCount(-1);
        workManager.setDuration(2000L);
        workManager.start();
    }

    public TranslateOnLayoutListener(View animUp, View animDown) {
        this.movingView = animUp;
        this.trackView = animDown;
    }
}
