/*
 * Shows wind values for WindActivity as one smoothed line in an MPAndroidChart LineChart. The
 * constructor inflates a layout, wraps its chart in a ChartBinding and switches off touch, legend,
 * description and all three axes. entries, formatter and pointCount are public and not set by this
 * class, so a caller fills them and then calls setupChart, which sets up the axes, builds the data
 * set from them and hands it to the chart.
 */
package app.wind;

import tasks.ChartRefreshTask;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import shared.ChartBinding;

import formatters.ValueFormatter;

import actions.DelayedAction;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.ui.details.wind.WindActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class WindChartView extends RelativeLayout {
    public static final int DEFAULT_VALUE;
    public final WindActivity activity;
    public ChartBinding binding;
    /**
     * Chart points, passed straight to the LineDataSet constructor, so they must be chart Entry
     * objects.
     */
    public final ArrayList entries;
    public WindSpeedFormatter formatter;
    /**
     * Used only to derive the X axis label count in setupChart.
     */
    public int pointCount;

    /**
     * When no LayoutInflater is returned, nothing is inflated and binding stays null.
     */
    public WindChartView(WindActivity activity) {
        super(activity);
        this.entries = new ArrayList();
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        if (inflater != null) {
            // Inflated with attachToRoot false and then added by hand as this view's child.
            View root = inflater.inflate(2131493066, this, false);
            addView(root);
            LineChart chart = (LineChart) ViewBindings.findChildViewById(root, R.id.layout_chart);
            // A layout without the chart id fails here, naming the resource, instead of later on a
            // null chart.
            if (chart == null) {
                String name = root.getResources().getResourceName(R.id.layout_chart);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
            // binding.content holds this chart, and each later call casts it back to LineChart.
            this.binding = new ChartBinding(28, (FrameLayout) root, chart, false);
            chart.getDescription().setEnabled(false);

            ((LineChart) this.binding.content).setScrollContainer(true);
            ((LineChart) this.binding.content).setDrawGridBackground(false);
            ((LineChart) this.binding.content).getDescription().setEnabled(false);
            ((LineChart) this.binding.content).setTouchEnabled(false);
            ((LineChart) this.binding.content).setDragEnabled(true);
            ((LineChart) this.binding.content).setScaleEnabled(true);
            ((LineChart) this.binding.content).setDrawMarkers(false);
            ((LineChart) this.binding.content).getAxisLeft().setDrawGridLines(false);
            ((LineChart) this.binding.content).getXAxis().setDrawGridLines(false);
            ((LineChart) this.binding.content).setScaleXEnabled(true);
            ((LineChart) this.binding.content).setPinchZoom(true);
            ((LineChart) this.binding.content).getLegend().setEnabled(false);
            ((LineChart) this.binding.content).getAxisRight().setEnabled(false);
            ((LineChart) this.binding.content).getXAxis().setEnabled(false);
            ((LineChart) this.binding.content).getAxisLeft().setEnabled(false);
            LineChart chartView = (LineChart) this.binding.content;
            // Lets the Y range follow the visible values when the chart redraws.
            chartView.setAutoScaleMinMaxEnabled(true);
            chartView.post(new ChartRefreshTask(chartView, 7));
        }
    }

    /**
     * Private and called only from setupChart; formatter is read when it runs.
     */
    private LineData getLineData() {
        WindChartView windChartView = this;
        ArrayList _values = windChartView.entries;
        LineDataSet dataSet = new LineDataSet(_values, "");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setLineWidth(2.5f);
        dataSet.setCubicIntensity(1.0f);
        dataSet.setCircleRadius(5.0f);
        dataSet.setCircleHoleRadius(3.0f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawValues(true);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        WindSpeedFormatter formatter = windChartView.formatter;
        // Without a formatter, the data set keeps the one it already had.
        dataSet.setValueFormatter(formatter);
        dataSet.setDrawCircleHole(true);
        dataSet.setValueTextSize(12.0f);
        int _color = ContextCompat.getColor(windChartView.activity, 2131034169);
        dataSet.setColor(_color);
        dataSet.setCircleHoleColor(ContextCompat.getColor(windChartView.activity, 2131035069));
        _color = ContextCompat.getColor(windChartView.activity, 2131034169);
        dataSet.setCircleColor(_color);
        _color = ContextCompat.getColor(windChartView.activity, 2131034169);
        // The value text colour is set twice, so it ends up white (-1).
        dataSet.setValueTextColor(_color);
        dataSet.setValueTextColor(-1);
        return new LineData(dataSet);
    }

    public final void setupChart() {
        int maxLabelCount = 25;
        int minLabelCount = 2;
        XAxis axis = ((LineChart) this.binding.content).getXAxis();

        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        axis.setDrawLabels(true);
        axis.setDrawGridLines(true);
        axis.setAvoidFirstLastClipping(true);
        // A colour of 0 is fully transparent, so the X grid lines turned on above are drawn
        // invisible.
        axis.setGridColor(0);
        // pointCount minus one, clamped to 2..25: 10 points give 9 labels, 40 points give 25, and
        // 0 or 1 point give 2.
        int labelCount = this.pointCount - 1;
        if (labelCount > maxLabelCount) {
            labelCount = maxLabelCount;
        }

        if (labelCount < minLabelCount) {
            labelCount = minLabelCount;
        }

        axis.setLabelCount(labelCount);
        axis.setValueFormatter(new ValueFormatter(18));
        // Pads each end of the X range by 0.3 units so the first and last points are not at the
        // edge.
        axis.setSpaceMax(0.3F);
        axis.setSpaceMin(0.3F);
        YAxis rightAxis = ((LineChart) this.binding.content).getAxisRight();

        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawLabels(false);
        YAxis yaxis = ((LineChart) this.binding.content).getAxisLeft();

        yaxis.setDrawBottomYLabelEntry(true);
        yaxis.setDrawGridLines(false);
        yaxis.setDrawZeroLine(true);
        // Leaves 30 percent of the range free above the top value, room for the value labels.
        yaxis.setSpaceTop(30.0F);
        yaxis.setDrawLabels(false);
        // Only a negative minimum is replaced, by 10.
        if (Float.compare(yaxis.getAxisMinimum(), 0.0F) < 0) {
            yaxis.setAxisMinimum(10.0F);
        }
        // The data is built only here, so entries and formatter must hold their final values
        // first; after the highlight loop the chart's data is replaced and a DelayedAction is
        // queued on the calling thread's looper.
        LineData ldata = this.getLineData();

        // Highlighting is enabled per set, though the chart has touch off from the constructor.
        Iterator dataSetIterator = ldata.getDataSets().iterator();

        while(dataSetIterator.hasNext()) {
            LineDataSet set = (LineDataSet) dataSetIterator.next();

            set.setHighlightEnabled(true);
        }

        ((LineChart) this.binding.content).setData(ldata);
        (new Handler()).post(new DelayedAction(this, 12));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
