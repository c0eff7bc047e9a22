/*
 * Checks how a device position, or failing that the IP lookup, becomes the stored current address.
 * The first test opens the widget configuration screen with a widget id and feeds a location
 * straight to the refresh listener as a successful fix. It then waits until two current-address
 * rows exist and checks their names, keys, country and coordinates. The second test opens the main
 * screen with no saved place, asks the presenter to reload addresses and waits for weather stored
 * under the IP place's name. Both tests start the test weather services and store the service keys
 * first, and both read their results back through the app session's address DAO.
 */
package app.location;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.test.core.app.ApplicationProvider;

import app.session.AppSession;
import app.tasks.RefreshListener;
import app.widget4.WidgetLocationPresenter;

import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.address.AddressDao;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.widgets.config.WidgetConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testing.MainScreen;
import testing.WeatherServices;

/** The device's location turned into the current address, as the widget configuration asks for it. */
@RunWith(RobolectricTestRunner.class)
public class LocationCenterTest {

    @Test
    public void lastLocationBecomesTheCurrentAddress() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WeatherServices.start(context);
        WeatherServices.storeServiceKeys(context);
        // The configure action carries the widget id in the extra that a configuration activity
        // expects.
        WidgetConfigActivity activity = Robolectric.buildActivity(WidgetConfigActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        // The presenter is taken from the activity, so the listener below acts on the same
        // location center the screen uses.
        WidgetLocationPresenter presenter = activity.locationController;
        Location location = new Location("fused");
        location.setLatitude(-41.35);
        location.setLongitude(173.1);
        // onSuccess is called directly with the fix, so no location provider is involved.
        new RefreshListener(presenter.locationCenter, 9).onSuccess(location);

        AddressDao addresses = AppSession.getInstance().daoSession.getAddressDao();
        // The address rows are written after the fix arrives, so the test polls until exactly two
        // rows are flagged as current.
        WeatherServices.await(() -> addresses.queryBuilder().where(AddressDao.Properties.IsCurrentAddress.eq(true)).count() == 2);
        List<Address> current = addresses.queryBuilder().where(AddressDao.Properties.IsCurrentAddress.eq(true))
                .orderAsc(AddressDao.Properties.Id).list();
        assertEquals(2, current.size());
        // First the reverse geocoding's place (named by its locality), then the forecast service's
        // location there (its key and country).
        assertEquals("Brightwater", current.get(0).formatted_address);
        // The geocoded place carries an empty location key; only the forecast service's record has
        // one.
        assertEquals("", current.get(0).locationKey);
        assertEquals("900202", current.get(1).locationKey);
        assertEquals("NZ", current.get(1).countryCode);
        // Delta 0 means both records must keep the fix's exact coordinates.
        for (Address address : current) {
            assertEquals(-41.35, address.latitude, 0);
            assertEquals(173.1, address.longitude, 0);
        }
    }

    /** A first start with no place kept and no location fix: the main screen takes the IP's place. */
    @Test
    public void withoutALocationFixTheMainScreenStoresTheIpPlace() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WeatherServices.start(context);
        WeatherServices.storeServiceKeys(context);
        MainActivity main = MainScreen.open().get();
        // The reload is started here explicitly, and with no fix it must end at the IP lookup.
        main.presenter.reloadAddresses(0);

        // A new store over the same context reads what the app has written.
        AppSettingsStore store = new AppSettingsStore(context);
        // The stored weather is the last thing written, so once it exists the address row does
        // too; it is keyed by "Brightwater, NZ", the place name plus country code.
        WeatherServices.await(() -> store.getWeather("Brightwater, NZ") != null);
        // unique() returns a single row, so this path must leave exactly one current address,
        // unlike the two rows of the fix path.
        Address current = AppSession.getInstance().daoSession.getAddressDao().queryBuilder()
                .where(AddressDao.Properties.IsCurrentAddress.eq(true)).unique();
        assertEquals("Brightwater, NZ", current.formatted_address);
        assertEquals("900202", current.locationKey);
        // This checks the stored forecast's content, not just its presence.
        assertEquals(12.0, store.getWeather("Brightwater, NZ").getDaily().getData().get(0).getTemperatureMax(), 0);
    }
}
