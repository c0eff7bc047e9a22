/*
 * Reads a stored address and its saved weather from AppSettingsStore and shows them through the
 * registered view. It then either stops the view's loading state or, when online and the weather
 * is outdated, asks WeatherTaskHolder for fresh weather with a callback object. The constructor's
 * int picks the role. Mode 1 serves a WeatherFragment, whose card view gets the current units in
 * onStart and onStop. Any other value reads the units once into cached for the list screens.
 * loadAddressDetails and showWeatherSection talk to a WeatherListView and loadCurrentWeather to a
 * WeatherFragment, so the registered view must match the method used.
 */
package app.weather.address;

import app.ui.base.BaseView;
import app.ui.base.EventSubscriber;

import app.weather.util.WeatherUtils;
import app.support.CommonUtils;
import helper.DateFormatUtils;
import app.weather.WeatherTaskHolder;
import app.weather.ui.WeatherCardView;
import app.weather.ui.WeatherFragment;
import app.weather.cards.DailyForecastCard;
import app.weather.cards.HourlyForecastCard;
import app.binding.WeatherFragmentBinding;
import app.notification.ListenerAdapter;
import charts.ChartBinding;

import android.content.Context;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.util.List;

public final class ForecastPresenter extends EventSubscriber {
    public final AppSettingsStore database;
    public final Context context;
    public final WeatherTaskHolder loader;
    /**
     * Shared slot. The default mode stores AppUnits here at construction, and showWeatherSection
     * reads it back as AppUnits. loadCurrentWeather overwrites it with the Address it looked up,
     * or null.
     */
    public Object cached;
    public final int mode;

    public ForecastPresenter(Context context, int i) {
        this.mode = i;
        // Both branches set context, database and loader. Only the default branch also reads the
        // units into cached, so mode 1 leaves it null.
        switch (i) {
            case 1:
                this.context = context;
                this.database = new AppSettingsStore(this.context);
                this.loader = new WeatherTaskHolder(this.context);
                break;
            default:
                this.context = context;
                this.database = new AppSettingsStore(this.context);
                this.cached = this.database.getUnits();
                this.loader = new WeatherTaskHolder(this.context);
        }
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 1: {
                // Mode 1 assumes the registered view is a WeatherFragment; the cast fails for any
                // other view.
                BaseView baseView = callback;
                if (baseView != null) {
                    WeatherCardView weatherCardView = ((WeatherFragment) baseView).weatherView;
                    if (weatherCardView != null) {
                        // Pushes freshly read units, then asks both card adapters to rebind so
                        // their rows are redrawn with them. A card or adapter that is still null
                        // is skipped.
                        weatherCardView.setAppUnitForView(database.getUnits());
                        HourlyForecastCard hourlyForecastCard = weatherCardView.todayCard;
                        if (hourlyForecastCard != null) {
                            if (hourlyForecastCard.adapter != null) {
                                hourlyForecastCard.adapter.notifyDataSetChanged();
                            }
                        }
                        DailyForecastCard dailyForecastCard = weatherCardView.windCard;
                        DailyForecastCard radarCard = dailyForecastCard;
                        if (dailyForecastCard != null) {
                            if (radarCard.adapter != null) {
                                radarCard.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
            default:
        }
    }

    @Override
    public void onStop() {
        switch (mode) {
            case 1: {
                // Units are read again from the store and passed to the card view. onStart reads
                // them again, so settings changed while this screen was away reach the card view.
                AppUnits appUnits = database.getUnits();
                BaseView baseView = callback;
                if (baseView != null) {
                    WeatherCardView weatherCardView = ((WeatherFragment) baseView).weatherView;
                    if (weatherCardView != null) {
                        weatherCardView.setAppUnitForView(appUnits);
                    }
                }
            }
            default:
        }
    }

    public void loadAddressDetails(long addressId, String type) {
        CommonUtils.logDebug("initDataNew");
        // An ID with no stored address reports an empty state and stops the loading indicator.
        Address address = database.getAddress(addressId);
        if (address == null) {
            BaseView baseView = callback;
            if (baseView != null) {
                ((WeatherListView) baseView).showEmpty();
                ((WeatherListView) callback).onChildBack();
            }
            return;
        }
        // Weather is looked up by the address's formatted address string. With no stored weather
        // or no registered view, nothing is shown and no request is made.
        Weather weather = database.getWeather(address.getFormatted_address());
        if (callback != null && weather != null) {
            // Stored weather is shown first, so the view has data even when the refresh below is
            // skipped.
            showWeatherSection(weather, type);
            // When offline, the stored data stays on screen, a toast is shown and loading stops.
            if (!DateFormatUtils.isNetworkAvailable(context)) {
                DateFormatUtils.showToast(context, context.getString(R.string.connect_internet_failed));
                ((WeatherListView) callback).onChildBack();
                return;
            }
            // Only outdated weather triggers a network request, and the ChartBinding callback
            // carries the same type. Otherwise loading simply stops.
            if (WeatherUtils.isWeatherOutdated(weather)) {
                AppTrackingUtils.sendLogEventOther(context, "request_weather_on_home_details");
                ChartBinding weatherCallback = new ChartBinding(this, 5, type);
                loader.loadAccurateWeather(address, weatherCallback);
            } else {
                BaseView baseView = callback;
                if (baseView != null) {
                    ((WeatherListView) baseView).onChildBack();
                }
            }
        }
    }

    public void loadCurrentWeather(long addressId) {
        CommonUtils.logDebug("initData2");
        Address address = database.getAddress(addressId);
        // Replaces whatever cached held with this Address, or null; the refresh request below
        // reads it back.
        cached = (Object) address;
        if (address != null) {
            Weather weather = database.getWeather(address.getFormatted_address());
            if (callback != null && weather != null) {
                CommonUtils.logDebug("getWeatherDataByAddress  :: List hourly :: " + weather.getHourly().getData().size());
                ((WeatherFragment) callback).onChildBack();
                ((WeatherFragment) callback).showWeather(weather, database.getUnits());
                if (!DateFormatUtils.isNetworkAvailable(context)) {
                    DateFormatUtils.showToast(context, context.getString(R.string.connect_internet_failed));
                    ((WeatherFragment) callback).onChildBack();
                    return;
                }
                if (WeatherUtils.isWeatherOutdated(weather)) {
                    AppTrackingUtils.sendLogEventOther(context, "request_weather_on_home_currently");
                    Address address2 = (Address) cached;
                    ListenerAdapter weatherCallback = new ListenerAdapter(this, 15);
                    loader.loadAccurateWeather(address2, weatherCallback);
                } else {
                    CommonUtils.logDebug("hideLoading");
                    BaseView baseView = callback;
                    if (baseView != null) {
                        ((WeatherFragment) baseView).onChildBack();
                    }
                }
            }
        } else {
            BaseView baseView = callback;
            if (baseView != null) {
                ((WeatherFragment) baseView).onChildBack();
                ((WeatherFragmentBinding) ((WeatherFragment) callback).binding).contentLayout.setVisibility(8);
            }
        }
    }

    public void showWeatherSection(Weather weather, String type) {
        AppUnits units = (AppUnits) this.cached;
        // The type is matched ignoring case, so "key_daily_details" also selects the daily list.
        // An unknown type shows nothing and leaves the loading indicator as it was.
        if ("KEY_DAILY_DETAILS".equalsIgnoreCase(type)) {
            // A null or empty daily list returns at once, so the view gets neither onChildBack nor
            // data.
            if (CollectionUtils.isEmpty(weather.getDaily().getData())) {
                return;
            }
            List<DataDay> data = weather.getDaily().getData();
            BaseView baseView = callback;
            if (baseView != null) {
                ((WeatherListView) baseView).onChildBack();
                ((WeatherListView) callback).showDaily(data, weather, units);
            }
        }
        // A type can equal only one of the two keys, so at most one branch runs.
        if ("KEY_HOURLY_DETAILS".equalsIgnoreCase(type)) {
            if (CollectionUtils.isEmpty(weather.getHourly().getData())) {
                return;
            }
            List<DataHour> data = weather.getHourly().getData();
            BaseView baseView = callback;
            if (baseView != null) {
                ((WeatherListView) baseView).onChildBack();
                ((WeatherListView) callback).showHourly(data, weather, units);
            }
        }
    }
}
