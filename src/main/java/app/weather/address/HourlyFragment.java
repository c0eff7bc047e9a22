/*
 * Shows the hourly forecast of one stored address as a sectioned list, with one section per label
 * that HourLabelFunction gives each hour. onCreate reads the tag, and setupViews registers with a
 * mode 0 ForecastPresenter and asks it to load "first_" address keys. The presenter answers
 * through showHourly. showHourly groups the hours by label, sorts the labels, keeps the groups in
 * groupedHours and adds one section per label to a newly built section model. showDaily and
 * showEmpty do nothing here.
 */
package app.weather.address;

import app.ui.base.BindingFragment;
import app.ui.base.EventSubscriber;

import app.support.CommonUtils;
import app.util.common.ViewFinder;
import app.notification.ListenerAdapter;
import bindings.HourlyFragmentBinding;
import weather.forecast.ui.ThemeUtils;
import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout;
import com.cruxlab.sectionedrecyclerview.lib.SectionedRecyclerViewAdapter;
import com.cruxlab.sectionedrecyclerview.lib.SectionedRecyclerViewDragCallback;
import com.cruxlab.sectionedrecyclerview.lib.SectionedRecyclerViewSection;
import com.cruxlab.sectionedrecyclerview.lib.SectionAdapter;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class HourlyFragment
        extends BindingFragment<HourlyFragmentBinding> implements WeatherListView {
    public Context context;
    public ForecastPresenter presenter;
    public String tagDetails = "";
    public boolean loadedFirst = false;
    /**
     * Maps each label to its hours for the last showHourly call; it is cleared and refilled each
     * time.
     */
    public final HashMap groupedHours = new HashMap();

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.hourly_fragment, container, false);
        // id tracks the ID being looked up, so the exception names the first missing view.
        int id = 2131297227;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131297227);
        if (recyclerView != null) {
            id = 2131297268;
            SectionHeaderLayout sectionHeaderLayout = (SectionHeaderLayout) ViewFinder.findChildViewById(view, 2131297268);
            if (sectionHeaderLayout != null) {
                return new HourlyFragmentBinding((FrameLayout) view, recyclerView, sectionHeaderLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        this.context = this.getContext();
        presenter = new ForecastPresenter(this.context, 0);
        presenter.register(this);
        if (this.getArguments() != null) {
            String string2 = getArguments().getString("KEY_ID_ADDRESS", "");
            // For "first_7" the marker is stripped and 7 is loaded as the address ID. Keys without
            // the marker load nothing.
            if (string2.contains("first_") && !loadedFirst) {
                ForecastPresenter forecastPresenter = this.presenter;
                String string = this.tagDetails;
                forecastPresenter.loadAddressDetails(Long.parseLong(string2.replaceAll("first_", "")), string);
            }
        }
    }

    @Override
    public final void setupListeners() {
    }

    public void showHourly(List list, Weather weather, AppUnits appUnits) {
        // The layout manager, drag helper, section header binding and adapter are all set up anew
        // on every call, against the section model built here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setHasFixedSize(false);
        // A new section model is built on each call.
        SectionedRecyclerViewSection sectionedRecyclerViewSection = new SectionedRecyclerViewSection();
        SectionedRecyclerViewAdapter sectionAdapter = sectionedRecyclerViewSection.adapter;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SectionedRecyclerViewDragCallback(sectionedRecyclerViewSection));
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        SectionHeaderLayout sectionHeaderLayout = binding.sectionHeader;
        sectionHeaderLayout.attachTo(binding.recyclerView, sectionedRecyclerViewSection);
        binding.recyclerView.setAdapter(sectionAdapter);
        try {
            // The offset string is read as hours and scaled to milliseconds: "5.5" gives 5.5 ×
            // 3,600,000 = 19,800,000. A null or non-numeric offset throws, and the outer catch
            // only logs, so no sections are added.
            int offset = (int) ((Float.parseFloat(weather.getOffset()) * 60) * 60 * 1000);
            Function<DataHour, String> function = new HourLabelFunction(this, offset);
            // groupingBy rejects a null key, so a single hour whose label fails to format makes
            // the whole grouping throw into the outer catch.
            Map<String, List<DataHour>> collect = (Map) list.stream().collect(Collectors.groupingBy(function));
            ArrayList arrayList = new ArrayList();
            for (String str : collect.keySet()) {
                arrayList.add(str);
            }
            // groupingBy gives no key order, so the labels are sorted with KeyComparator(0), and
            // that order decides the section order.
            arrayList.sort(new KeyComparator(0));
            try {
                // Keys from keySet are unique, so putIfAbsent stores every group. Clearing first
                // drops labels left from an earlier call.
                groupedHours.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    String str2 = (String) arrayList.get(i);
                    List<DataHour> data = collect.get(str2);
                    groupedHours.putIfAbsent(str2, data);
                }
                SectionAdapter[] holders = new SectionAdapter[groupedHours.size()];
                Iterator iterator2 = arrayList.iterator();
                for (int index = 0; iterator2.hasNext(); index++) {
                    String string = (String) iterator2.next();
                    CommonUtils.logDebug(string);
                    // Each section gets its label, its hours, the units, the same millisecond
                    // offset and the address text.
                    ThemeUtils themeUtils = new ThemeUtils(string, (List) groupedHours.get(string), appUnits, offset, this, weather.getAddressFormatted(), context);
                    SectionAdapter holder = holders[index];
                    sectionedRecyclerViewSection.addSection(themeUtils);
                }
            } catch (Exception e) {
                CommonUtils.logError(e.getMessage());
            }
        } catch (Exception e2) {
            CommonUtils.logError(e2.getMessage());
        }
    }

    @Override
    public final void showDaily(List list, Weather weather, AppUnits appUnits) {
    }

    @Override
    public final void showEmpty() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the tag stays the empty string, which the presenter matches to neither
        // list type.
        if (getArguments() != null) {
            this.tagDetails = getArguments().getString("KEY_TAG_DETAILS");
        }
    }

    @Override
    public final void onDestroyView() {
        EventSubscriber subscriber = presenter;
        // presenter is only created in setupViews, hence the null check.
        if (subscriber != null) {
            subscriber.unregister();
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (context != null) {
            // The screen-view event is sent only after setupViews has set the context.
            AppTrackingUtils.sendLogScreenView(context, "hourly_frag_view");
        }
    }
}
