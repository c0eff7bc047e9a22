/*
 * Fragment that lists widget previews in a RecyclerView. setupViews caches the context, attaches a
 * PreviewItemDelegate adapter and submits nine WidgetInfo entries, each pairing a preview drawable
 * with a widget provider class. onResume logs a screen view, skipping it while the context is
 * still null. showWidgetFragment replaces the host activity's themeFrame container with a
 * ForecastPagerFragment.
 */
package app.widget2;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.theme.ThemeWidgetsActivity;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderDailyH14x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Hourly4x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Hourly4x3;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Info4x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderInfoH1_4x4;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_1x2_a;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_1x2_b;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_3x3;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_4x2;

import java.util.ArrayList;

import app.binding.AlertListBinding;
import app.forecast.ui.ForecastPagerFragment;
import app.support.CommonUtils;
import app.ui.base.BindingFragment;
import app.ui.base.BindingListAdapter;
import ui.adapter.PreviewItemDelegate;
import widget.config.WidgetInfo;

public class WidgetListFragment extends BindingFragment<AlertListBinding> {
    public PreviewItemDelegate adapter;
    /**
     * Set in setupViews and null until then; onResume checks it before logging.
     */
    public Context context;

    @Override
    public final void onResume() {
        super.onResume();
        if (this.context != null) {
            AppTrackingUtils.sendLogScreenView(this.context, "widget_view");
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.list_alerts, viewGroup, false);
        // Fails fast, with the message rootView, if inflation yields no view.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root is the RecyclerView itself, so it fills both the root and listView
        // slots of the binding.
        RecyclerView root = (RecyclerView) view;
        return new AlertListBinding(root, root);
    }

    @Override
    public final void setupViews() {
        // Caches the host context for the onResume logging and for the cast in showWidgetFragment;
        // getContext returns null when the fragment is not attached.
        Context context = this.context = getContext();
        this.adapter = new PreviewItemDelegate(context, this);
        ((AlertListBinding) this.binding).listView.setItemAnimator(new DefaultItemAnimator());
        ((AlertListBinding) this.binding).listView.setAdapter(this.adapter);
        // Goes through the BindingListAdapter type to reach submitList.
        BindingListAdapter adapter = this.adapter;
        // Insertion order is display order, so adding, removing or reordering entries changes the
        // list shown.
        ArrayList list = new ArrayList();
        list.add(new WidgetInfo(R.drawable.ic_1x2_a, Widget_Info_SS_1x2_a.class));
        list.add(new WidgetInfo(R.drawable.ic_1x2_b, Widget_Info_SS_1x2_b.class));
        list.add(new WidgetInfo(R.drawable.ic_3x2, Widget_Info_SS_3x3.class));
        list.add(new WidgetInfo(R.drawable.ic_4x2, Widget_Info_SS_4x2.class));
        list.add(new WidgetInfo(R.drawable.ic_4x4, WidgetProviderInfoH1_4x4.class));
        list.add(new WidgetInfo(R.drawable.ic_4x2_hour,WidgetProviderH1Hourly4x2.class));
        list.add(new WidgetInfo(R.drawable.ic_4x3_hour, WidgetProviderH1Hourly4x3.class));
        list.add(new WidgetInfo(R.drawable.ic_4x2_day_hour, WidgetProviderDailyH14x2.class));
        list.add(new WidgetInfo(R.drawable.ic_4x2_info,WidgetProviderH1Info4x2.class));
        adapter.submitList(list);
    }

    @Override
    public final void setupListeners() {
    }


    /**
     * Expects the cached context to be a ThemeWidgetsActivity. Any other host, or a null context,
     * throws inside the try and is only logged, so no fragment is shown.
     */
    public final void showWidgetFragment() {
        FragmentManager childFragmentManager;
        try {
            // Uses the activity's fragment manager, so themeFrame is looked up in the activity's
            // layout rather than this fragment's view.
            childFragmentManager = ((ThemeWidgetsActivity) this.context).getSupportFragmentManager();


            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.themeFrame, new ForecastPagerFragment(), null);
            // commit schedules the replacement rather than running it at once, and throws if the
            // activity state is already saved; that exception is caught and logged below.
            transaction.commit();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
