/*
 * Checks the storage layer behind the app's DAO session and the search screen. Statements compiled
 * by the database come back as DelegateWrapper, and storing the same place twice leaves one row
 * per table and the same hourly rows. Deep loads join related rows, and the search presenter's
 * DelegateWrapper saves and loads places per query. The last test adds places from the search
 * screen through WeatherServices and checks the stored weather and the failure toast.
 */
package app.weather.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.address.DaoSession;
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;
import com.velreza.liveradar.weathermap.data.model.weather.Quality;
import com.velreza.liveradar.weathermap.data.model.weather.QualityData;
import com.velreza.liveradar.weathermap.data.model.weather.QualityDataDao;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import app.presenter.LocationSearchPresenter;
import app.session.AppSession;
import helper.AppHelper;
import testing.WeatherServices;

@RunWith(RobolectricTestRunner.class)
public class DelegateWrapperTest {

    /**
     * The DAOs write through the statements the app's database compiles (DelegateWrappers over
     * SQLiteStatements): storing a place again replaces its rows, and the counts read through them.
     */
    @Test
    public void storingAPlaceAgainReplacesItsRowsThroughTheDatabaseStatements() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DaoSession session = AppSession.getInstance().daoSession;
        // Even a bare SELECT 1 is checked to come back wrapped; the inserts and counts below go
        // through such statements.
        assertTrue(session.getWeatherDao().getDatabase().compileStatement("SELECT 1") instanceof DelegateWrapper);
        WeatherServices.store(context, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        // The hourly row count after the first store is the reference. It must be above zero so
        // that an unchanged count later proves rows were replaced, not just absent.
        long hours = session.getDataHourDao().count();
        assertTrue(hours > 0);
        WeatherServices.store(context, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        // The second store of the same place and coordinates leaves one weather,
        // current-conditions and address row, and as many hourly rows as before, so nothing was
        // added beside the old rows.
        assertEquals(1, session.getWeatherDao().count());
        assertEquals(1, session.getCurrentlyDao().count());
        assertEquals(1, session.getAddressDao().count());
        assertEquals(hours, session.getDataHourDao().count());
    }

    /** The deep loads read a row with the row it points to, in one joined query; the index column is queried by its property. */
    @Test
    public void deepLoadsReadTheJoinedRows() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DaoSession session = AppSession.getInstance().daoSession;
        WeatherServices.store(context, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        Address place = session.getAddressDao().loadAll().get(0);
        // loadDeep on the address fills in its weather in the same read; that weather's id must
        // equal the weatherId stored on the address row.
        assertEquals(place.weatherId, session.getAddressDao().loadDeep(place.id).weather.getId());
        QualityData reading = new QualityData(null, null, 38, 7L);
        // Inserting gives the reading its id, which the Quality row then points to.
        session.getQualityDataDao().insert(reading);
        Quality quality = new Quality(null, reading.getId());
        session.getQualityDao().insert(quality);
        // Clearing the session drops cached entities, so the deep load below must come from the
        // database through the join rather than from objects already in memory.
        session.clear();
        assertEquals(38, session.getQualityDao().loadDeep(quality.getId()).getData().getAqi());
        // The property query finds the reading by its aqi of 38; unique() expects just that one
        // row.
        assertEquals(reading.getId(), session.getQualityDataDao().queryBuilder().where(QualityDataDao.Properties.Aqi.eq(38)).unique().getId());
    }

    /** The search screen keeps each query's places (kind 0): none saved reads as an empty list. */
    @Test
    public void searchPlacesAreKeptPerQuery() {
        SearchLocationActivity activity = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        DelegateWrapper places = new LocationSearchPresenter(activity, null).database;
        // A query with nothing saved reads as an empty list, not null.
        assertEquals(Collections.emptyList(), places.loadPlaces("alder"));
        GeoPlace place = new GeoPlace();
        place.address_name = WeatherServices.ALDERHAVEN;
        place.latitude = 49.1;
        places.savePlaces("alder", Collections.singletonList(place));
        List<?> loaded = places.loadPlaces("alder");
        assertEquals(WeatherServices.ALDERHAVEN, ((GeoPlace) loaded.get(0)).address_name);
        assertEquals(49.1, ((GeoPlace) loaded.get(0)).latitude, 0);
        // Places saved under "alder" are not returned for "bright", because each query keeps its
        // own list.
        assertEquals(Collections.emptyList(), places.loadPlaces("bright"));
    }

    /**
     * Adds one place through the search screen and waits for the screen to finish. By then the
     * progress dialog must be gone and cleared, on success and failure alike. Returns the activity
     * so the caller can check what it showed.
     */
    private SearchLocationActivity addFromSearch(String name, double lat, double lng) throws Exception {
        SearchLocationActivity activity = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        WeatherServices.start(activity);
        GeoPlace place = new GeoPlace();
        place.address_name = name;
        place.latitude = lat;
        place.longitude = lng;
        activity.addLocation(place);
        // The wait ends when the activity is finishing, which the screen does whether the weather
        // loaded or not.
        WeatherServices.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertNull(AppHelper.progressDialog);
        return activity;
    }

    /**
     * A place added from search gets its weather stored (kind 10), then the screen closes; one
     * the services know nothing of tells that its weather failed to load, and closes too.
     */
    @Test
    public void addingAPlaceFromSearchStoresItsWeatherOrTellsItFailed() throws Exception {
        addFromSearch(WeatherServices.BRIGHTWATER, -41.35, 173.1);
        DaoSession session = AppSession.getInstance().daoSession;
        // Brightwater's weather row carries the formatted address given in search.
        assertEquals(WeatherServices.BRIGHTWATER, session.getWeatherDao().loadAll().get(0).getAddressFormatted());

        SearchLocationActivity activity = addFromSearch("Nowhere", 0, 0);
        assertEquals(activity.getString(R.string.load_weather_failed), ShadowToast.getTextOfLatestToast());
        // There is still one weather row, so the failed add for 0, 0 stored nothing.
        assertEquals(1, session.getWeatherDao().count());
    }
}
