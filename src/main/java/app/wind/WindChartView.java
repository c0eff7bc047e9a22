package app.wind;

import tasks.ChartRefreshTask;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import shared.ChartBinding;

import a3.f_2;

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

/**
 * The chart is built in the constructor and filled by setupChart, which reads binding.
 */
public final class WindChartView extends RelativeLayout {
    public static final int DEFAULT_VALUE;
    public final WindActivity activity;
    public ChartBinding binding;
    public final ArrayList entries;
    public WindSpeedFormatter formatter;
    public int pointCount;

    public WindChartView(WindActivity activity) {
        super(activity);
        this.entries = new ArrayList();
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        // binding is only set when an inflater is found. Without one the view stays empty and
        // binding stays null.
        if (inflater != null) {
            View root = inflater.inflate(2131493066, this, false);
            addView(root);
            LineChart chart = (LineChart) ViewBindings.findChildViewById(root, R.id.layout_chart);
            // A layout without the chart child fails at once, and the message names the missing
            // resource.
            if (chart == null) {
                String name = root.getResources().getResourceName(R.id.layout_chart);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
            this.binding = new ChartBinding(28, (FrameLayout) root, chart, false);
            chart.getDescription().a = false;

            ((LineChart) this.binding.content).setScrollContainer(true);
            ((LineChart) this.binding.content).setDrawGridBackground(false);
            ((LineChart) this.binding.content).getDescription().a = false;
            ((LineChart) this.binding.content).setTouchEnabled(false);
            ((LineChart) this.binding.content).setDragEnabled(true);
            ((LineChart) this.binding.content).setScaleEnabled(true);
            ((LineChart) this.binding.content).setDrawMarkers(false);
            ((LineChart) this.binding.content).getAxisLeft().o = false;
            ((LineChart) this.binding.content).getXAxis().o = false;
            ((LineChart) this.binding.content).setScaleXEnabled(true);
            ((LineChart) this.binding.content).setPinchZoom(true);
            ((LineChart) this.binding.content).getLegend().a = false;
            ((LineChart) this.binding.content).getAxisRight().a = false;
            ((LineChart) this.binding.content).getXAxis().a = false;
            ((LineChart) this.binding.content).getAxisLeft().a = false;
            LineChart chartView = (LineChart) this.binding.content;
            chartView.D0 = true;
            // A posted task runs on a later pass of the UI thread, not inside the constructor.
            chartView.post(new ChartRefreshTask(chartView, 7));
        }
    }

    private LineData getLineData() {
        WindChartView windChartView = this;
        ArrayList _values = windChartView.entries;
        // Every field gets a starting value first. Many are overwritten further down, and the last
        // write is the one that counts.
        LineDataSet dataSet = new LineDataSet();
        dataSet.a = null;
        dataSet.b = null;
        dataSet.c = "DataSet";
        dataSet.d = 1;
        dataSet.e = true;
        dataSet.g = 3;
        dataSet.h = Float.NaN;
        dataSet.i = Float.NaN;
        dataSet.j = true;
        dataSet.k = true;
        dataSet.l = new a3.c_2(0);
        dataSet.m = 17.0F;
        dataSet.n = true;
        dataSet.a = new ArrayList();
        ArrayList list = dataSet.b = new ArrayList();
        dataSet.a.add(Integer.valueOf(Color.rgb(140, 234, 255)));
        list.add(Integer.valueOf(-16777216));
        dataSet.c = "";
        // The bounds start at the most extreme floats, so the first real entry replaces them. With
        // no entries they keep these values.
        dataSet.p = -3.4028235E38F;
        dataSet.q = Float.MAX_VALUE;
        dataSet.r = -3.4028235E38F;
        dataSet.s = Float.MAX_VALUE;
        // The data set holds the same list object as entries, not a copy, so later changes to
        // entries show in the chart data.
        dataSet.o = _values;
        ArrayList values = dataSet.o;
        if (values == null) {
            dataSet.o = new ArrayList();
        }
        values = dataSet.o;
        // Track the x/y bounds of the entries
        if (values != null && !values.isEmpty()) {
            dataSet.p = -3.4028235E38F;
            dataSet.q = Float.MAX_VALUE;
            dataSet.r = -3.4028235E38F;
            dataSet.s = Float.MAX_VALUE;
            Iterator<Entry> iterator = values.iterator();
            while (iterator.hasNext()) {
                Entry entry = iterator.next();
                // Null entries are skipped and do not affect the bounds.
                if (entry == null) {
                    continue;
                } else {
                    // s and r keep the smallest and largest y, while q and p keep the smallest and
                    // largest x.
                    float min = dataSet.s;
                    float _y = entry.c;
                    if (_y < min) {
                        dataSet.s = _y;
                    }
                    if (_y > dataSet.r) {
                        dataSet.r = _y;
                    }

                    float _x = entry.a;
                    if (_x < dataSet.q) {
                        dataSet.q = _x;
                    }
                    if (_x > dataSet.p) {
                        dataSet.p = _x;
                    }
                }
            }
        }
        dataSet.t = Color.rgb(255, 187, 115);
        dataSet.u = true;
        dataSet.v = true;
        dataSet.w = 0.5f;
        dataSet.w = f_2.c(0.5f);
        Color.rgb(140, 234, 255);
        dataSet.x = 2.5f;
        dataSet.y = 1;
        dataSet.z = null;
        dataSet.A = -1;
        dataSet.B = 8.0f;
        dataSet.C = 4.0f;
        dataSet.D = 0.2f;
        dataSet.E = true;
        dataSet.F = true;
        dataSet.z = new ArrayList();
        dataSet.z.clear();
        dataSet.z.add(Integer.valueOf(Color.rgb(140, 234, 255)));
        dataSet.d = 1;
        dataSet.x = f_2.c(2.5f);
        dataSet.D = 1.0f;
        dataSet.B = f_2.c(5.0f);
        dataSet.C = f_2.c(3.0f);
        dataSet.E = true;
        dataSet.j = true;
        dataSet.y = 4;
        WindSpeedFormatter formatter = windChartView.formatter;
        // Without a formatter, f keeps whatever value the data set already had.
        if (formatter != null) {
            dataSet.f = formatter;
        }
        dataSet.F = true;
        dataSet.m = f_2.c(12.0f);
        int _color = ContextCompat.getColor(windChartView.activity, 2131034169);
        // The resource colour replaces the rgb colour added earlier, because the list is cleared
        // first.
        if (dataSet.a == null) {
            dataSet.a = new ArrayList();
        }
        dataSet.a.clear();
        dataSet.a.add(Integer.valueOf(_color));
        dataSet.A = ContextCompat.getColor(windChartView.activity, 2131035069);
        _color = ContextCompat.getColor(windChartView.activity, 2131034169);
        if (dataSet.z == null) {
            dataSet.z = new ArrayList();
        }
        dataSet.z.clear();
        dataSet.z.add(Integer.valueOf(_color));
        _color = ContextCompat.getColor(windChartView.activity, 2131034169);
        // b is cleared twice, so it ends up holding only -1.
        ArrayList list0 = dataSet.b;
        list0.clear();
        list0.add(Integer.valueOf(_color));
        list0 = dataSet.b;
        list0.clear();
        list0.add(Integer.valueOf(-1));

        LineDataSet[] dataSets = {dataSet};
        LineData _temp = new LineData();
        // The bounds start at extreme values, so any real data set narrows them.
        _temp.a = -3.4028235E38F;
        _temp.b = Float.MAX_VALUE;
        _temp.c = -3.4028235E38F;
        _temp.d = Float.MAX_VALUE;
        _temp.e = -3.4028235E38F;
        _temp.f = Float.MAX_VALUE;
        _temp.g = -3.4028235E38F;
        _temp.h = Float.MAX_VALUE;
        ArrayList list3 = new ArrayList();
        list3.add(dataSets[0]);
        _temp.i = list3;
        _temp.a();
        return _temp;
    }

    public final void setupChart() {
        int maxLabelCount = 25;
        int minLabelCount = 2;
        XAxis axis = ((LineChart) this.binding.content).getXAxis();

        axis.A = 2;
        axis.q = true;
        axis.o = true;
        axis.s = true;
        axis.g = 0;
        // Labels number one fewer than the points, clamped to 2..25. For example, 10 points give 9
        // labels, 0 points give 2 and 40 points give 25.
        int labelCount = this.pointCount - 1;
        if (labelCount > maxLabelCount) {
            labelCount = maxLabelCount;
        }

        if (labelCount < minLabelCount) {
            labelCount = minLabelCount;
        }

        axis.n = labelCount;
        axis.f = new ValueFormatter(18);
        axis.u = 0.3F;
        axis.t = 0.3F;
        YAxis rightAxis = ((LineChart) this.binding.content).getAxisRight();

        rightAxis.o = false;
        rightAxis.A = false;
        rightAxis.p = true;
        rightAxis.q = false;
        YAxis yaxis = ((LineChart) this.binding.content).getAxisLeft();

        yaxis.B = true;
        yaxis.o = false;
        yaxis.A = true;
        yaxis.E = 30.0F;
        yaxis.q = false;
        // Only a negative x is replaced. In that case x becomes 10 and y becomes |w − 10|.
        if (Float.compare(yaxis.x, 0.0F) < 0) {
            yaxis.v = true;
            yaxis.x = 10.0F;
            yaxis.y = Math.abs(yaxis.w - 10.0F);
        }
        LineData ldata = this.getLineData();

        Iterator dataSetIterator = ldata.i.iterator();

        while(dataSetIterator.hasNext()) {
            LineDataSet set = (LineDataSet) dataSetIterator.next();

            set.e = true;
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
