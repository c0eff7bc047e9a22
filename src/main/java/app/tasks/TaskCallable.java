/*
 * Runs on whatever executor calls it: it marks the address as current, writes it through the
 * presenter's store, and returns the same object for the next step.
 */
package app.tasks;

import app.widget4.WidgetLocationPresenter;

import com.velreza.liveradar.weathermap.data.model.address.Address;

import java.util.concurrent.Callable;

/** Stores a located address as the current location, off the main thread. */
public final class TaskCallable implements Callable<Address> {
    public final WidgetLocationPresenter presenter;
    public final int kind;
    public final Address address;

    public TaskCallable(WidgetLocationPresenter presenter, int kind, Address address) {
        this.presenter = presenter;
        this.kind = kind;
        this.address = address;
    }

    @Override
    public Address call() {
        // The flag is set before the write so that the stored row is marked current;
        // insertOrReplace overwrites any row with the same key.
        address.isCurrentAddress = true;
        presenter.store.settingsStore.daoSession.getAddressDao().insertOrReplace(address);
        return address;
    }
}
