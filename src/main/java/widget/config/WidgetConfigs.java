/*
 * Static tables for widgets. One lists each widget class with a string resource, and the other
 * holds three parallel sets of ten drawable IDs, picked by set index.
 */
package widget.config;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_1x2_a;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_1x2_b;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_3x3;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_4x2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class WidgetConfigs {
    /**
     * Each set holds ten drawable IDs in the same order, so position i gives the (i+1)th drawable
     * of every set. For example, position 0 gives w_1, w_b_1 or w_g_1.
     */
    public static final Integer[] iconSetOne = {
            R.drawable.w_1, R.drawable.w_2, R.drawable.w_3, R.drawable.w_4,
            R.drawable.w_5, R.drawable.w_6, R.drawable.w_7, R.drawable.w_8,
            R.drawable.w_9, R.drawable.w_10
    };
    public static final Integer[] iconSetTwo = {
            R.drawable.w_b_1, R.drawable.w_b_2, R.drawable.w_b_3, R.drawable.w_b_4,
            R.drawable.w_b_5, R.drawable.w_b_6, R.drawable.w_b_7, R.drawable.w_b_8,
            R.drawable.w_b_9, R.drawable.w_b_10
    };
    public static final Integer[] iconSetThree = {
            R.drawable.w_g_1, R.drawable.w_g_2, R.drawable.w_g_3, R.drawable.w_g_4,
            R.drawable.w_g_5, R.drawable.w_g_6, R.drawable.w_g_7, R.drawable.w_g_8,
            R.drawable.w_g_9, R.drawable.w_g_10
    };
    /**
     * A new list is built on each call, in the fixed order 1x2_a, 1x2_b, 3x3, 4x2, so a caller's
     * changes do not reach later calls.
     */
    public static ArrayList getWidgetInfos() {
        ArrayList arrayList = new ArrayList();
        WidgetInfo widgetInfo = new WidgetInfo(R.string.widget_info_1, Widget_Info_SS_1x2_a.class);
        WidgetInfo widgetInfo2 = new WidgetInfo(R.string.widget_info_2, Widget_Info_SS_1x2_b.class);
        WidgetInfo widgetInfo3 = new WidgetInfo(R.string.widget_info_3, Widget_Info_SS_3x3.class);
        WidgetInfo widgetInfo4 = new WidgetInfo(R.string.widget_info_4, Widget_Info_SS_4x2.class);
        arrayList.add(widgetInfo);
        arrayList.add(widgetInfo2);
        arrayList.add(widgetInfo3);
        arrayList.add(widgetInfo4);
        return arrayList;
    }

    /**
     * Keys 0, 1 and 2 pick the three sets. Arrays.asList views are backed by the static arrays, so
     * set() writes through to them, and add or remove throws UnsupportedOperationException.
     */
    public static HashMap getIconSetsByIndex() {
        HashMap m = new HashMap<>();
        m.put(0, Arrays.asList(iconSetOne));
        m.put(1, Arrays.asList(iconSetTwo));
        m.put(2, Arrays.asList(iconSetThree));
        return m;
    }
}
