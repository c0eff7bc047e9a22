/*
 * Performs one step of a location search, chosen by type. Used as an ObservableOnSubscribe, the
 * step is a lookup. Type 0 filters the bundled city asset by the query, and type 4 filters cached
 * places. Type 5 asks the network search API, and any other type requests the AccuWeather
 * top-cities list. Used as a Consumer, every type saves the received list in the presenter's
 * database under the query. The asset and cache lookups finish with onComplete even when they
 * fail. Because of this, one broken source never raises an error that would end the merged search
 * in LocationSearchController.
 */
package app.location.search;

import keys.ApiKeyProvider;
import app.network.VolleyRequest;
import queue.RequestQueue;
import app.presenter.LocationSearchPresenter;
import app.support.CommonUtils;
import helper.AppHelper;

import com.core.support.baselib.PrefManager;
import prefs.PreferencesHelper;
import com.google.android.gms.common.util.CollectionUtils;
import com.velreza.liveradar.weathermap.data.model.geodata.Cities;
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class LocationSearchTask implements ObservableOnSubscribe, Consumer {
    public final String query;
    /**
     * The controller uses 0, 4, 5 and 6 for lookups and 1, 2 and 3 for saving.
     */
    public final int type;
    public final LocationSearchPresenter presenter;

    public LocationSearchTask(LocationSearchPresenter presenter, String query, int type) {
        this.type = type;
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        switch (this.type) {
            case 0:
                CommonUtils.logDebug("dataFromAsset");
                try {
                    List<Cities> cities = AppHelper.parseJsonList(
                            Cities.class,
                            AppHelper.readAssetText((SearchLocationActivity) presenter.activity, "location/cities.json"));
                    ArrayList<GeoPlace> data = new ArrayList<>();
                    for (int i = 0; i < cities.size(); i++) {
                        GeoPlace point = new GeoPlace();

                        // Unlike the controller's asset loader, this address_name includes the
                        // formatted country, so a query can match the country as well as the city.
                        point.address_name = cities.get(i).name + ", " + presenter.formatCountry(cities.get(i).country);
                        point.latitude = cities.get(i).lat;
                        point.longitude = cities.get(i).lng;
                        point.matching_name = cities.get(i).name + ", " + presenter.formatCountry(cities.get(i).country);
                        data.add(point);
                    }
                    // Matches go into a new list for each search, so a list already handed on is
                    // never cleared.
                    ArrayList<GeoPlace> mData = new ArrayList<>();
                    try {
                        for (int i = 0; i < data.size(); i++) {
                            // The address and the trimmed query are both lowercased before
                            // matching.
                            if (data.get(i).address_name.toLowerCase().contains(this.query.trim().toLowerCase())) { // filter request
                                mData.add(data.get(i));
                            }
                        }

                        // An empty match list emits nothing but completion, so this source never
                        // sends an empty list.
                        if (!CollectionUtils.isEmpty(mData)) {
                            emitter.onNext(mData);
                        }
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onComplete();
                    }
                    return;
                } catch (Exception e) {
                    emitter.onComplete();
                    return;
                }
            case 4:
                CommonUtils.logDebug("dataFromCache");
                try {
                    // Cached places are filtered again by the same rule, into a new list.
                    List<GeoPlace> mData = (List) presenter.database.loadPlaces(this.query);
                    ArrayList<GeoPlace> data = new ArrayList<>();
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).address_name.toLowerCase().contains(this.query.trim().toLowerCase())) { // filter request
                            data.add(mData.get(i));
                        }
                    }
                    if (!data.isEmpty()) {
                        emitter.onNext(data);
                    }
                    emitter.onComplete();
                    return;
                } catch (Exception e) {
                    emitter.onComplete();
                    return;
                }
            case 5:
                LocationSearchPresenter networkPresenter = presenter;
                CommonUtils.logDebug("dataFromNetwork");
                ApiKeyProvider api = networkPresenter.api;
                // The search API key is taken from stored preferences on each call.
                String key2 = PrefManager.getInstance(api.context).getUapps().getKey2();
                // This branch returns without emitting anything itself; the callback is handed the
                // emitter for the asynchronous result.
                api.searchCities(key2, this.query, new SearchResultCallback(networkPresenter, emitter, query));
                return;
            // Reached by every type other than 0, 4 and 5; the controller sends type 6 here.
            default:
                LocationSearchPresenter topCitiesPresenter = presenter;
                SearchResultCallback logicMain = new SearchResultCallback(topCitiesPresenter, query, emitter);
                ApiKeyProvider method = topCitiesPresenter.api;
                // The stored language is used, and it falls back to "en" when none is saved.
                String lang = PreferencesHelper.getInstance().sharedPreferences.getString("KEY_LANGUAGE_ACCURATE", "en");
                String apiKey = "?apikey=" + method.getApiKey();
                String params = "&language=" + lang;
                String end = "https://api.accuweather.com/locations/v1/topcities/150.json";
                // For example, with language "en" the URL becomes
                // .../topcities/150.json?apikey=<key>&language=en&details=true.
                end = end + apiKey + params + "&details=true";

                VolleyRequest request = new VolleyRequest(end, 17, logicMain);

                // The request is queued and the method returns at once; the callback delivers the
                // result later through the emitter it holds.
                RequestQueue.getInstance().add(request);
                return;
        }
    }

    @Override
    public void accept(Object o) {
        // o must be a List of GeoPlace, or the cast throws.
        List<GeoPlace> list = (List) o;
        // All three branches make the same call, so every type saves the list under the query
        // string.
        switch (this.type) {
            case 1:
                presenter.database.savePlaces(this.query, list);
                break;
            case 2:
                presenter.database.savePlaces(this.query, list);
                break;
            default:
                presenter.database.savePlaces(this.query, list);
                break;
        }
    }
}
