/*
 * Source for an RxJava Observable that emits at most one Address and always completes. On
 * subscribe it reads the current address from the settings store of the SearchPresenter held by
 * the interactor. It then compares that address's key, as text, with the long given at
 * construction.
 */
package locationsearch;

import com.velreza.liveradar.weathermap.data.model.address.Address;

import app.presenter.LocationSearchPresenter;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import presentation.SearchPresenter;

/**
 * Finds the stored current address whose location key is the one given, and emits it; nothing is
 * emitted when the key no longer matches.
 */
public final class LocationKeyLookup implements ObservableOnSubscribe<Address> {
    public final LocationSearchPresenter interactor;
    public final long locationKey;

    public LocationKeyLookup(LocationSearchPresenter interactor, long locationKey) {
        this.interactor = interactor;
        this.locationKey = locationKey;
    }

    @Override
    public void subscribe(ObservableEmitter<Address> emitter) {
        Address address = ((SearchPresenter) interactor.subscriber).settingsStore.getCurrentAddress();
        // The long is turned into its decimal text before comparing, so key 12345 matches a stored
        // "12345". A null address or a different key skips onNext.
        if (address != null && String.valueOf(locationKey).equals(address.locationKey)) {
            emitter.onNext(address);
        }
        // Completes in both cases, so when nothing matches a subscriber gets an empty stream and
        // is not left waiting.
        emitter.onComplete();
    }
}
