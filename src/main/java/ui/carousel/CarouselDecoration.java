package ui.carousel;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.S_2;
import androidx.recyclerview.widget.U_2;

import color.ColorBlender;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDecoration extends S_2 {

    public final Paint paint;
    public final List outlines;

    public CarouselDecoration() {
        paint = new Paint();
        outlines = Collections.unmodifiableList(new ArrayList());

        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(-65281);
    }

    /**
     * The parent must use a CarouselLayoutManager, or every cast below throws ClassCastException.
     */
    @Override
    public final void g(Canvas c, RecyclerView parent) {
        Paint paint = this.paint;
        // Re-read from a dimension resource on every draw, which replaces the 5f width set in the
        // constructor.
        paint.setStrokeWidth(parent.getResources().getDimension(2131099905));

        for (KeylineOutline outline : (List<KeylineOutline>) outlines) {
            paint.setColor(ColorBlender.blend(0.0f, -65281, -16776961));
            // One branch draws along the y axis at x = 0, the other along the x axis at y = 0. The
            // anchor's orientation decides the start and end coordinates.
            if (((CarouselLayoutManager) parent.getLayoutManager()).D0()) {
                CarouselAnchor anchor = ((CarouselLayoutManager) parent.getLayoutManager()).q;
                int start = 0;
                switch (anchor.orientation) {
                    case 0:
                        start = 0;
                        break;
                    default:
                        start = anchor.layoutManager.G();
                        break;
                }
                float startPos = (float) start;
                CarouselAnchor endAnchor = ((CarouselLayoutManager) parent.getLayoutManager()).q;
                int end = 0;
                switch (endAnchor.orientation) {
                    case 0:
                        end = endAnchor.layoutManager.o;
                        break;
                    default:
                        U_2 manager = endAnchor.layoutManager;
                        end = manager.o - manager.D();
                        break;
                }
                // With orientation 0 the line runs from 0 to layoutManager.o. Otherwise it runs
                // from G() to o - D().
                c.drawLine(0.0F, startPos, 0.0F, (float) end, paint);
            } else {
                CarouselAnchor anchor = ((CarouselLayoutManager) parent.getLayoutManager()).q;
                int start = 0;
                switch (anchor.orientation) {
                    case 0:
                        start = anchor.layoutManager.E();
                        break;
                    default:
                }
                float startPos = (float) start;
                CarouselAnchor endAnchor = ((CarouselLayoutManager) parent.getLayoutManager()).q;
                int end = 0;
                switch (endAnchor.orientation) {
                    case 0:
                        U_2 manager = endAnchor.layoutManager;
                        end = manager.n - manager.F();
                        break;
                    default:
                        end = endAnchor.layoutManager.n;
                        break;
                }
                // With orientation 0 the line runs from E() to n - F(). Otherwise it runs from 0
                // to n.
                c.drawLine(startPos, 0.0F, (float) end, 0.0F, paint);
            }
        }
    }

}
