/*
 * Works as an RxJava consumer: each address the source emits is passed on to the search screen,
 * which is reached through the presenter.
 */
package actions;

import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import app.presenter.LocationSearchPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import presentation.SearchPresenter;

/**
 * Takes the address found for the current location key, chosen by kind. Kind 11 shows it as the
 * one entry of the search screen's result list.
 */
public final class ErrorAction implements Consumer<Address> {
    public final LocationSearchPresenter interactor;
    public final int kind;

    public ErrorAction(LocationSearchPresenter interactor, int kind) {
        this.interactor = interactor;
        this.kind = kind;
    }

    @Override
    public void accept(Address address) {
        // The screen is found by casting the presenter's subscriber to SearchPresenter and that
        // presenter's view to SearchLocationActivity; any other type in either place throws
        // ClassCastException.
        SearchLocationActivity activity = (SearchLocationActivity) ((SearchPresenter) interactor.subscriber).view;
        // With no view attached, the address is dropped without error.
        if (activity != null) {
            activity.showAddressResult(address);
        }
    }
}
