/*
 * Watches a view's layout. Only when at least one of the four bounds differs from its old value
 * does it post a runnable, built from the stored CarouselLayoutManager and the argument 9, to the
 * view's message queue, so it runs after the current layout pass and not inside it.
 */
package ui.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CarouselLayoutManager manager;
        manager = layoutManager;
        // Layout passes that leave the bounds unchanged post nothing, so repeated passes do not
        // queue extra work.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)
            view.post(new com.qonversion.android.sdk.internal.logger.a_2(manager, 9));
    }

}
