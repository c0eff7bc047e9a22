/*
 * Click listener for a place row that passes its place to the adapter's activity through
 * addLocation; every kind ends in that same call.
 */
package handlers;

import android.view.View;

import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;

import app.search.PlaceAdapter;

/**
 * A click on a place row, chosen by kind. Kinds 2 (full row) and 3 (compact card) add the place
 * through the search screen.
 */
public final class DayClickHandler implements View.OnClickListener {
    public final PlaceAdapter adapter;
    public final int kind;
    public final GeoPlace place;

    public DayClickHandler(PlaceAdapter adapter, int kind, GeoPlace place) {
        this.adapter = adapter;
        this.kind = kind;
        this.place = place;
    }

    @Override
    public void onClick(View view) {
        // The adapter must already hold its activity when the click arrives.
        adapter.activity.addLocation(place);
    }
}
