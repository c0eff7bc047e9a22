package app.widget4;

import android.view.View;

import androidx.emoji2.text.g_2;

/**
 * Holds a layout anchor (type 1). The widget config screen also keeps its state here, and the
 * presenter saves these fields as WIDGET_ALPHA, WIDGET_DATE, WIDGET_ICON_PARK and WIDGET_LOCATION.
 */
public final class AnchorInfo {

    public final int layoutType;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    public Object orientationHelper;


    public AnchorInfo(int layoutType) {
        this.layoutType = layoutType;
        // Type 1 starts as an unset layout anchor; other types start zeroed.
        switch (layoutType) {
            case 1:
                reset();
                return;
            default:
                this.position = 0;
                this.layoutFromEnd = false;
                this.coordinate = 0;
                this.valid = false;
                return;
        }
    }


    @Override
    public final String toString() {
        switch (layoutType) {
            case 1:
                return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + '}';
        }
        return super.toString();
    }

    /**
     * A position of -1 and a coordinate of Integer.MIN_VALUE mark the anchor as unset.
     */
    public void reset() {
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    /**
     * orientationHelper must be a g_2 here, or the cast throws. When laying out from the end, m()
     * is added to b(view).
     */
    public void assignFromView(View view, int position) {
        if (this.layoutFromEnd) {
            int decoratedEnd = ((g_2) orientationHelper).b(view);
            int totalSpaceChange = ((g_2) orientationHelper).m();
            this.coordinate = decoratedEnd + totalSpaceChange;
        } else {
            this.coordinate = ((g_2) orientationHelper).e(view);
        }
        this.position = position;
    }

    /**
     * If m() is not negative, this is the same as assignFromView. Otherwise the coordinate is
     * shifted so the child stays inside the bounds from k() to g().
     */
    public void assignFromViewWithMargin(View child, int position) {
        int margin = ((g_2) orientationHelper).m();
        if (margin >= 0) {
            assignFromView(child, position);
            return;
        }
        this.position = position;
        int prevLayoutEnd;
        if (this.layoutFromEnd) {
            prevLayoutEnd = ((g_2) orientationHelper).g() - margin - ((g_2) orientationHelper).b(child);
            this.coordinate = ((g_2) orientationHelper).g() - prevLayoutEnd;
            if (prevLayoutEnd > 0) {
                int childSize = ((g_2) orientationHelper).c(child);
                int previousLayoutStart = this.coordinate - childSize;
                int layoutStart = ((g_2) orientationHelper).k();
                int startReference = layoutStart + Math.min(((g_2) orientationHelper).e(child) - layoutStart, 0);
                int startOffset = previousLayoutStart - startReference;
                if (startOffset < 0) {
                    // The shift never exceeds prevLayoutEnd. For example, with prevLayoutEnd 30
                    // and startOffset -10 the coordinate moves by 10.
                    this.coordinate += Math.min(prevLayoutEnd, -startOffset);
                }
            }
        } else {
            int childStart = ((g_2) orientationHelper).e(child);
            int startMargin = childStart - ((g_2) orientationHelper).k();
            this.coordinate = childStart;
            if (startMargin > 0) {
                int childEnd = childStart + ((g_2) orientationHelper).c(child);
                int endMargin = ((g_2) orientationHelper).g() - margin - ((g_2) orientationHelper).b(child);
                int endReference = ((g_2) orientationHelper).g() - Math.min(0, endMargin);
                int endOffset = endReference - childEnd;
                if (endOffset < 0) {
                    this.coordinate -= Math.min(startMargin, -endOffset);
                }
            }
        }
    }

    /**
     * From the end the anchor is g(); otherwise it is k().
     */
    public void assignCoordinate() {
        this.coordinate = this.layoutFromEnd ? ((g_2) orientationHelper).g() : ((g_2) orientationHelper).k();
    }
}
