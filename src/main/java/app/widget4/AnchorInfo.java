/*
 * Holds an anchor for laying out list children: a child position plus a pixel coordinate along the
 * layout axis, measured from the start, or from the end when layoutFromEnd is set. The assign
 * methods read the child's decorated bounds and the padding limits through the OrientationHelper
 * kept in orientationHelper, so that field must be set first. The same fields also carry widget
 * settings. The presenter's save methods write position, layoutFromEnd, coordinate and
 * orientationHelper into the stored widget JSON, and the presenter sets valid.
 */
package app.widget4;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

public final class AnchorInfo {

    public final int layoutType;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    /**
     * Typed as Object because it holds an OrientationHelper for the assign methods and a String
     * when the widget settings are saved; each use casts it to the type it needs.
     */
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


    /**
     * Only type 1 gets the field dump; other types fall back to Object's default text.
     */
    @Override
    public final String toString() {
        switch (layoutType) {
            case 1:
                return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + '}';
        }
        return super.toString();
    }

    /**
     * Position -1 and coordinate Integer.MIN_VALUE mark the anchor as unset, which differs from
     * the zeroed start that other types get in the constructor.
     */
    public void reset() {
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    /**
     * orientationHelper must be an OrientationHelper here, or the cast throws. When laying out from the end, the total space change
     * is added to the decorated end.
     */
    public void assignFromView(View view, int position) {
        if (this.layoutFromEnd) {
            int decoratedEnd = ((OrientationHelper) orientationHelper).getDecoratedEnd(view);
            int totalSpaceChange = ((OrientationHelper) orientationHelper).getTotalSpaceChange();
            this.coordinate = decoratedEnd + totalSpaceChange;
        } else {
            this.coordinate = ((OrientationHelper) orientationHelper).getDecoratedStart(view);
        }
        this.position = position;
    }

    /**
     * If the total space change is not negative, this is the same as assignFromView. Otherwise the coordinate is
     * shifted so the child stays inside the padded bounds.
     */
    public void assignFromViewWithMargin(View child, int position) {
        int margin = ((OrientationHelper) orientationHelper).getTotalSpaceChange();
        if (margin >= 0) {
            assignFromView(child, position);
            return;
        }
        this.position = position;
        int prevLayoutEnd;
        // Example: end after padding 100, space change -20 and child end 70 give prevLayoutEnd 50
        // and coordinate 50. With child size 60 the previous start is -10 and the start reference
        // is 0, so the coordinate grows by min(50, 10) to 60.
        if (this.layoutFromEnd) {
            prevLayoutEnd = ((OrientationHelper) orientationHelper).getEndAfterPadding() - margin - ((OrientationHelper) orientationHelper).getDecoratedEnd(child);
            this.coordinate = ((OrientationHelper) orientationHelper).getEndAfterPadding() - prevLayoutEnd;
            if (prevLayoutEnd > 0) {
                int childSize = ((OrientationHelper) orientationHelper).getDecoratedMeasurement(child);
                int previousLayoutStart = this.coordinate - childSize;
                int layoutStart = ((OrientationHelper) orientationHelper).getStartAfterPadding();
                int startReference = layoutStart + Math.min(((OrientationHelper) orientationHelper).getDecoratedStart(child) - layoutStart, 0);
                int startOffset = previousLayoutStart - startReference;
                if (startOffset < 0) {
                    this.coordinate += Math.min(prevLayoutEnd, -startOffset);
                }
            }
        } else {
            // Example: padding start 0, padding end 100, change -20, child start 30 and size 90
            // give startMargin 30, endMargin 0 and endOffset -20, so the coordinate drops by
            // min(30, 20) from 30 to 10.
            int childStart = ((OrientationHelper) orientationHelper).getDecoratedStart(child);
            int startMargin = childStart - ((OrientationHelper) orientationHelper).getStartAfterPadding();
            this.coordinate = childStart;
            if (startMargin > 0) {
                int childEnd = childStart + ((OrientationHelper) orientationHelper).getDecoratedMeasurement(child);
                int endMargin = ((OrientationHelper) orientationHelper).getEndAfterPadding() - margin - ((OrientationHelper) orientationHelper).getDecoratedEnd(child);
                int endReference = ((OrientationHelper) orientationHelper).getEndAfterPadding() - Math.min(0, endMargin);
                int endOffset = endReference - childEnd;
                if (endOffset < 0) {
                    this.coordinate -= Math.min(startMargin, -endOffset);
                }
            }
        }
    }

    /**
     * From the end the anchor is the end after padding; otherwise the start after padding.
     */
    public void assignCoordinate() {
        this.coordinate = this.layoutFromEnd ? ((OrientationHelper) orientationHelper).getEndAfterPadding() : ((OrientationHelper) orientationHelper).getStartAfterPadding();
    }
}
