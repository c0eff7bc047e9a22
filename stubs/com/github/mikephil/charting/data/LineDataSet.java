// Stand-in for MPAndroidChart's LineDataSet (not served): the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.content.res.Resources;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public final class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    public final List<Entry> entries;
    public final String label;
    public float yMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, xMin = Float.MAX_VALUE;
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public Mode mode = Mode.LINEAR;
    public int color = 0xFF8CEAFF, circleColor = 0xFF8CEAFF, circleHoleColor = 0xFFFFFFFF, valueTextColor = 0xFF000000;
    public float lineWidth = dp(2.5f), circleRadius = dp(8f), circleHoleRadius = dp(4f), cubicIntensity = 0.2f, valueTextSize = dp(17f);
    public boolean drawCircles = true, drawCircleHole = true, drawValues = true, highlightEnabled = true;
    public ValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        // The x and y bounds are computed only once, here, so later changes to the entries list
        // leave them stale; MPAndroidChart's data sets recompute them in notifyDataSetChanged.
        for (Entry e : this.entries) {
            if (e == null) continue;
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    static float dp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setAxisDependency(YAxis.AxisDependency d) { axisDependency = d; }
    public void setLineWidth(float w) { lineWidth = dp(Math.max(0.2f, Math.min(10f, w))); }
    public void setCubicIntensity(float i) { cubicIntensity = Math.max(0.05f, Math.min(1f, i)); }
    public void setCircleRadius(float r) { if (r >= 1f) circleRadius = dp(r); }
    public void setCircleHoleRadius(float r) { if (r >= 0.5f) circleHoleRadius = dp(r); }
    public void setDrawCircles(boolean on) { drawCircles = on; }
    public void setDrawCircleHole(boolean on) { drawCircleHole = on; }
    public void setDrawValues(boolean on) { drawValues = on; }
    public void setHighlightEnabled(boolean on) { highlightEnabled = on; }
    public void setMode(Mode m) { mode = m; }
    public void setValueFormatter(ValueFormatter f) { if (f != null) valueFormatter = f; }
    public void setValueTextSize(float size) { valueTextSize = dp(size); }
    public void setValueTextColor(int c) { valueTextColor = c; }
    public void setColor(int c) { color = c; }
    public void setCircleColor(int c) { circleColor = c; }
    public void setCircleHoleColor(int c) { circleHoleColor = c; }
}
