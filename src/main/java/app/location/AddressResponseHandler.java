/*
 * Turns a reverse-geocoding HTTP reply into at most one Address on an RxJava emitter and then
 * completes it. Mode 0 parses an Accurate location reply and keeps its location key and country
 * id. Any other mode parses a MapBox geocoding reply and takes the locality name. A reply whose
 * request code does not match the expected one (7 or 8) completes the emitter with no item, and a
 * parse exception becomes onError. LocationSource creates these handlers, and because
 * LocationCenter concatenates the two sources, an error from either one ends the chain and leads
 * to the IP-based lookup.
 */
package app.location;

import app.network.ResponseCallback;

import app.weather.util.WeatherUtils;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.CollectionUtils;
import com.velreza.liveradar.weathermap.data.model.accurate.location.AccurateLocation;
import com.velreza.liveradar.weathermap.data.model.accurate.location.Country;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.mapbox.BoxAddress;
import com.velreza.liveradar.weathermap.data.model.mapbox.BoxContext;
import com.velreza.liveradar.weathermap.data.model.mapbox.Features;

import androidx.appcompat.app.AppCompatActivity;

import helper.AppHelper;

import status.StatusCodes;

import io.reactivex.rxjava3.core.ObservableEmitter;

import text.ListAccess;

import java.util.Iterator;
import java.util.List;

public final class AddressResponseHandler implements ResponseCallback {
    /**
     * 0 handles Accurate location replies; any other value handles MapBox replies.
     */
    public final int mode;
    public final ObservableEmitter emitter;
    public final LocationCenter center;
    /**
     * The emitted Address takes its coordinates from these request values, not from the reply.
     */
    public final double latitude;
    public final double longitude;

    public AddressResponseHandler(LocationCenter locationCenter, double d, double d2, ObservableEmitter resultEmitter, int i) {
        this.mode = i;
        this.center = locationCenter;
        this.latitude = d;
        this.longitude = d2;
        this.emitter = resultEmitter;
    }

    @Override // app.network.ResponseCallback
    public final void onResponse(int code, String s) {
        Address address;
        String message;
        switch (this.mode) {
            case 0:
                // Request code 7 marks the Accurate location call; any other code completes
                // without an item.
                boolean matched = StatusCodes.matches(code, 7);
                ObservableEmitter resultEmitter = this.emitter;
                if (matched) {
                    try {
                        AccurateLocation accurateLocation = (AccurateLocation) AppHelper.parseJson(s, AccurateLocation.class);
                        if (accurateLocation != null) {
                            long locationKey = accurateLocation.locationKey;
                            double lat = this.latitude;
                            double lng = this.longitude;
                            AppCompatActivity appContext = this.center.context;
                            // The Address is built from the location key and request coordinates;
                            // a country id is added only when the reply carries a country.
                            address = WeatherUtils.createCurrentAddress(locationKey, lat, lng);
                            Country country = accurateLocation.country;
                            if (country != null) {
                                address.countryCode = country.countryId;
                            }
                        } else {
                            address = null;
                        }
                        // A null parse result adds no item, but the emitter still completes so the
                        // concatenated chain can finish.
                        if (address != null) {
                            resultEmitter.onNext(address);
                        }
                        resultEmitter.onComplete();
                        return;
                    } catch (Exception e) {
                        resultEmitter.onError(e);
                        return;
                    }
                }
                resultEmitter.onComplete();
                return;
            default:
                // Code 8 marks the MapBox geocoding call.
                if (StatusCodes.matches(code, 8)) {
                    try {
                        BoxAddress boxAddress = (BoxAddress) AppHelper.parseJson(s, BoxAddress.class);
                        // Only the first feature is used; a reply with no features completes
                        // without emitting.
                        if (boxAddress != null && boxAddress.getFeatures() != null && !boxAddress.getFeatures().isEmpty()) {
                            Features features = (Features) boxAddress.getFeatures().get(0);
                            List<BoxContext> boxContext = features.getBoxContext();
                            // Use the text of the first "locality" context as the place name.
                            if (!CollectionUtils.isEmpty(boxContext)) {
                                // Entries are scanned in order and the first id containing
                                // "locality" wins. For example, ids postcode.x followed by
                                // locality.y give the second entry's text. When no entry matches,
                                // message stays empty.
                                Iterator<BoxContext> iterator = boxContext.iterator();
                                while (true) {
                                    if (iterator.hasNext()) {
                                        BoxContext next = iterator.next();
                                        if (next.id != null && next.id.contains("locality")) {
                                            message = next.text;
                                            break;
                                        }
                                    } else {
                                        message = "";
                                        break;
                                    }
                                }
                            } else {
                                message = "";
                            }
                            // TextUtils.isEmpty also covers a null text, so formatted_address is
                            // never empty.
                            if (TextUtils.isEmpty(message)) {
                                message = "Unknown location";
                            }
                            double lat = this.latitude;
                            double lng = this.longitude;
                            AppCompatActivity appContext = this.center.context;
                            Address boxResult = new Address();
                            // The id is the current time in milliseconds. locationKey stays empty
                            // because this reply has none, and countryCode takes the feature id.
                            boxResult.setId(System.currentTimeMillis());
                            boxResult.formatted_address = message;
                            boxResult.isCurrentAddress = true;
                            boxResult.locationKey = "";
                            boxResult.latitude = lat;
                            boxResult.longitude = lng;
                            boxResult.countryCode = features.getId();
                            this.emitter.onNext(boxResult);
                        }
                        this.emitter.onComplete();
                        return;
                    } catch (Exception e2) {
                        this.emitter.onError(e2);
                        return;
                    }
                }
                this.emitter.onComplete();
                return;
        }
    }

    @Override // app.network.ResponseCallback
    public final void onError2(int code, String s) {
        switch (this.mode) {
            case 0:
                Log.d("ZZZZ", "onFailure: " + s);
                if (StatusCodes.matches(7, code)) {
                    this.emitter.onError(new Exception(ListAccess.join("Accurate API call failed: ", s)));
                    return;
                } else {
                    this.emitter.onComplete();
                    return;
                }
            default:
                if (StatusCodes.matches(8, code)) {
                    this.emitter.onError(new Exception(ListAccess.join("MapBox API call failed: ", s)));
                    return;
                } else {
                    this.emitter.onComplete();
                    return;
                }
        }
    }
}
