/*
 * Shows a pager of widget previews with a title above it. inflateBinding builds the view binding
 * and checks that all three required child views exist. setupViews fills the TabPagerAdapter with
 * four previews: daily, hourly, map and 13-day forecast. setupListeners attaches a
 * ForecastPageChangeListener that reads this fragment's adapter, context and binding to change the
 * title text, and it also gives the title a click handler.
 */
package app.forecast.ui;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ForecastPagerBinding;
import app.premium.ClickDispatcher;
import ui.adapter.TabPagerAdapter;
import app.ui.base.BindingFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velreza.liveradar.weathermap.R;

import java.util.ArrayList;

public class ForecastPagerFragment extends BindingFragment<ForecastPagerBinding> {

    public TabPagerAdapter adapter;
    public Context context;
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Each required child is looked up in turn, and missingId is moved forward before each
        // lookup so the exception names the first view that is not found.
        View root = inflater.inflate(2131493013, container, false);
        int missingId = 2131296681;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, 2131296681);
        if (frame != null) {
            missingId = 2131297616;
            TextView title = (TextView) ViewBindings.findChildViewById(root, 2131297616);
            if (title != null) {
                missingId = 2131297780;
                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(root, 2131297780);
                if (pager != null) {
                    // The layout root must be a FrameLayout, or the cast throws.
                    return new ForecastPagerBinding((FrameLayout) root, frame, title, pager);
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the error message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        this.context = getContext();

        // Because the adapter uses the child fragment manager, its page fragments belong to this
        // fragment.
        adapter = new TabPagerAdapter(getChildFragmentManager());

        binding.pager.setAdapter(adapter);

        ArrayList<WidgetPreview> widgets = new ArrayList<>();
        widgets.add(new WidgetPreview(context.getString(R.string.forecast_widget_daily), R.drawable.bg_forecast_daily));
        widgets.add(new WidgetPreview(context.getString(R.string.forecast_widget_hourly), R.drawable.bg_forecast_hourly));
        widgets.add(new WidgetPreview(context.getString(R.string.forecast_widget_map), R.drawable.bg_forecast_map));
        widgets.add(new WidgetPreview(context.getString(R.string.forecast_widget_13_days), R.drawable.bg_forecast_13forecast));
        // adapter.data is replaced in place by clearing it and then adding the new items.
        // notifyDataSetChanged makes the pager redraw. The page listener later counts this same
        // list to find the last page.
        ArrayList items = (ArrayList) adapter.data;
        items.clear();
        items.addAll(widgets);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void setupListeners() {
        // Variant 0 makes the listener treat this fragment as its owner.
        binding.pager.addOnPageChangeListener(new ForecastPageChangeListener(this, 0));
        binding.title.setOnClickListener(new ClickDispatcher(this, 8));
    }
}
