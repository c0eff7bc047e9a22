package ui.carousel;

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

    /**
     * Orientation 0 never has an offset. Other orientations return n only while E0() is true, and
     * 0 otherwise.
     */
    public final int getOffset() {
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                return this.layoutManager.E0()
                        ? this.layoutManager.n
                        : 0;
        }
    }

}
