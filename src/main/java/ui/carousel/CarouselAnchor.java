package ui.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselAnchor {

    public CarouselLayoutManager layoutManager;


    public final int index;
    public int orientation;

    public CarouselAnchor(int index) {
        this.index = index;
    }

    /**
     * index takes the other value of i: 1 gives index 0, and every other value gives index 1.
     */
    public CarouselAnchor(CarouselLayoutManager layoutManager, int i) {
        this(i == 1 ? 0 : 1);
        this.orientation = i;
        this.layoutManager = layoutManager;
    }

    /** The helper for the manager's orientation: 1 when it lays out horizontally, else 0. */
    public static CarouselAnchor of(CarouselLayoutManager layoutManager) {
        return new CarouselAnchor(layoutManager, layoutManager.canScrollHorizontally() ? 1 : 0);
    }

    /**
     * Orientation 0 never has an offset. Other orientations return the width only while the layout
     * is right to left, and 0 otherwise.
     */
    public final int getOffset() {
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                        ? this.layoutManager.getWidth()
                        : 0;
        }
    }

}
