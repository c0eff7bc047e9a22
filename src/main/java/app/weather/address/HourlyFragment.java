package app.weather.address;

import app.ui.base.BindingFragment;
import app.ui.base.EventSubscriber;

import support.LogUtils;
import app.util.common.ViewFinder;
import app.notification.ListenerAdapter;
import bindings.HourlyFragmentBinding;
import weather.forecast.ui.ThemeUtils;
import sections.SectionHeaderController;
import sections.SectionedRecyclerViewAdapter;
import sections.SectionedRecyclerViewDragCallback;
import sections.SectionedRecyclerViewSection;
import views.LayoutBinding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.v_2;
import androidx.recyclerview.widget.x_2;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout;
import com.facebook.appevents.h_2;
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

/**
 * Hourly forecast split into sections with sticky headers, one section per label produced by
 * HourLabelFunction.
 */
public class HourlyFragment
        extends BindingFragment<HourlyFragmentBinding> implements WeatherListView {
    public Context context;
    public ForecastPresenter presenter;
    public String tagDetails = "";
    public boolean loadedFirst = false;
    /**
     * Label to hours carrying that label. It is cleared and rebuilt on every showHourly call.
     */
    public final HashMap groupedHours = new HashMap();

    @Override
    public final LayoutBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.hourly_fragment, container, false);
        // id always names the view being looked up, so the exception reports the first view that
        // is missing.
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
        // context stays null until this runs. HourLabelFunction and onResume both read it.
        this.context = this.getContext();
        presenter = new ForecastPresenter(this.context, 0);
        presenter.register(this);
        if (this.getArguments() != null) {
            String string2 = getArguments().getString("KEY_ID_ADDRESS", "");
            // Loading starts only for ids prefixed "first_". The rest must parse as a long, or
            // parseLong throws here.
            if (string2.contains("first_") && !loadedFirst) {
                ForecastPresenter forecastPresenter = this.presenter;
                // tagDetails comes from onCreate. The presenter calls showHourly only when it
                // equals KEY_HOURLY_DETAILS, ignoring case.
                String string = this.tagDetails;
                forecastPresenter.loadAddressDetails(Long.parseLong(string2.replaceAll("first_", "")), string);
            }
        }
    }

    @Override
    public final void setupListeners() {
    }

    public void showHourly(List list, Weather weather, AppUnits appUnits) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setHasFixedSize(false);
        // A new section model is built on each call. Its lists and arrays must exist before
        // addSection runs below.
        SectionedRecyclerViewSection sectionedRecyclerViewSection = new SectionedRecyclerViewSection();
        sectionedRecyclerViewSection.typeCounter = 1;
        sectionedRecyclerViewSection.adapter = new SectionedRecyclerViewAdapter(sectionedRecyclerViewSection);
        SectionedRecyclerViewAdapter sectionAdapter = sectionedRecyclerViewSection.adapter;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SectionedRecyclerViewDragCallback(sectionedRecyclerViewSection));
        sectionedRecyclerViewSection.sectionList = new ArrayList();
        sectionedRecyclerViewSection.positionList = new ArrayList();
        sectionedRecyclerViewSection.sectionArray = new SparseArray();
        sectionedRecyclerViewSection.headerArray = new SparseArray();
        sectionedRecyclerViewSection.typeArray = new SparseArray();
        // attach the touch helper to the list, detaching it from any previous one first
        RecyclerView target = binding.recyclerView;
        // If the helper is bound to a different list, its decoration, touch listener, recover
        // animations, velocity tracker and gesture listener are released before binding. Binding
        // the same list again changes nothing.
        RecyclerView attached = itemTouchHelper.r;
        if (attached != target) {
            if (attached != null) {
                attached.removeItemDecoration(itemTouchHelper);
                itemTouchHelper.r.removeOnItemTouchListener(itemTouchHelper.z);
                itemTouchHelper.r.removeOnChildAttachStateChangeListener(itemTouchHelper);
                ArrayList recoverAnimations = itemTouchHelper.p;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    v_2 recoverAnimation = (v_2) recoverAnimations.get(0);
                    recoverAnimation.g.cancel();
                    itemTouchHelper.m.d(recoverAnimation.e);
                }
                recoverAnimations.clear();
                itemTouchHelper.w = null;
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.t = null;
                }
                x_2 gestureListener = itemTouchHelper.y;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    itemTouchHelper.y = null;
                }
                if (itemTouchHelper.x != null) {
                    itemTouchHelper.x = null;
                }
            }
            itemTouchHelper.r = target;
            Resources resources = target.getResources();
            // Read from the target list's resources at bind time.
            itemTouchHelper.f = resources.getDimension(2131099824);
            itemTouchHelper.g = resources.getDimension(2131099823);
            // Touch slop scaled for the display of the list's context.
            itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
            itemTouchHelper.r.addItemDecoration(itemTouchHelper);
            itemTouchHelper.r.addOnItemTouchListener(itemTouchHelper.z);
            itemTouchHelper.r.addOnChildAttachStateChangeListener(itemTouchHelper);
            itemTouchHelper.y = new x_2(itemTouchHelper);
            itemTouchHelper.x = new ListenerAdapter(itemTouchHelper.r.getContext(), itemTouchHelper.y);
        }
        SectionHeaderLayout sectionHeaderLayout = binding.sectionHeader;
        // The header layout follows the same list. The scroll listener keeps the sticky header in
        // step, and refresh runs before the adapter is set.
        RecyclerView headerRecyclerView = sectionHeaderLayout.a = binding.recyclerView;
        sectionHeaderLayout.b = sectionedRecyclerViewSection.headerController = new SectionHeaderController(sectionedRecyclerViewSection, sectionHeaderLayout.c);
        headerRecyclerView.addOnScrollListener(sectionHeaderLayout.d);
        sectionHeaderLayout.b.refresh();
        // The adapter is set before sections are added. If parsing below fails, the list stays
        // attached but without sections.
        binding.recyclerView.setAdapter(sectionAdapter);
        try {
            // The offset in hours becomes milliseconds. For example, "5.5" gives 5.5 * 60 * 60 *
            // 1000 = 19800000, and ±24 h stays well inside int range. A null or non-numeric offset
            // throws and lands in the outer catch.
            int offset = (int) ((Float.parseFloat(weather.getOffset()) * 60) * 60 * 1000);
            Function<DataHour, String> function = new HourLabelFunction(this, offset);
            // groupingBy builds a HashMap with no defined key order, hence the sort below.
            Map<String, List<DataHour>> collect = (Map) list.stream().collect(Collectors.groupingBy(function));
            ArrayList arrayList = new ArrayList();
            for (String str : collect.keySet()) {
                arrayList.add(str);
            }
            // Sections are added in this sorted label order.
            arrayList.sort(new KeyComparator(0));
            try {
                // Clearing drops labels left from an earlier call. Keys are unique here, so
                // putIfAbsent always stores.
                groupedHours.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    String str2 = (String) arrayList.get(i);
                    List<DataHour> data = collect.get(str2);
                    groupedHours.putIfAbsent(str2, data);
                }
                h_2[] holders = new h_2[groupedHours.size()];
                Iterator iterator2 = arrayList.iterator();
                for (int index = 0; iterator2.hasNext(); index++) {
                    String string = (String) iterator2.next();
                    LogUtils.logDebug(string);
                    // One section per label, carrying that label's hours, units, offset and
                    // address.
                    ThemeUtils themeUtils = new ThemeUtils(string, (List) groupedHours.get(string), appUnits, offset, this, weather.getAddressFormatted(), context);
                    h_2 holder = holders[index];
                    sectionedRecyclerViewSection.addSection(themeUtils);
                }
            } catch (Exception e) {
                // Logs and stops adding. Sections already added stay in the list.
                LogUtils.logError(e.getMessage());
            }
        } catch (Exception e2) {
            LogUtils.logError(e2.getMessage());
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
        if (getArguments() != null) {
            // getString without a default gives null when the key is absent. Without arguments,
            // tagDetails keeps "".
            this.tagDetails = getArguments().getString("KEY_TAG_DETAILS");
        }
    }

    @Override
    public final void onDestroyView() {
        // presenter is null when setupViews never ran.
        EventSubscriber subscriber = presenter;
        if (subscriber != null) {
            subscriber.unregister();
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // context is null until setupViews runs, so no screen view is logged before it.
        if (context != null) {
            AppTrackingUtils.sendLogScreenView(context, "hourly_frag_view");
        }
    }
}
