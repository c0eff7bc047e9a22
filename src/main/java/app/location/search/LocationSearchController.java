package app.location.search;

import app.notification.DatabaseWrapper;
import app.presenter.LocationSearchPresenter;
import app.searchview.SearchLocationView;
import app.searchview.SearchSubscriber;
import app.support.CommonUtils;
import helper.AppHelper;
import app.weather.address.AddressComparator;

import android.view.View;

import com.velreza.liveradar.weathermap.data.model.geodata.Cities;
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LocationSearchController implements Z7.d_2, d8.a_2 {
    public final LocationSearchPresenter presenter;

    public LocationSearchController(LocationSearchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Emits every bundled city, sorted, as one list even when it is empty. address_name is the
     * bare name, while matching_name adds the formatted country.
     */
    @Override
    public void b(j8.e_2 emitter) {

        try {
            List<Cities> cities = AppHelper.parseJsonList(
                    Cities.class,
                    AppHelper.readAssetText((SearchLocationActivity) this.presenter.activity, "location/cities.json"));
            ArrayList<GeoPlace> data = new ArrayList<>();
            for (int i = 0; i < cities.size(); i++) {
                GeoPlace point = new GeoPlace();
                point.address_name = cities.get(i).name;
                point.latitude = cities.get(i).lat;
                point.longitude = cities.get(i).lng;
                point.matching_name = cities.get(i).name + ", " + this.presenter.formatCountry(cities.get(i).country);
                data.add(point);
            }
            data.sort(new AddressComparator(5));

            emitter.f(data);
            emitter.b();
        } catch (IOException throwable) {
            emitter.e(throwable);
        }
    }

    /**
     * query is the search text. The progress view is shown only when both a subscriber and its
     * callback are present.
     */
    @Override
    public void accept(Object o) {
        String query = (String) o;
        LocationSearchPresenter currentPresenter = this.presenter;
        SearchSubscriber autoCompleteClickListener = (SearchSubscriber) currentPresenter.subscriber;
        if (autoCompleteClickListener != null) {
            SearchLocationView searchVIew = (SearchLocationView) autoCompleteClickListener.callback;
            if (searchVIew != null) {
                ((SearchLocationActivity) searchVIew).binding.progress.setVisibility(View.VISIBLE);
            }
        }
        CommonUtils.logDebug("doSearchWork :: " + query);
        // Cache, top-city, network and asset lookups run together; the last three store what they find.
        i8.e_2 observableLocal = new i8.e_2(new LocationSearchTask(currentPresenter, query, 4), 1);
        i8.e_2 topCitiesSource = new i8.e_2(new LocationSearchTask(currentPresenter, query, 6), 1);
        j8.l_2 observableForecast = new j8.l_2(topCitiesSource, new LocationSearchTask(currentPresenter, query, 1), 0);
        i8.e_2 networkSource = new i8.e_2(new LocationSearchTask(currentPresenter, query, 5), 1);
        j8.l_2 observableGeo = new j8.l_2(networkSource, new LocationSearchTask(currentPresenter, query, 2), 0);
        i8.e_2 assetSource = new i8.e_2(new LocationSearchTask(currentPresenter, query, 0), 1);
        LocationSearchTask saveAssetResults = new LocationSearchTask(currentPresenter, query, 3);
        Z7.c_2 sources = Z7.c_2.a(observableLocal, observableForecast, observableGeo,
                new j8.l_2(assetSource, saveAssetResults, 0));
        j8.n_2 observable = new j8.n_2(sources);
        Z7.j scheduler = C8.f_2.b;
        f8.a_2.b(scheduler, "scheduler is null");
        i8.b_2 subscribedOn = new i8.b_2(observable, scheduler, 1);
        a8.d_2 resultScheduler = a8.b_2.a();
        i8.b_2 observedOn = new i8.b_2(subscribedOn, resultScheduler, 0);
        new i8.e_2(observedOn, 0).d(new DatabaseWrapper(currentPresenter, 12));
    }
}
