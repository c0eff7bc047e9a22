/*
 * Item decoration that draws over the carousel after the items, drawing one line for each entry in
 * its outline list. The stroke width and colour are set again on every draw. When the carousel
 * scrolls horizontally the line is vertical at x = 0, and otherwise it is horizontal at y = 0. The
 * end points come from CarouselAnchor's orientation and from the layout manager's padding and
 * size. The parent's layout manager must be a CarouselLayoutManager, or the casts throw
 * ClassCastException.
 */
package ui.carousel;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;
    public final List outlines;

    public CarouselDecoration() {
        paint = new Paint();
        outlines = Collections.unmodifiableList(new ArrayList());

        // These constructor values are overwritten by the dimension and blended colour that
        // onDrawOver sets before each line.
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(-65281);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent) {
        Paint paint = this.paint;
        // The width is read from a dimension resource on every draw, so it follows the current
        // resources and not the constructor's 5.
        paint.setStrokeWidth(parent.getResources().getDimension(2131099905));

        for (Object outline : outlines) {
            // With a blend ratio of 0, blendARGB returns the first colour as it is.
            paint.setColor(ColorUtils.blendARGB(-65281, -16776961, 0.0f));
            if (((CarouselLayoutManager) parent.getLayoutManager()).canScrollHorizontally()) {
                // This branch runs only when canScrollHorizontally is true, so CarouselAnchor.of
                // always gives orientation 1 here and the default cases decide both ends.
                CarouselAnchor anchor = CarouselAnchor.of((CarouselLayoutManager) parent.getLayoutManager());
                int start = 0;
                switch (anchor.orientation) {
                    case 0:
                        start = 0;
                        break;
                    default:
                        start = anchor.layoutManager.getPaddingTop();
                        break;
                }
                float startPos = (float) start;
                CarouselAnchor endAnchor = CarouselAnchor.of((CarouselLayoutManager) parent.getLayoutManager());
                int end = 0;
                switch (endAnchor.orientation) {
                    case 0:
                        end = endAnchor.layoutManager.getHeight();
                        break;
                    default:
                        RecyclerView.LayoutManager manager = endAnchor.layoutManager;
                        end = manager.getHeight() - manager.getPaddingBottom();
                        break;
                }
                // With orientation 0 the line runs from 0 to the height. Otherwise it runs from the
                // top padding to the height less the bottom padding.
                c.drawLine(0.0F, startPos, 0.0F, (float) end, paint);
            } else {
                // Here the manager does not scroll horizontally, so of() gives orientation 0 and
                // case 0 decides both ends.
                CarouselAnchor anchor = CarouselAnchor.of((CarouselLayoutManager) parent.getLayoutManager());
                int start = 0;
                switch (anchor.orientation) {
                    case 0:
                        start = anchor.layoutManager.getPaddingLeft();
                        break;
                    // The empty default leaves start at 0.
                    default:
                }
                float startPos = (float) start;
                CarouselAnchor endAnchor = CarouselAnchor.of((CarouselLayoutManager) parent.getLayoutManager());
                int end = 0;
                switch (endAnchor.orientation) {
                    case 0:
                        RecyclerView.LayoutManager manager = endAnchor.layoutManager;
                        end = manager.getWidth() - manager.getPaddingRight();
                        break;
                    default:
                        end = endAnchor.layoutManager.getWidth();
                        break;
                }
                // With orientation 0 the line runs from the left padding to the width less the right
                // padding. Otherwise it runs from 0 to the width.
                c.drawLine(startPos, 0.0F, (float) end, 0.0F, paint);
            }
        }
    }

}
