/*
 * Exercises the search screen's network place lookups against the test services. For each source
 * type it runs a search with the saving step attached, checks the single list of places found, and
 * reads the same text back from the cache source. The search helper builds two tasks over one
 * interactor: the first produces the results, and the second, chained with doOnNext, stores each
 * emitted list. It then waits for completion and strips the final "done" marker, so only the
 * values remain. An unknown name must complete with no value, and a capitalized query must find
 * and store the same place.
 */
package app.location.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.presenter.LocationSearchPresenter;

import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testing.WeatherServices;

/** The search screen's place searches over the network: the geocoding search (5) and the top cities (6). */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchTaskTest {

    /** The places that the source of this type finds for query, saved as the search controller saves them. */
    private static List<Object> search(LocationSearchPresenter interactor, int type, String query) {
        List<Object> events = Collections.synchronizedList(new ArrayList<>());
        // doOnNext runs the saving task on each list before the subscriber receives it, so the
        // list is stored by the time it is collected; type 5 pairs with 2 and type 6 with 1.
        Observable.create(new LocationSearchTask(interactor, query, type))
                .doOnNext(new LocationSearchTask(interactor, query, type == 5 ? 2 : 1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(events::add, events::add, () -> events.add("done"));
        WeatherServices.await(() -> events.contains("done"));
        // Removing the last element and checking that it is "done" proves the stream completed
        // last, and leaves only emitted values for the caller.
        assertEquals("done", events.remove(events.size() - 1));
        return events;
    }

    @Test
    public void findsHeldPlacesByName() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WeatherServices.start(context);
        WeatherServices.storeServiceKeys(context);
        // The interactor comes from a real search activity, so the tasks use the same stores the
        // screen does.
        LocationSearchPresenter interactor = Robolectric.buildActivity(SearchLocationActivity.class).setup().get().presenter.interactor;
        // Each row holds the source type, the query, the expected name, the latitude and the
        // longitude.
        String[][] searches = {{"5", "bright", "Brightwater, New Zealand", "-41.35", "173.1"},
                {"6", "alder", "Alderhaven, Canada", "49.1", "-123.9"}};
        for (String[] s : searches) {
            int type = Integer.parseInt(s[0]);
            List<Object> found = search(interactor, type, s[1]);
            // Results arrive as one emission holding a list, not as one emission per place.
            assertEquals(1, found.size());
            List<GeoPlace> places = (List<GeoPlace>) found.get(0);
            assertEquals(1, places.size());
            assertEquals(s[2], places.get(0).address_name);
            assertEquals(Double.parseDouble(s[3]), places.get(0).latitude, 0);
            assertEquals(Double.parseDouble(s[4]), places.get(0).longitude, 0);
            // What was found is kept for the next search of the same text (the cache source, 4).
            List<Object> cached = new ArrayList<>();
            // No schedulers are attached, so anything emitted during subscribe lands in cached
            // before the next line.
            Observable.create(new LocationSearchTask(interactor, s[1], 4)).subscribe(cached::add);
            assertEquals(s[2], ((List<GeoPlace>) cached.get(0)).get(0).address_name);

            // A name the services don't know: the error reply, or no match, completes with nothing.
            assertTrue(search(interactor, type, "qqq").isEmpty());
        }
        // A name typed with a capital letter finds the same place, and finds it again in the store.
        assertEquals("Alderhaven, Canada", ((List<GeoPlace>) search(interactor, 6, "Alder").get(0)).get(0).address_name);
        // The capitalized query was stored by the search just above, so the cache source must emit
        // exactly one list for "Alder".
        List<Object> cached = new ArrayList<>();
        Observable.create(new LocationSearchTask(interactor, "Alder", 4)).subscribe(cached::add);
        assertEquals(1, cached.size());
    }
}
