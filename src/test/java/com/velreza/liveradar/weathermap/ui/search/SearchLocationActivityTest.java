/*
 * Robolectric tests for SearchLocationActivity, run against the WeatherServices test backend. The
 * first test follows the real path from the main screen's settings tab to MyLocationActivity and
 * its add button, then into search, checking both adding a place and re-adding a kept one. The
 * second checks the lists before any typing and the empty result. The helpers search and
 * addFirstResult share one flow: build the screen from its intent, type a name, wait for results,
 * lay out, tap the first row, and wait until the screen finishes.
 */
package com.velreza.liveradar.weathermap.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.session.AppSession;
import binding.MyLocationBinding;
import databinding.SearchLocationBinding;
import testing.MainScreen;
import testing.WeatherServices;

/**
 * Both tests start WeatherServices on the application before opening any screen that loads places.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {

    /**
     * Settings' my locations, then its add button: each typed name finds its place, and adding it
     * puts the main screen on it.
     */
    @Test
    public void typedNamesFindAndAddTwoPlaces() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherServices.start(app);
        ActivityController<MainActivity> mainController = MainScreen.open();
        MainActivity main = mainController.get();
        // The seventh settings row starts My Locations for a result, which is why the intent is
        // taken from getNextStartedActivityForResult.
        MainScreen.settingsTab(main).binding.seventhLabel.performClick();
        ActivityController<MyLocationActivity> myLocationsController = Robolectric.buildActivity(MyLocationActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        MyLocationActivity myLocations = myLocationsController.get();

        // Each pair holds the typed text and the place name it must find, one round per place.
        for (String[] typed : new String[][]{{"alder", WeatherServices.ALDERHAVEN}, {"bright", WeatherServices.BRIGHTWATER}}) {
            ((MyLocationBinding) myLocations.binding).clickFrame.performClick();
            SearchLocationActivity search = search(shadowOf(app).getNextStartedActivity(), typed[0]);
            assertEquals(typed[1], ((GeoPlace) search.placesAdapter.items.get(0)).address_name);
            addFirstResult(search);
            // Adding moves main's current index onto the new place, so the formatted address there
            // must match.
            assertEquals(typed[1], ((Address) main.addressList.get(main.currentAddressIndex)).getFormatted_address());
        }
        // Two rounds, two distinct places, two rows.
        assertEquals(2, myLocations.locationAdapter.getItemCount());

        // A place already kept closes the search without adding it again.
        ((MyLocationBinding) myLocations.binding).clickFrame.performClick();
        // Alderhaven is already kept, so tapping it finishes the search and the count stays at 2.
        addFirstResult(search(shadowOf(app).getNextStartedActivity(), "alder"));
        assertEquals(2, myLocations.locationAdapter.getItemCount());
        // Both controllers are destroyed so their activities do not stay alive after the test.
        myLocationsController.destroy();
        mainController.destroy();
    }

    /**
     * Before anything is typed the current location is the one result and the bundled cities are
     * suggested; a name nothing matches ends the search with the empty text in place of the list.
     */
    @Test
    public void searchThatFindsNothingShowsTheEmptyText() throws Exception {
        WeatherServices.start(RuntimeEnvironment.getApplication());
        // A stored address with the Alderhaven name gives the screen a current location to list
        // before anything is typed.
        AppSession.getInstance().daoSession.getAddressDao().insert(
                new Address(null, "900101", null, 49.1, -123.9, WeatherServices.ALDERHAVEN, true, null, null, null));
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        // Both adapters load separately; the test waits for both before reading either.
        WeatherServices.await(() -> search.suggestionAdapter.getItemCount() > 0 && search.placesAdapter.getItemCount() > 0);
        assertEquals(6, search.suggestionAdapter.getItemCount());
        assertEquals("London", ((GeoPlace) search.suggestionAdapter.items.get(0)).address_name);
        assertEquals(WeatherServices.ALDERHAVEN, ((GeoPlace) search.placesAdapter.items.get(0)).address_name);

        SearchLocationBinding binding = (SearchLocationBinding) search.binding;
        binding.searchView.setQuery("zzqx", false);
        // Waiting first for VISIBLE and then for GONE makes sure the state read afterwards comes
        // from the finished search, not from before it began.
        WeatherServices.await(() -> binding.progress.getVisibility() == View.VISIBLE);
        WeatherServices.await(() -> binding.progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, binding.progress.getVisibility());
        assertEquals(View.VISIBLE, binding.emptyText.getVisibility());
        assertEquals(View.GONE, binding.placesList.getVisibility());
    }

    private static SearchLocationActivity search(Intent opened, String name) {
        assertEquals(SearchLocationActivity.class.getName(), opened.getComponent().getClassName());
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, opened).setup().get();
        ((SearchLocationBinding) search.binding).searchView.setQuery(name, false);
        WeatherServices.await(() -> search.placesAdapter.getItemCount() > 0);
        return search;
    }

    private static void addFirstResult(SearchLocationActivity search) {
        // The RecyclerView only has child views once laid out; without this, getChildAt(0) would
        // have no row to click.
        MainScreen.layout(search.getWindow().getDecorView());
        ((SearchLocationBinding) search.binding).placesList.getChildAt(0).performClick();
        WeatherServices.await(search::isFinishing);
        assertTrue(search.isFinishing());
    }
}
