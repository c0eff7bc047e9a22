/*
 * Base for RemoteViewsService factories; subclasses choose the row count, the layout and how a row
 * is bound. A subclass constructor must call init, which stores the service, builds the loading
 * view and repository and records showDaily, before the host calls onCreate. onCreate and
 * onDataSetChanged both reload the current address's weather into dailyItems, hourlyItems and
 * utcOffset. getViewAt then binds the entry at the position from the list that showDaily selects.
 */
package app.widget3;

import app.data.AddressRepository;

import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.android.gms.common.util.CollectionUtils;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.util.ArrayList;

/**
 * Base for widget list factories. A fresh RemoteViews instance is built and bound for every
 * position.
 */
public abstract class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    public RemoteViewsService service;
    public RemoteViews remoteViews;

    public AddressRepository repository;
    public final ArrayList<DataDay> dailyItems = new ArrayList<>();
    public final ArrayList<DataHour> hourlyItems = new ArrayList<>();
    /**
     * In milliseconds; it keeps the last loaded value, starting at 0, whenever the weather has no
     * offset.
     */
    public int utcOffset = 0;
    public boolean showDaily = false;

    public abstract int itemCount();

    public abstract int getLayoutId();

    public abstract void bindItem(RemoteViews remoteViews, Object item, int utcOffset);

    final public void init(RemoteViewsService service, boolean isShowDaily) {
        this.service = service;
        // This is also the view getLoadingView returns; it is built once and never bound.
        remoteViews = new RemoteViews(this.service.getPackageName(), getLayoutId());

        repository = new AddressRepository(service);
        showDaily = isShowDaily;
    }

    final public void loadData() {
        // A null address or null weather leaves the previous lists and offset in place.
        Address address = repository.getCurrentAddress();
        if (address != null) {
            Weather weather = repository.getWeather(address);
            if (weather != null) {
                if (weather.getOffset() != null) {
                    // Converts a string of hours to milliseconds: "5.5" gives 5.5 × 3,600,000 =
                    // 19,800,000, and "-3" gives -10,800,000; a non-numeric string throws
                    // NumberFormatException.
                    utcOffset = (int) (Float.parseFloat(weather.getOffset().trim()) * 60 * 60 * 1000);
                }
                // Each list is cleared before it is refilled, so a reload replaces the earlier
                // entries instead of adding to them.
                dailyItems.clear();
                dailyItems.addAll(weather.getDaily().getData());

                hourlyItems.clear();
                hourlyItems.addAll(weather.getHourly().getData());
            }
        }
    }

    final public void onCreate() {
        loadData();
    }

    final public void onDataSetChanged() {
        loadData();
    }

    final public void onDestroy() {
    }

    final public int getCount() {
        // This is the subclass's fixed count, not the list size; a non-empty list shorter than the
        // count makes get throw in getViewAt.
        return itemCount();
    }

    public final boolean hasStableIds() {
        // Ids are positions, so the row at a given position keeps the same id across reloads.
        return true;
    }

    public final RemoteViews getViewAt(int position) {
        // With an empty list, the new views are returned without being bound.
        RemoteViews views = new RemoteViews(service.getPackageName(), getLayoutId());
        if (showDaily && !CollectionUtils.isEmpty(dailyItems)) {
            bindItem(views, dailyItems.get(position), utcOffset);
        } else if (!showDaily && !CollectionUtils.isEmpty(hourlyItems)) {
            bindItem(views, hourlyItems.get(position), utcOffset);
        }
        return views;
    }

    public final RemoteViews getLoadingView() {
        return remoteViews;
    }

    public final int getViewTypeCount() {
        // One view type suffices because each factory inflates a single layout.
        return 1;
    }

    public final long getItemId(int position) {
        return (long) position;
    }
}
