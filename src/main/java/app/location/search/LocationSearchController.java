/*
 * Serves location search in two roles. As an ObservableOnSubscribe, subscribe reads every city
 * from the bundled JSON asset, converts each one to a GeoPlace, sorts the list and emits it as one
 * item before completing. As a Consumer, accept takes a query string, shows the progress view and
 * starts four lookups built from LocationSearchTask. These lookups run on the io scheduler, and
 * their lists are delivered on the main thread to a DatabaseWrapper built with the presenter.
 */
package app.location.search;

import app.notification.DatabaseWrapper;
import app.presenter.LocationSearchPresenter;
import app.ui.base.BaseView;
import presentation.SearchPresenter;
import app.support.CommonUtils;
import helper.AppHelper;
import app.weather.address.AddressComparator;

import android.view.View;

import com.velreza.liveradar.weathermap.data.model.geodata.Cities;
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LocationSearchController implements ObservableOnSubscribe, Consumer {
    public final LocationSearchPresenter presenter;

    public LocationSearchController(LocationSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {

        try {
            // Only IOException is caught here; Observable.create routes any other exception thrown
            // from subscribe to the emitter's error.
            List<Cities> cities = AppHelper.parseJsonList(
                    Cities.class,
                    AppHelper.readAssetText((SearchLocationActivity) this.presenter.activity, "location/cities.json"));
            ArrayList<GeoPlace> data = new ArrayList<>();
            for (int i = 0; i < cities.size(); i++) {
                GeoPlace point = new GeoPlace();
                // address_name holds only the city name, while matching_name adds the formatted
                // country after a comma and a space.
                point.address_name = cities.get(i).name;
                point.latitude = cities.get(i).lat;
                point.longitude = cities.get(i).lng;
                point.matching_name = cities.get(i).name + ", " + this.presenter.formatCountry(cities.get(i).country);
                data.add(point);
            }
            // The whole list is sorted before it is emitted, so the subscriber receives one
            // ordered list.
            data.sort(new AddressComparator(5));

            emitter.onNext(data);
            emitter.onComplete();
        } catch (IOException throwable) {
            emitter.onError(throwable);
        }
    }

    @Override
    public void accept(Object o) {
        // o must be a String, or the cast throws ClassCastException.
        String query = (String) o;
        LocationSearchPresenter currentPresenter = this.presenter;
        // The progress view is shown only when the presenter has a subscriber and that subscriber
        // has a view; either one may be null.
        SearchPresenter autoCompleteClickListener = (SearchPresenter) currentPresenter.subscriber;
        if (autoCompleteClickListener != null) {
            BaseView searchVIew = autoCompleteClickListener.view;
            if (searchVIew != null) {
                ((SearchLocationActivity) searchVIew).binding.progress.setVisibility(View.VISIBLE);
            }
        }
        CommonUtils.logDebug("doSearchWork :: " + query);
        // Cache, top-city, network and asset lookups run together; the last three store what they find.
        Observable observableLocal = Observable.create(new LocationSearchTask(currentPresenter, query, 4));
        Observable topCitiesSource = Observable.create(new LocationSearchTask(currentPresenter, query, 6));
        Observable observableForecast = topCitiesSource.doOnNext(new LocationSearchTask(currentPresenter, query, 1));
        Observable networkSource = Observable.create(new LocationSearchTask(currentPresenter, query, 5));
        Observable observableGeo = networkSource.doOnNext(new LocationSearchTask(currentPresenter, query, 2));
        Observable assetSource = Observable.create(new LocationSearchTask(currentPresenter, query, 0));
        LocationSearchTask saveAssetResults = new LocationSearchTask(currentPresenter, query, 3);
        // Sources 2 and 3 are passed with the saving step already attached by doOnNext, so each
        // list is stored before it moves downstream. The fourth source gets its saver attached
        // here.
        Observable sources = Observable.fromArray(observableLocal, observableForecast, observableGeo,
                assetSource.doOnNext(saveAssetResults));
        // merge subscribes to all four sources and passes on each list as its own item without
        // combining them. An error from any source would end the whole search, which is why the
        // tasks finish their failing lookups by completing.
        Observable observable = Observable.merge(sources);
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Subscribing on the io scheduler keeps the asset and cache reads off the main thread.
        Observable subscribedOn = observable.subscribeOn(scheduler);
        Scheduler resultScheduler = AndroidSchedulers.mainThread();
        // Results are delivered on the Android main thread so that the subscriber can update
        // views.
        Observable observedOn = subscribedOn.observeOn(resultScheduler);
        observedOn.subscribe(new DatabaseWrapper(currentPresenter, 12));
    }
}
