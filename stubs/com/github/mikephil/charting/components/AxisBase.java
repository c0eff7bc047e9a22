// Stand-in for MPAndroidChart's AxisBase (not served): the axis settings the chart draws with.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public ValueFormatter valueFormatter;
    public int gridColor = 0xFF888888;
    public int labelCount = 6;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    public float spaceMin;
    public float spaceMax;
    public boolean customAxisMin;
    public float axisMinimum;

    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public void setGridColor(int color) { gridColor = color; }
    public void setDrawGridLines(boolean on) { drawGridLines = on; }
    public void setDrawAxisLine(boolean on) { drawAxisLine = on; }
    public void setDrawLabels(boolean on) { drawLabels = on; }
    public void setSpaceMin(float space) { spaceMin = space; }
    public void setSpaceMax(float space) { spaceMax = space; }
    /**
     * This stub returns 0 until setAxisMinimum is called, whereas MPAndroidChart computes the axis
     * minimum from the chart data when no custom minimum is set.
     */
    public float getAxisMinimum() { return axisMinimum; }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }
}
