// Stand-in for MPAndroidChart's YAxis (not served).
package com.github.mikephil.charting.components;

public final class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public boolean drawZeroLine;
    public boolean drawBottomYLabelEntry = true;
    public float spacePercentTop = 10f;

    public void setDrawZeroLine(boolean on) { drawZeroLine = on; }
    public void setDrawBottomYLabelEntry(boolean on) { drawBottomYLabelEntry = on; }
    public void setSpaceTop(float percent) { spacePercentTop = percent; }
}
