/*
 * Sorts GeoPlace results by address_name without regard to case; kind is stored but not consulted.
 */
package app.weather.address;

import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;

import java.util.Comparator;

/** Orders places; kind 5 by name, ignoring case. */
public final class AddressComparator implements Comparator<GeoPlace> {
    public final int kind;

    public AddressComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(GeoPlace first, GeoPlace second) {
        // String.valueOf turns a null name into "null", which then sorts as that text instead of
        // throwing.
        return String.valueOf(first.address_name).compareToIgnoreCase(String.valueOf(second.address_name));
    }
}
