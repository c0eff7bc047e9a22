/*
 * Drives location lookup and saving for the widget configuration activity. LocationCenter reports
 * through the AddressCallback methods, and resolved and fallback addresses both go through
 * processAddress. That method does its work on an io thread and hands the result to the main
 * thread. Settings outcomes rerun checkLocationSettings, which fetches the last known location
 * when the device is online. The save methods store the settings held in an AnchorInfo as JSON
 * under a WIDGET_ID_ key. An EventBus subscription refreshes the current location flag, and
 * unregister undoes the receiver and bus registrations.
 */
package app.widget4;

import app.data.AddressRepository;
import app.data.ChartBinding;
import events.AppEvent;
import helper.AppHelper;
import app.location.AddressCallback;
import app.location.LocationCenter;
import app.navigation.Navigator;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.support.CommonUtils;
import app.tasks.RefreshListener;
import app.tasks.TaskCallable;
import app.ui.base.BaseView;
import app.ui.base.EventSubscriber;
import helper.DateFormatUtils;
import app.weather.WeatherTaskHolder;
import app.weather.util.ConnectivityChecker;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.widgets.config.WidgetConfigActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class WidgetLocationPresenter extends EventSubscriber implements AddressCallback {
    public final AddressRepository store;
    public final WidgetConfigActivity activity;
    public final LocationCenter locationCenter;
    public final WeatherTaskHolder addressFetcher;
    /**
     * Must be set before an AppEvent of type 8 arrives, since onMessageEvent writes to it without
     * a null check.
     */
    public AnchorInfo widgetInfo;


    public WidgetLocationPresenter(WidgetConfigActivity activity) {
        this.activity = activity;
        this.addressFetcher = new WeatherTaskHolder(activity);
        this.locationCenter = new LocationCenter(activity, this);
        this.store = new AddressRepository(activity);
    }

    @Override
    public final void onAddressResolved(Address address) {
        this.processAddress(address);
    }

    @Override
    public final void onFallbackAddress(Address address) {
        this.processAddress(address);
    }

    @Override
    public final void onLocationFailed() {
        Context context = this.activity;
        DateFormatUtils.showToast(context, context.getString(2131886436));
    }

    /**
     * The resolution and the satisfied outcomes lead to the same location fetch; the Status is not
     * inspected.
     */
    @Override
    public final void onSettingsResolution(Status status) {
        this.checkLocationSettings();
    }

    @Override
    public final void onSettingsSatisfied() {
        this.checkLocationSettings();
    }

    @Override
    public final void unregister() {
        super.unregister();
        LocationCenter locationCenter = this.locationCenter;
        locationCenter.getClass();
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered or is already removed, so the catch turns a repeated unregister into a log
        // line.
        try {
            locationCenter.context.unregisterReceiver(locationCenter.retryHandler);
            CommonUtils.logDebug("LocationCenter: BroadcastReceiver unregistered.");
        } catch (IllegalArgumentException e) {
            CommonUtils.logDebug("LocationCenter: BroadcastReceiver not registered or already unregistered.");
        }

        EventBus.getDefault().unregister(this);
    }

    // Loads the address data in the background and delivers it on the main thread.
    public final void processAddress(Address address) {
        // TaskCallable type 10 produces the value and ChartBinding type 12 consumes it; both are
        // bound to this presenter and the same address.
        Observable.fromCallable(new TaskCallable(this, 10, address)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChartBinding(this, 12, address));
    }

    public final void saveWidgetConfig(WidgetConfigActivity activity, int appWidgetId, AnchorInfo state) {
        AddressRepository repository = this.store;
        repository.getClass();

        try {
            // WIDGET_LOCATION comes from orientationHelper, which must be a String or null here,
            // and putOpt leaves the key out when it is null. WIDGET_ALPHA comes from position,
            // WIDGET_DATE from layoutFromEnd and WIDGET_ICON_PARK from coordinate.
            JSONObject obj = new JSONObject();
            obj.putOpt("WIDGET_LOCATION", (String) state.orientationHelper);
            obj.putOpt("WIDGET_ALPHA", state.position);
            obj.putOpt("WIDGET_DATE", state.layoutFromEnd);
            obj.putOpt("WIDGET_ICON_PARK", state.coordinate);
            // Widget id 42 gives the key WIDGET_ID_42. Any exception, such as a failed cast, is
            // logged and nothing is stored.
            StringBuilder keyBuilder = new StringBuilder("WIDGET_ID_");
            keyBuilder.append(appWidgetId);
            String key = keyBuilder.toString();
            CommonUtils.logDebug("key :: " + key);
            CommonUtils.logDebug("value :: " + obj);
            Navigator.saveString(activity, key, obj.toString());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public final void saveWidgetConfigByName(WidgetConfigActivity activity, String appWidgetId, AnchorInfo state) {
        AddressRepository repository = store;
        repository.getClass();
        try {
            Object obj = new JSONObject();

            ((JSONObject) obj).putOpt("WIDGET_LOCATION", (String) state.orientationHelper);
            ((JSONObject) obj).putOpt("WIDGET_ALPHA", state.position);
            ((JSONObject) obj).putOpt("WIDGET_DATE", state.layoutFromEnd);
            ((JSONObject) obj).putOpt("WIDGET_ICON_PARK", state.coordinate);
            // Keyed by a provider class name instead of a widget id: app.receiver.WidgetProvider
            // gives WIDGET_ID_app.receiver.WidgetProvider, with the same JSON as saveWidgetConfig.
            String key = "WIDGET_ID_".concat(appWidgetId);
            CommonUtils.logDebug("key :: " + key);
            CommonUtils.logDebug("value :: " + obj);
            Navigator.saveString(activity, key, ((JSONObject) obj).toString());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public final void checkLocationSettings() {
        Context context = this.activity;
        // The progress dialog appears only when a view is attached and the context is still
        // active.
        if (callback != null && DateFormatUtils.isContextActive(context)) {
            AppHelper.showProgressDialog(context, context.getString(2131886377));
        }

        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
        ConnectivityChecker.getInstance().getClass();
        boolean connected = ConnectivityChecker.isNetworkAvailable(context);
        // When offline, the dialog is dismissed and no location is requested. When online, the
        // last known location goes to RefreshListener type 9 on locationCenter.
        if (!connected) {
            AppHelper.dismissProgressDialog();
        } else {
            locationClient.getLastLocation().addOnSuccessListener(new RefreshListener(locationCenter, 9));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event) {
        int caseValue = event.type;
        // Only event type 8 is handled. It re-reads whether current location is enabled, stores
        // that in widgetInfo.valid and pushes the state to the activity; the callback must be the
        // WidgetConfigActivity or the cast throws.
        if (caseValue == 8) {
            AnchorInfo state = this.widgetInfo;
            state.valid = ((AppSettingsStore) this.store.settingsStore).isCurrentLocationEnabled();
            BaseView view = this.callback;
            ((WidgetConfigActivity) (WidgetAddressListener) view).applyState(this.widgetInfo);
        }

    }
}
