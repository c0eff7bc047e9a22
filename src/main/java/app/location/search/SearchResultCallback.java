/*
 * Carries one network reply into an RxJava emitter for the location search. onResponse drops
 * replies of other request types, parses the JSON into GeoPlace objects and emits them as a single
 * list, then completes the stream; onError2 also just completes it. The code set by the
 * constructor picks both which request type is accepted and which parser runs, and the two
 * constructors differ only in argument order.
 */
package app.location.search;

import app.network.ResponseCallback;
import app.presenter.LocationSearchPresenter;

import com.velreza.liveradar.weathermap.data.model.accurate.location.AccurateLocation;
import com.velreza.liveradar.weathermap.data.model.mapbox.BoxAddress;
import com.velreza.liveradar.weathermap.data.model.mapbox.Features;
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;

import helper.AppHelper;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import status.StatusCodes;

/**
 * Turns a search reply into places for the emitter, then completes; a failed request completes
 * with none. Built with the emitter first it reads the Mapbox place search (request 8); with the
 * query first, AccuWeather's top cities (17), keeping those whose name contains the query.
 */
public final class SearchResultCallback implements ResponseCallback {
    public final LocationSearchPresenter presenter;
    public final ObservableEmitter emitter;
    public final String query;
    /**
     * Request type this callback answers to, fixed at construction; both the type filter and the
     * choice of parser read it.
     */
    public final int code;

    public SearchResultCallback(LocationSearchPresenter presenter, ObservableEmitter emitter, String query) {
        this.presenter = presenter;
        this.emitter = emitter;
        this.query = query;
        this.code = 8;
    }

    /**
     * Overload resolution on the order of query and emitter is the only thing that sets code to
     * 17.
     */
    public SearchResultCallback(LocationSearchPresenter presenter, String query, ObservableEmitter emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
        this.query = query;
        this.code = 17;
    }

    @Override
    public void onResponse(int apiType, String responseBody) {
        // Replies the StatusCodes check rejects for this code are ignored, and so is any reply
        // after the subscriber disposed, so no onNext or onComplete reaches a disposed emitter.
        if (!StatusCodes.matches(code, apiType) || emitter.isDisposed()) {
            return;
        }
        List<GeoPlace> places = new ArrayList<>();
        if (code == 8) {
            // A reply that fails to parse or has no features leaves places empty, so the stream
            // just completes.
            BoxAddress reply = (BoxAddress) AppHelper.parseJson(responseBody, BoxAddress.class);
            if (reply != null && reply.getFeatures() != null) {
                for (Features feature : reply.getFeatures()) {
                    // Mapbox gives center as [longitude, latitude]; a feature without both is
                    // skipped rather than indexed out of bounds.
                    if (feature.center == null || feature.center.length < 2) {
                        continue;
                    }
                    GeoPlace place = new GeoPlace();
                    place.address_name = feature.place_name;
                    // Falls back to place_name when the feature has no matching_place_name.
                    place.matching_name = feature.matching_place_name != null ? feature.matching_place_name : feature.place_name;
                    place.longitude = feature.center[0];
                    place.latitude = feature.center[1];
                    places.add(place);
                }
            }
        } else {
            for (Object item : AppHelper.parseJsonList(AccurateLocation.class, responseBody)) {
                AccurateLocation location = (AccurateLocation) item;
                GeoPlace place = new GeoPlace();
                // For example, localizedName Paris with country France gives "Paris, France";
                // without a country it is just "Paris".
                place.address_name = location.localizedName
                        + (location.country == null ? "" : ", " + location.country.localizedName);
                place.matching_name = place.address_name;
                // Without a geoPosition the place keeps GeoPlace's default coordinates.
                if (location.geoPosition != null) {
                    place.latitude = location.geoPosition.latitude;
                    place.longitude = location.geoPosition.longitude;
                }
                // Trimmed, case-insensitive substring match: the query " par " keeps "Paris,
                // France".
                if (place.address_name.toLowerCase().contains(query.trim().toLowerCase())) {
                    places.add(place);
                }
            }
        }
        // No places means no onNext, not an empty list; subscribers see only completion.
        if (!places.isEmpty()) {
            emitter.onNext(places);
        }
        emitter.onComplete();
    }

    @Override
    public void onError2(int apiType, String error) {
        // A matching failure completes without an error signal, so subscribers cannot tell it from
        // a search that found nothing.
        if (StatusCodes.matches(code, apiType)) {
            emitter.onComplete();
        }
    }
}
