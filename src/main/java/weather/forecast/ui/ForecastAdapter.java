/*
 * Feeds a RecyclerView with forecast rows. setData copies the given days into dailyItems, rebuilds
 * items from them, stores the weather and units, may insert a placeholder day marked NATIVE_ADS at
 * index 4, records the details key and then triggers a redraw. onCreateViewHolder inflates the row
 * layout, looks up each required child view, and wraps them in a binding and a DetailsViewHolder.
 * That holder reads this adapter's public fields at bind time.
 */
package weather.forecast.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemForecastBinding;
import app.ui.base.BindingItemHolder;
import app.util.common.ViewFinder;
import app.weather.address.DailyFragment;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

import java.util.ArrayList;
import java.util.List;

public final class ForecastAdapter extends RecyclerView.Adapter {

    /**
     * Holds the days exactly as last passed to setData; holders map rows back to this list for
     * clicks.
     */
    public final ArrayList dailyItems = new ArrayList();
    public final ArrayList hourlyItems = new ArrayList();
    /**
     * Holds the rows actually shown: the days plus the optional placeholder, so its size can
     * exceed dailyItems by one.
     */
    public final ArrayList items = new ArrayList();
    public Weather weather;
    public AppUnits units;
    /**
     * Replaced by the parent's context on each onCreateViewHolder call; setData reads it for the
     * purchase check.
     */
    public Context context;
    public final DailyFragment listener;
    /**
     * Starts empty, which matches neither of onBind's keys, so rows get no content until setData
     * sets it.
     */
    public String detailsKey = "";

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingItemHolder itemHolder = (BindingItemHolder) holder;
        // onBind fills the views first, and onRecycle then sets the click listener from the same
        // position.
        itemHolder.onBind(position);
        itemHolder.onRecycle(position);
    }

    public ForecastAdapter(Context context, DailyFragment listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_forecast, parent, false);
        // error_id is set to each id just before that id is looked up, so when a lookup returns
        // null, the exception names that view.
        int error_id = 2131296823;
        if ((ImageView) ViewFinder.findChildViewById(view, 2131296823) != null) {
            error_id = 2131296886;
            ImageView humidityIcon = (ImageView) ViewFinder.findChildViewById(view, 2131296886);
            if (humidityIcon != null) {
                error_id = 2131296888;
                ImageView windIcon = (ImageView) ViewFinder.findChildViewById(view, 2131296888);
                if (windIcon != null) {
                    error_id = 2131296890;
                    WeatherIconView weatherIcon = (WeatherIconView) ViewFinder.findChildViewById(view, 2131296890);
                    if (weatherIcon != null) {
                        error_id = 2131297207;
                        RelativeLayout card = (RelativeLayout) ViewFinder.findChildViewById(view, 2131297207);
                        if (card != null) {
                            error_id = 2131297467;
                            TextView timeText = (TextView) ViewFinder.findChildViewById(view, 2131297467);
                            if (timeText != null) {
                                error_id = 2131297502;
                                TextView apparentTemp = (TextView) ViewFinder.findChildViewById(view, 2131297502);
                                if (apparentTemp != null) {
                                    error_id = 2131297509;
                                    TextView dateText = (TextView) ViewFinder.findChildViewById(view, 2131297509);
                                    if (dateText != null) {
                                        error_id = 2131297622;
                                        TextView summary = (TextView) ViewFinder.findChildViewById(view, 2131297622);
                                        if (summary != null) {
                                            error_id = 2131297645;
                                            TextView temperature = (TextView) ViewFinder.findChildViewById(view, 2131297645);
                                            if (temperature != null) {
                                                error_id = 2131297654;
                                                TextView sunRow = (TextView) ViewFinder.findChildViewById(view, 2131297654);
                                                if (sunRow != null) {
                                                    // The inflated root is cast to CardView, so a root
                                                    // of any other type throws ClassCastException.
                                                    CardView cardView = (CardView) view;
                                                    ItemForecastBinding itemForecastBinding = new ItemForecastBinding(cardView, humidityIcon, windIcon, weatherIcon, card, timeText, apparentTemp, dateText, summary, temperature, sunRow);
                                                    return new DetailsViewHolder(this, itemForecastBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(error_id)));

    }

    public void setData(List data, Weather weather, AppUnits units, String key) {
        // Clearing before addAll replaces the previous days instead of appending to them.
        dailyItems.clear();
        dailyItems.addAll(data);

        items.clear();
        items.addAll(dailyItems);

        // Stored before notifyDataSetChanged so rebinding holders see the new weather and units.
        this.units = units;
        this.weather = weather;

        // The placeholder is skipped when isInAppPurchase reports true for the current context.
        if (!AdsTestUtils.isInAppPurchase(context)) {
            DataDay nativeAdsModel = new DataDay();
            nativeAdsModel.setFormatter_address("NATIVE_ADS");    // for Native Ads Item

            // The placeholder becomes the fifth row. ArrayList.add throws
            // IndexOutOfBoundsException when fewer than four days were given; with exactly four
            // days, it goes last.
            items.add(4, nativeAdsModel);
        }

        // items holds the given days whatever the key; the holder decides from this key how to
        // cast each row.
        detailsKey = key;

        // Called last so the RecyclerView rebinds only after the rows, units, weather and key are
        // all set.
        notifyDataSetChanged();
    }

}
