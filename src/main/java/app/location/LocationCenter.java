/*
 * Handles device location for one activity. It checks location permission and settings through
 * Google Play services, reverse-geocodes coordinates into an Address, and falls back to an
 * IP-based lookup. requestLocationSettings reports through SettingsTaskListener modes 0 and 1.
 * fetchAddress runs the MapBox and Accurate LocationSource observables in turn and sends items to
 * mode 2 and errors to mode 3, which calls fetchAddressFromIp. Results reach the AddressCallback
 * given to the constructor, and rx subscriptions are collected in disposables.
 */
package app.location;

import app.ui.base.EventSubscriber;

import keys.ApiKeyProvider;

import helper.DateFormatUtils;

import queue.RequestQueue;

import app.network.VolleyRequest;

import app.notification.ListenerAdapter;

import app.support.CommonUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import helper.AppHelper;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;

import com.core.support.baselib.ex;
import com.core.support.baselib.PrefManager;
import com.core.support.baselib.sh;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.TaskExecutors;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLDecoder;

public final class LocationCenter {
    public final AppCompatActivity context;
    /**
     * Stored as EventSubscriber, so the AddressCallback passed in must also implement it, or the
     * constructor throws ClassCastException.
     */
    public final EventSubscriber callback;
    public volatile boolean running = false;
    public final LocationRequest locationRequest;
    public final SettingsClient locationClient;
    public final ApiKeyProvider keyProvider;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final com.facebook.internal.d_2 retryHandler = new com.facebook.internal.d_2(this, 3);

    public LocationCenter(AppCompatActivity context, AddressCallback addressCallback) {
        this.context = context;
        this.callback = (EventSubscriber) addressCallback;
        this.keyProvider = new ApiKeyProvider(context);
        this.locationClient = LocationServices.getSettingsClient(context);
        // Priority 100 with a 30 s interval, no updates faster than every 1 s, and batching
        // delayed at most 5 s.
        LocationRequest.Builder builder = new LocationRequest.Builder(100, 30000L);
        builder.setMinUpdateIntervalMillis(1000L);
        builder.setMaxUpdateDelayMillis(5000L);
        this.locationRequest = builder.build();
    }

    public final void requestLocationSettings() {
        // Failure is reported only when both fine and coarse permission are denied (0 means
        // granted); either one alone is enough to go on.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            EventSubscriber eventSubscriber = callback;
            if (eventSubscriber != null) {
                ((AddressCallback) eventSubscriber).onLocationFailed();
                return;
            }
            return;
        }
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        LocationRequest locationRequest = this.locationRequest;
        if (locationRequest != null) {
            builder.addLocationRequest(locationRequest);
        }
        builder.setAlwaysShow(true);
        SettingsClient client = this.locationClient;
        LocationSettingsRequest locationSettingsRequest = builder.build();
        // The settings check finishes asynchronously, so this method returns before either
        // listener runs.
        Task task = client.checkLocationSettings(locationSettingsRequest);
        SettingsTaskListener successListener = new SettingsTaskListener(this, 0);
        task.getClass();
        // Success is delivered on TaskExecutors.MAIN_THREAD, while the failure listener is added without an
        // explicit executor.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        task.addOnFailureListener(new SettingsTaskListener(this, 1));
    }

    public void fetchAddress(double latitude, double longitude) {
        // When offline it reports failure at once without trying either geocoder. Here the
        // callback must be non-null, because it is called without a check.
        if (!DateFormatUtils.isNetworkAvailable(context)) {
            ((AddressCallback) callback).onLocationFailed();
            return;
        }
        CommonUtils.logDebug("buildAddressWithLatLng :: ");
        // MapBox is queried first, the Accurate API second.
        Observable observable = Observable.concat(Observable.create(new LocationSource(this, latitude, longitude, 0)), Observable.create(new LocationSource(this, latitude, longitude, 1))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        SettingsTaskListener successListener = new SettingsTaskListener(this, 2);
        SettingsTaskListener errorListener = new SettingsTaskListener(this, 3);
        Disposable consumer = observable.subscribe(successListener, errorListener);
        // Added to the composite so this subscription can be disposed together with the others.
        disposables.add(consumer);
    }

    public void fetchAddressFromIp() {
        if (!DateFormatUtils.isNetworkAvailable(context)) {
            Address address = new Address();
            address.setId(System.currentTimeMillis());
            address.formatted_address = context.getString(R.string.title_pending);
            return;
        }
        ApiKeyProvider apiKeyProvider = this.keyProvider;
        if (apiKeyProvider == null) {
            return;
        }
        ListenerAdapter listenerAdapter = new ListenerAdapter(this, 13);
        // Locks on the key provider, the same monitor LocationSource holds while it queues its
        // MapBox request.
        synchronized (apiKeyProvider) {
            try {
                String androidkey = PrefManager.getInstance(apiKeyProvider.context).getUapps().getAndroidkey();
                String apps = PrefManager.getInstance(apiKeyProvider.context).getUapps().getUrlNote();
                String stapp = ex.getStApp3(androidkey);
                String app3 = sh.getApp3(apps, stapp);
                CommonUtils.logDebug("getCurrentAddressFromIpFindApiCall :: v1 :: " + app3);
                // An empty URL from stored preferences falls back to a built-in Base64 value,
                // which is decompressed and then URL-decoded. A failed URL decode keeps the
                // decompressed text, and a failed decompress leaves the URL null.
                if (TextUtils.isEmpty(app3)) {
                    String fallback;
                    try {
                        fallback = AppHelper.decompressToString(Base64.decode("aHR0cHM6Ly9hcGkuaXBmaW5kLmNvbS9tZT9hdXRoPTg3MWI3MDk1LTgyOGUtNDZlMy1hZjhjLWExZjE1YTU4NTQ4Mg==", 0));
                        if (fallback != null) {
                            try {
                                fallback = URLDecoder.decode(fallback, "utf-8");
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception e) {
                        fallback = null;
                    }
                    app3 = fallback;
                }
                CommonUtils.logDebug("getCurrentAddressFromIpFindApiCall :: v2 :: " + app3);
                // Sent with request code 6, and the reply goes to a ListenerAdapter in mode 13
                // holding this center. Any exception in this block is only logged, so no callback
                // fires on that path.
                RequestQueue.getInstance().add(new VolleyRequest(app3, 6, listenerAdapter));
            } catch (Exception e) {
                CommonUtils.logDebug(e);
            }
        }
    }
}
