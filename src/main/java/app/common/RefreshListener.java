package app.common;

import android.location.Location;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;

import app.weather.ui.WeatherFragment;
import mainui.MainPresenter;

/**
 * Kind 6: a pull on the currently tab reloads the shown address's weather. Kind 27: the last known
 * location of MainPresenter's lookup is turned into an address, or, when there is none, the
 * address comes from the IP lookup.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnSuccessListener {
    public final Object owner;
    public final int kind;

    public RefreshListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        ((WeatherFragment) owner).addressManager.loadCurrentWeather(WeatherFragment.firstAddressId);
    }

    @Override
    public void onSuccess(Object result) {
        MainPresenter presenter = (MainPresenter) owner;
        Location location = (Location) result;
        if (location != null) {
            presenter.locationHelper.fetchAddress(location.getLatitude(), location.getLongitude());
        } else {
            presenter.locationHelper.fetchAddressFromIp();
        }
    }
}
