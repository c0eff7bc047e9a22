package app.tasks;

import android.location.Location;

import app.widget4.WidgetLocationPresenter;

import com.google.android.gms.tasks.OnSuccessListener;

/** Resolves the device's last location to an address, or the IP's place when there is none. */
public final class RefreshListener implements OnSuccessListener<Location> {
    public final WidgetLocationPresenter presenter;
    public final int kind;

    public RefreshListener(WidgetLocationPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            presenter.locationCenter.fetchAddress(location.getLatitude(), location.getLongitude());
        } else {
            presenter.locationCenter.fetchAddressFromIp();
        }
    }
}
