/*
 * Connects the my-locations screen to the app settings store and the event bus. loadLocations
 * reads the kept addresses and pushes them into the attached screen's adapter. removeLocation
 * deletes one through the DAO, reloads, then posts event type 2. When this presenter is
 * registered, its own onEvent answers that event by reloading again.
 */
package location;

import android.content.Context;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import events.AppEvent;

/**
 * Presenter of my locations: lists the kept places in the order the main screen shows them and
 * removes one.
 */
public final class LocationPresenter {
    public final Context context;
    public final AppSettingsStore settingsStore;
    /**
     * Null until attachView and again after detachView; loadLocations checks it before touching
     * the screen.
     */
    public LocationView view;

    public LocationPresenter(MyLocationActivity activity) {
        context = activity;
        settingsStore = new AppSettingsStore(activity);
    }

    public void attachView(LocationView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * The kept places only: the current location has its own row, and MainActivity shifts a
     * returned position by one when it shows the current location first.
     */
    public void loadLocations() {
        // The store is read even with no view attached; the result is then simply dropped.
        List<Address> addresses = settingsStore.getSavedAddresses();
        if (view != null) {
            ((MyLocationActivity) view).locationAdapter.submitList(addresses);
        }
    }

    /** Deletes the place, shows the list again and tells the main screen. */
    public void removeLocation(Address address) {
        // Deleting before reloading makes the refreshed list leave out the removed place.
        settingsStore.daoSession.getAddressDao().delete(address);
        loadLocations();
        EventBus.getDefault().post(new AppEvent(2));
    }

    /** Type 2 says the kept places changed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, which the adapter update in
        // loadLocations needs.
        if (event.type == 2) {
            loadLocations();
        }
    }
}
