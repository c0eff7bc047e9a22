/*
 * Shows the daily forecast as a list inside a card. The constructor requires the context to be a
 * MainActivity and takes its ad manager. inflateBinding checks for the container and the
 * RecyclerView. On attach, setupDailyList creates the adapter, wraps each daily entry in a
 * ForecastDayItem stamped with the weather's timezone, and submits the list. setAppUnits relies on
 * that adapter, so it only works after attachToActivity has run.
 */
package app.weather.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.AdManager;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.forecast.DailyForecastAdapter;
import app.ui.base.BindingFrameView;
import bindings.DailyForecastBinding;
import app.premium.ClickDispatcher;
import helper.AppHelper;
import items.ForecastDayItem;
import androidx.viewbinding.ViewBinding;
import app.util.common.ViewFinder;

public final class DailyForecastCard extends BindingFrameView {

    public final Context context;
    public DailyForecastAdapter adapter;
    public final AdManager adManager;
    public AppUnits units;
    public Weather weather;

    public DailyForecastCard(Context ctx, Weather wx, AppUnits u) {
        super(ctx);
        context = ctx;
        weather = wx;
        units = u;
        // Any context that is not a MainActivity makes this cast throw ClassCastException.
        adManager = ((MainActivity) ctx).adManager;
        inflateLayout();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(2131493204, null, false);
        // Tracks the id of the first required view that is missing.
        int missingId = 2131296483;
        FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(root, 2131296483);
        if (container != null) {
            missingId = 2131297228;
            RecyclerView dailyList = (RecyclerView) ViewFinder.findChildViewById(root, 2131297228);
            if (dailyList != null) {
                return new DailyForecastBinding((LinearLayout) root,
                        container, dailyList);
            }
        }
        String s = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        setupDailyList();
    }

    @Override
    public int getLayoutId() {
        return 2131493204;
    }

    /**
     * A click on the container goes to a ClickDispatcher built with this card and 12.
     */
    @Override
    public final void setupViews() {
        ((DailyForecastBinding) binding).container.setOnClickListener(new ClickDispatcher(this, 12));
    }

    public final void setupDailyList() {
        // The adapter receives the units and this card.
        adapter = new DailyForecastAdapter(context, units, this);
        ((DailyForecastBinding) binding).dailyList.setItemAnimator(new DefaultItemAnimator());
        ((DailyForecastBinding) binding).dailyList.setAdapter(adapter);
        ((DailyForecastBinding) binding).dailyList.smoothScrollToPosition(0);
        ViewFinder.init(context);
        List<DataDay> dayData = weather.getDaily().getData();
        ArrayList temps = new ArrayList();
        ArrayList temps2 = new ArrayList();
        ArrayList items = new ArrayList();
        int tmax = 0;
        int tmin = 0;
        int idx = 0;
        // One pass over the daily entries, always in Fahrenheit whatever the chosen units. It
        // rounds each high and low, keeps a running highest high and lowest low, and builds one
        // item per day.
        while (idx < dayData.size()) {
            double maxTemp = AppHelper.celsiusToFahrenheit(dayData.get(idx).getTemperatureMax());
            double minTemp = AppHelper.celsiusToFahrenheit(dayData.get(idx).getTemperatureMin());
            double roundedMax = (double) Math.round(maxTemp);
            long roundedMin = Math.round(minTemp);
            // The first day seeds both extremes, so they start from real data instead of 0. For
            // example, lows of 50, 45 and 48 leave tmin at 45.
            if (idx == 0) {
                tmax = (int) roundedMax;
                tmin = (int) roundedMin;
            }
            if (tmax < roundedMax) {
                tmax = (int) roundedMax;
            }
            if (tmin > roundedMin) {
                tmin = (int) roundedMin;
            }
            temps.add((int) roundedMax);
            temps2.add((int) roundedMin);
            ForecastDayItem item = new ForecastDayItem();
            item.day = dayData.get(idx);
            items.add(item);
            idx++;
        }
        Math.abs(tmax - tmin);
        // A second pass sets each item's timezone id before the list is handed to the adapter.
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ForecastDayItem item = (ForecastDayItem) iter.next();
            item.timeZoneId = weather.getTimezone();
        }
        adapter.submitList(items);
    }

    /**
     * adapter is null until setupDailyList runs, so calling this earlier throws
     * NullPointerException. notifyDataSetChanged rebinds every row with the new units.
     */
    public void setAppUnits(AppUnits u) {
        units = u;
        adapter.units = u;
        adapter.notifyDataSetChanged();
    }
}
