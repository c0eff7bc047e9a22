// Stand-in for MPAndroidChart's LineChart (not served): draws the entries of its data sets with the axis settings given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    public boolean drawGridBackground = true, touchEnabled = true, dragEnabled = true, scaleXEnabled = true,
            scaleYEnabled = true, drawMarkers = true, pinchZoom, autoScaleMinMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineData getData() { return data; }
    public void setDrawGridBackground(boolean on) { drawGridBackground = on; }
    public void setTouchEnabled(boolean on) { touchEnabled = on; }
    public void setDragEnabled(boolean on) { dragEnabled = on; }
    public void setScaleEnabled(boolean on) { scaleXEnabled = on; scaleYEnabled = on; }
    public void setScaleXEnabled(boolean on) { scaleXEnabled = on; }
    public void setDrawMarkers(boolean on) { drawMarkers = on; }
    public void setPinchZoom(boolean on) { pinchZoom = on; }
    public void setAutoScaleMinMaxEnabled(boolean on) { autoScaleMinMax = on; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only lines, circles and value labels are drawn here; unlike MPAndroidChart, no axes, grid,
     * labels, legend, description or highlight appear, and the touch, drag, scale and pinch
     * settings are only stored.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.entries;
            if (entries.isEmpty()) continue;
            YAxis axis = set.axisDependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
            // Each set is scaled to its own x and y range here, while the library scales every set
            // on one axis to a range they share.
            float xMin = set.xMin - xAxis.spaceMin, xMax = set.xMax + xAxis.spaceMax;
            float yMin = axis.customAxisMin ? Math.min(axis.axisMinimum, set.yMin) : set.yMin;
            float yMax = set.yMax + (set.yMax - yMin) * axis.spacePercentTop / 100f;
            float pad = set.circleRadius + set.valueTextSize, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
            float[] px = new float[entries.size()], py = new float[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                px[i] = pad + w * (entries.get(i).getX() - xMin) / Math.max(xMax - xMin, 1e-6f);
                py[i] = pad + h * (1 - (entries.get(i).getY() - yMin) / Math.max(yMax - yMin, 1e-6f));
            }
            Path path = new Path();
            path.moveTo(px[0], py[0]);
            for (int i = 1; i < px.length; i++) {
                // Every mode other than LINEAR is drawn as the same cubic curve here, whereas the
                // library draws STEPPED as steps and gives HORIZONTAL_BEZIER its own control
                // points.
                if (set.mode == LineDataSet.Mode.LINEAR) {
                    path.lineTo(px[i], py[i]);
                } else {
                    float cx = px[i - 1] + (px[i] - px[i - 1]) * set.cubicIntensity / 2;
                    float cx2 = px[i] - (px[i] - px[i - 1]) * set.cubicIntensity / 2;
                    path.cubicTo(cx, py[i - 1], cx2, py[i], px[i], py[i]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.lineWidth);
            paint.setColor(set.color);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(set.valueTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < px.length; i++) {
                if (set.drawCircles) {
                    paint.setColor(set.circleColor);
                    canvas.drawCircle(px[i], py[i], set.circleRadius, paint);
                    if (set.drawCircleHole) {
                        paint.setColor(set.circleHoleColor);
                        canvas.drawCircle(px[i], py[i], set.circleHoleRadius, paint);
                    }
                }
                if (set.drawValues) {
                    float y = entries.get(i).getY();
                    paint.setColor(set.valueTextColor);
                    String text = set.valueFormatter != null ? set.valueFormatter.getFormattedValue(y) : String.valueOf(y);
                    canvas.drawText(text, px[i], py[i] - set.circleRadius - 4, paint);
                }
            }
        }
    }
}
