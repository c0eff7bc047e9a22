/*
 * Shows up to fourteen days of forecast for one stored address in a list. onCreate reads the tag
 * from the arguments, and setupViews builds a mode 0 ForecastPresenter, registers with it and, for
 * address keys carrying the "first_" marker, asks it to load details. The presenter then calls
 * back into showDaily, showEmpty or onChildBack. The tag goes to the presenter and the adapter
 * unchanged.
 */
package app.weather.address;

import app.ui.base.BindingFragment;

import helper.DateFormatUtils;
import app.support.CommonUtils;
import bindings.DailyFragmentBinding;
import weather.forecast.ui.ForecastAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.util.List;

import androidx.viewbinding.ViewBinding;
import app.util.common.ViewFinder;

public class DailyFragment
        extends BindingFragment<DailyFragmentBinding>
        implements WeatherListView {
    public Context context;
    public ForecastPresenter presenter;
    public ForecastAdapter adapter;
    /**
     * Set in onCreate from the "KEY_TAG_DETAILS" argument. The presenter compares it with
     * "KEY_DAILY_DETAILS" to decide whether to call showDaily.
     */
    public String tagDetails = "";
    public boolean loadedFirst = false;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.daily_fragment, container, false);
        // id always holds the ID being looked up, so the exception below names the first view that
        // was not found.
        int id = 2131297171;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131297171);
        if (progressBar != null) {
            id = 2131297227;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131297227);
            if (recyclerView != null) {
                return new DailyFragmentBinding((CardView) view, progressBar, recyclerView);
            }
        }
        // Reached only when a lookup returns null. getResourceName turns the numeric ID into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        this.context = this.getContext();
        // Mode 0 makes the presenter read the units once, and it reuses them for showDaily.
        presenter = new ForecastPresenter(this.context, 0);
        // Registration comes before any load because the presenter only reports back while it has
        // a callback.
        presenter.register(this);
        this.adapter = new ForecastAdapter(this.context, this);
        DailyFragmentBinding fragmentBinding = this.binding;
        fragmentBinding.recyclerView.setHasFixedSize(false);
        fragmentBinding = this.binding;
        fragmentBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        fragmentBinding = this.binding;
        fragmentBinding.recyclerView.requestDisallowInterceptTouchEvent(true);
        fragmentBinding = this.binding;
        fragmentBinding.recyclerView.setItemViewCacheSize(0);
        fragmentBinding = this.binding;
        fragmentBinding.recyclerView.setAdapter(adapter);
        String addressKey;
        if (this.getArguments() != null) {
            addressKey = getArguments().getString("KEY_ID_ADDRESS", "");
            // Only keys containing the "first_" marker trigger a load. For "first_42" the marker
            // is removed and 42 is parsed as the address ID. A remainder that is not a number
            // makes Long.parseLong throw.
            if (addressKey.contains("first_") && !loadedFirst) {
                long addressId = Long.parseLong(addressKey.replaceAll("first_", ""));
                ForecastPresenter forecastPresenter = presenter;
                String string = tagDetails;
                forecastPresenter.loadAddressDetails(Long.parseLong(addressKey.replaceAll("first_", "")), string);
            }
        }
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void showDaily(List list, Weather weather, AppUnits appUnits) {
        CommonUtils.logDebug(list.size());
        // Caps the list at 14 entries. For 16 days, subList(0, 14) passes indices 0 to 13, while a
        // list of 14 or fewer goes in whole. subList is a view onto the presenter's list.
        if (list.size() > 14) {
            adapter.setData(list.subList(0, 14), weather, appUnits, tagDetails);
        } else {

            adapter.setData(list, weather, appUnits, tagDetails);
        }
    }

    @Override
    public final void showEmpty() {
        // Called by the presenter when no address is stored for the requested ID.
        DateFormatUtils.showToast(context, getString(R.string.internet_failed));
    }

    public void showHourly(List list, Weather weather, AppUnits appUnits) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        tagDetails = getArguments().getString("KEY_TAG_DETAILS");
    }

    @Override
    public final void onDestroyView() {
        // The presenter is unregistered while the view still exists, pairing with the register
        // call in setupViews.
        presenter.unregister();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // context is only set in setupViews, so the screen-view event is skipped until that has
        // run.
        if (this.context != null) {
            AppTrackingUtils.sendLogScreenView(this.context, "daily_frag_view");
        }
    }

    @Override
    public final void onChildBack() {
        super.onChildBack();
        // 8 is View.GONE. The presenter calls this after stored weather is shown, when offline, or
        // when no refresh is needed.
        this.binding.progressBar.setVisibility(8);
    }
}
