// Stand-in for MPAndroidChart's XAxis (not served).
package com.github.mikephil.charting.components;

public final class XAxis extends AxisBase {
    /**
     * Lacks the library's BOTH_SIDED and inside positions.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    public XAxisPosition position = XAxisPosition.TOP;
    public boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) { this.position = position; }
    public void setAvoidFirstLastClipping(boolean on) { avoidFirstLastClipping = on; }
}
