/*
 * Shows the hourly forecast as a list inside a card. The constructor requires the context to be a
 * MainActivity. inflateBinding checks the container, the RecyclerView and a text view. On attach,
 * setupHourlyList converts the weather's hour offset to milliseconds, creates the adapter, submits
 * the hourly data and passes it the units. openDetails asks the MainActivity to open the hourly
 * details for this address. setAppUnits updates the adapter only once it exists.
 */
package app.weather.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.AdManager;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import app.ui.forecast.HourlyForecastAdapter;
import app.ui.base.BindingFrameView;
import bindings.HourlyForecastBinding;
import app.premium.ClickDispatcher;
import androidx.viewbinding.ViewBinding;
import app.util.common.ViewFinder;

public final class HourlyForecastCard extends BindingFrameView {

    public final AdManager adManager;
    public HourlyForecastAdapter adapter;
    public AppUnits units;
    public final Context context;
    public Weather weather;

    public HourlyForecastCard(Context context, Weather weather, AppUnits units) {
        super(context);
        this.context = context;
        this.weather = weather;
        this.units = units;
        // A context that is not a MainActivity makes this cast throw ClassCastException.
        this.adManager = ((MainActivity) context).adManager;
        inflateLayout();
    }


    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(2131493209, null, false);
        // Tracks the id of the first required view that is missing.
        int missingId = 2131296484;
        RelativeLayout container = (RelativeLayout) ViewFinder.findChildViewById(root, 2131296484);
        if (container != null) {
            missingId = 2131297230;
            RecyclerView hourlyList = (RecyclerView) ViewFinder.findChildViewById(root, 2131297230);
            if (hourlyList != null) {
                missingId = 2131297685;
                // This text view is only checked for presence and is not kept in the binding.
                if ((TextView) ViewFinder.findChildViewById(root, 2131297685) != null) {
                    return new HourlyForecastBinding((LinearLayout) root, container, hourlyList);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        setupHourlyList();

    }

    @Override
    public int getLayoutId() {
        return 2131493209;
    }

    @Override
    public final void setupViews() {

        ((HourlyForecastBinding) binding).container.setOnClickListener(new ClickDispatcher(this, 14));
    }
    public final void setupHourlyList() {
        // The offset is given in hours; the adapter takes milliseconds.
        int offset = (int) (Float.parseFloat(weather.getOffset()) * 60 * 60 * 1000);
        adapter = new HourlyForecastAdapter(context, this, offset);
        ((HourlyForecastBinding) binding).hourlyList.setItemAnimator(new DefaultItemAnimator());
        ((HourlyForecastBinding) binding).hourlyList.setAdapter(adapter);
        adapter.submitList(weather.getHourly().getData());
        // The units are set after the list is submitted, and notifyDataSetChanged then rebinds the
        // rows so they use these units.
        adapter.units = units;
        adapter.notifyDataSetChanged();
    }
    /**
     * Passes index 0, the formatted address and the hourly details key to MainActivity.
     */
    public final void openDetails() {
       ((MainActivity) context).openDetails(0, weather.getAddressFormatted(), "KEY_HOURLY_DETAILS");
    }
    /**
     * Before setupHourlyList runs the adapter is null, so only the field changes. The adapter
     * receives these units when the list is set up.
     */
    public void setAppUnits(AppUnits units) {
        this.units = units;
        HourlyForecastAdapter current = adapter;
        if (current != null) {
            current.units = units;
            current.notifyDataSetChanged();
        }
    }
}
