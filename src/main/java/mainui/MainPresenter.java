/*
 * Holds the main screen's address list, keeps it in step with AppSettingsStore and pushes each
 * refresh to MainActivity through updateAddressList. Addresses come from the store, a last-known
 * device location or an IP lookup. LocationCenter reports back through the AddressCallback
 * overrides, and these feed insertCurrentAddress, which either fetches fresh weather or refreshes
 * the list at once. EventBus messages on the main thread also trigger refreshes. Most methods
 * check the inherited callback and cast it to MainActivity, so they show nothing while no view is
 * attached.
 */
package mainui;

import app.ui.base.BaseView;
import app.ui.base.EventSubscriber;

import app.weather.util.ConnectivityChecker;
import app.weather.util.WeatherUtils;

import app.weather.WeatherTaskHolder;

import app.dispatch.CallbackHandler;

import app.location.AddressCallback;
import app.location.LocationCenter;

import app.model.UsageCounters;

import app.support.CommonUtils;

import events.AppEvent;

import app.tasks.RefreshListener;

import helper.DateFormatUtils;

import helper.AppHelper;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import android.content.Intent;
import android.content.IntentSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MainPresenter extends EventSubscriber implements AddressCallback {
    public final MainActivity activity;
    /**
     * onMessageEvent replaces this list, while every other method clears and refills it in place.
     * fetchLastLocation reads index 0 as the current-location slot.
     */
    public List<Address> addresses = new ArrayList();
    public final AppSettingsStore database;
    public final WeatherTaskHolder addressFetcher;
    public final LocationCenter locationHelper;

    public MainPresenter(MainActivity view) {
        this.activity = view;
        database = new AppSettingsStore(view);
        // The presenter passes itself as the AddressCallback, so location results and settings
        // outcomes come back to the overrides below.
        locationHelper = new LocationCenter(view, (AddressCallback) this);
        addressFetcher = new WeatherTaskHolder(view);
    }

    public final void resetAddresses() {
        if (this.callback == null) {
            return;
        }
        this.addresses.clear();
        this.addresses.addAll(database.getAddresses());
        // With no address at all, current location is turned off and the user is sent to search
        // for one.
        if (this.addresses.isEmpty()) {
            database.setCurrentLocationEnabled(false);
            openSearchLocation();
        }
    }

    public final void scheduleNotifications() {
        AppSettingsStore appSettings = this.database;
        boolean showNotification = appSettings.isOngoingNotificationEnabled();
        MainActivity mainActivity = this.activity;
        // Each preference flag defaults to true when it was never written, so on a fresh install
        // every kind of work is scheduled. The one exception is the ongoing work, which follows
        // isOngoingNotificationEnabled.
        if (appSettings.prefs.sharedPreferences.getBoolean("IS_WEATHER_NEWS", true)) {
            AppHelper.scheduleNewWork(mainActivity);
            AppHelper.scheduleTomorrowWork(mainActivity);
        }
        if (showNotification) {
            AppHelper.scheduleOngoingWork(mainActivity);
        }
        if (appSettings.prefs.sharedPreferences.getBoolean("KEY_TEMPERATURE_NOTIFICATION", true)) {
            AppHelper.scheduleTemperatureWork(mainActivity);
        }
        if (appSettings.prefs.sharedPreferences.getBoolean("KEY_PRECIPITATION_NOTIFICATION", true)) {
            AppHelper.schedulePrecipitationWork(mainActivity);
        }
        if (appSettings.prefs.sharedPreferences.getBoolean("KEY_DAILY_NOTIFICATION", true)) {
            UsageCounters preference = appSettings.getDailyNotificationSettings();
            AppHelper.scheduleMorningWork(mainActivity, preference);
            AppHelper.scheduleAfternoonWork(mainActivity, preference);
        }
        // The flag is written false before the event is posted, so AppEvent(5) goes out only on
        // the first call that finds the flag unset.
        if (appSettings.prefs.sharedPreferences.getBoolean("FIRST_INSTALL_APPS", true)) {
            appSettings.prefs.putBoolean("FIRST_INSTALL_APPS", false);
            EventBus.getDefault().post(new AppEvent(5));
        }
    }

    public final void fetchLastLocation() {
        MainActivity mainActivity = this.activity;
        if (mainActivity == null) {
            return;
        }
        boolean currentLocationPresent = false;
        // An empty list counts as having no current location.
        if (!CollectionUtils.isEmpty(this.addresses)) {
            currentLocationPresent = ((Address) this.addresses.get(0)).isCurrentAddress;
        }
        // The progress dialog is shown only when a view is attached, the first address is not the
        // current location and location is enabled. It is dismissed right away if location
        // permission is missing.
        if (this.callback != null && !currentLocationPresent && DateFormatUtils.isLocationEnabled(mainActivity)) {
            AppHelper.showProgressDialog(mainActivity, mainActivity.getString(2131886377));
        }
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(mainActivity);
        ConnectivityChecker connectionManager = ConnectivityChecker.getInstance();
        connectionManager.getClass();
        if (!ConnectivityChecker.hasLocationPermission(mainActivity)) {
            AppHelper.dismissProgressDialog();
        } else {
            // With permission granted, the last known location is handed to a RefreshListener
            // built on locationHelper.
            client.getLastLocation().addOnSuccessListener(new RefreshListener(locationHelper, 27));
        }
    }

    public final void insertCurrentAddress(Address newAddress) {
        AppSettingsStore appSettings = this.database;
        AppUnits unit = appSettings.getUnits();
        MainActivity mainActivity = this.activity;
        // When the network country check passes, the temperature unit is switched to Fahrenheit
        // and saved before any weather is requested.
        if (AdsTestUtils.isNetworkCountryInF(mainActivity)) {
            unit.temperature = UnitModel.Temperature.TEMPERATURE_F.getType();
            appSettings.saveUnits(unit);
        }
        CommonUtils.logDebug("LocationCenter: handleInsertCurrentAddress: " + newAddress.getFormatted_address());
        AppHelper.showProgressDialog(mainActivity, mainActivity.getString(2131886402));
        AppTrackingUtils.sendLogEventOther(mainActivity, "request_weather_on_home");
        // Cached weather, looked up by formatted address, decides the path. Outdated data starts a
        // weather request with a CallbackHandler on this presenter. Otherwise the list is
        // refreshed at position 0 and the dialog is closed here.
        if (WeatherUtils.isWeatherOutdated(appSettings.getWeatherData(newAddress.getFormatted_address()))) {
            CallbackHandler handler = new CallbackHandler(this, 8);
            addressFetcher.requestWeather(newAddress, handler);
        } else {
            notifyAddressesChanged(0);
            AppHelper.dismissProgressDialog();
        }
    }

    public final void reloadAddresses(int position) {
        AppSettingsStore appSettings = this.database;
        // Unlike notifyAddressesChanged, this also asks for startup permissions when current
        // location is on, and it starts an IP-based address lookup when the list ends up empty.
        boolean currentLocation = appSettings.isCurrentLocationEnabled();
        this.addresses.clear();
        if (currentLocation) {
            this.addresses.addAll(appSettings.getAddresses());
            MainView callback = (MainView) this.callback;
            if (callback != null) {
                MainActivity mainActivity = (MainActivity) callback;
                mainActivity.requestStartupPermissions();
            }
        } else {
            this.addresses.addAll(appSettings.getSavedAddresses());
        }
        if (CollectionUtils.isEmpty(this.addresses)) {
            this.locationHelper.fetchAddressFromIp();
        }
        if (this.callback != null) {
            ((MainActivity) ((MainView) this.callback)).updateAddressList(position, this.addresses);
        }
    }

    @Override
    public final void onAddressResolved(Address resolvedAddress) {
        insertCurrentAddress(resolvedAddress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event) {
        int i = event.type;
        // Type 2 reloads and selects the last address, for example position 2 of three, and an
        // empty list gives position -1. Types 6, 1 and 8 reload and select position 0.
        if (i == 2) {
            AppSettingsStore appSettings = this.database;
            if (appSettings.isCurrentLocationEnabled()) {
                this.addresses = appSettings.getAddresses();
            } else {
                this.addresses = appSettings.getSavedAddresses();
            }
            // notifyAddressesChanged clears the list and refills it from the store again before
            // updating the view.
            notifyAddressesChanged(this.addresses.size() - 1);
        }
        if (i == 6 || i == 1 || i == 8) {
            notifyAddressesChanged(0);
        }
    }

    @Override
    public final void onFallbackAddress(Address fallbackAddress) {
        insertCurrentAddress(fallbackAddress);
    }

    @Override
    public final void unregister() {
        super.unregister();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onSettingsSatisfied() {
        fetchLastLocation();
    }

    @Override
    public final void onLocationFailed() {
        // A location failure leads to the search screen only when no address exists. With
        // addresses present, the failure is ignored here.
        if (this.callback != null && this.addresses.isEmpty()) {
            AppHelper.dismissProgressDialog();
            openSearchLocation();
        }
    }

    public final void notifyAddressesChanged(int position) {
        AppSettingsStore appSettings = this.database;
        boolean currentLocation = appSettings.isCurrentLocationEnabled();
        this.addresses.clear();
        if (currentLocation) {
            this.addresses.addAll(appSettings.getAddresses());
        } else {
            this.addresses.addAll(appSettings.getSavedAddresses());
        }
        if (this.callback != null) {
            ((MainActivity) ((MainView) this.callback)).updateAddressList(position, this.addresses);
        }
    }

    @Override
    public final void onSettingsResolution(Status status) {
        BaseView baseView = this.callback;
        if (baseView != null) {
            MainActivity mainActivity = (MainActivity) ((MainView) baseView);
            mainActivity.getClass();
            try {
                // 1001 is the request code the activity gets back for this resolution. A failed
                // send is logged and nothing else happens.
                status.startResolutionForResult(mainActivity, 1001);
            } catch (IntentSender.SendIntentException e) {
                CommonUtils.logException(e);
            }
        }
    }

    public final void openSearchLocation() {
        BaseView baseView = this.callback;
        // The static isRunning flag is set right after the launch, so a second call made while the
        // flag is still true opens nothing.
        if (baseView != null && !SearchLocationActivity.isRunning) {
            MainActivity mainActivity = (MainActivity) ((MainView) baseView);
            CommonUtils.dismissNetworkDialog();
            AppTrackingUtils.sendLogEventHome(mainActivity.context, "home_goto_search_location", new HashMap<String, String>());
            MainActivity context = mainActivity.context;
            Intent intent = new Intent(context, SearchLocationActivity.class);
            mainActivity.dialogLauncher.launch(intent);
            mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            SearchLocationActivity.isRunning = true;
        }
    }
}
