/*
 * Robolectric tests for four asynchronous paths: the current-conditions source, the air-quality
 * card's request, the intro card's auto-turning pager and the fallback when the IP lookup fails.
 * Most tests start the test weather services and poll with await until a result appears. The pager
 * test instead swaps RxJava's schedulers for a test clock and advances that clock by hand. The
 * @After hook resets RxJavaPlugins, so a scheduler swap in one test does not carry into the next.
 * The last test points requests at a temporary empty server through a system property and runs the
 * services' start again once it is done.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.test.core.app.ApplicationProvider;

import com.core.support.baselib.PrefManager;
import com.sun.net.httpserver.HttpServer;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.AccurateWeather;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.address.AddressDao;
import com.velreza.liveradar.weathermap.widgets.config.WidgetConfigActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.location.AccuWeatherSource;
import app.session.AppSession;
import app.weather.WeatherTaskHolder;
import app.weather.cards.AirQualityCard;
import app.weather.cards.PurchaseIntroCard;
import app.widget4.WidgetLocationPresenter;
import bindings.AirQualityBinding;
import binding.PurchaseIntroBinding;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import queue.RequestQueue;
import server.WeatherServer;
import testing.WeatherServices;

@RunWith(RobolectricTestRunner.class)
public class ListenerAdapterTest {

    /** AccuWeatherSource mode 3 hands the current-conditions reply to ListenerAdapter kind 14. */
    @Test
    public void currentConditionsReplyIsEmittedOnceAndAMissingPlaceCompletesEmpty() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WeatherServices.start(context);
        WeatherTaskHolder holder = new WeatherTaskHolder(context);

        AtomicReference<Object> value = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // No schedulers are attached, and the atomics let await read the result wherever the reply
        // is delivered.
        Observable.create(new AccuWeatherSource(holder, 900101, 3))
                .subscribe(value::set, value::set, () -> done.set(true));
        WeatherServices.await(done::get);
        assertTrue(done.get());
        AccurateWeather weather = (AccurateWeather) value.get();
        assertEquals("Partly sunny", weather.currently.weatherText);
        // Both the condition text and the metric temperature come from the current-conditions
        // reply.
        assertEquals(18.0, weather.currently.temperature.metric.value, 0.01);

        // The server holds no place under this key: the failed request completes with no value.
        AtomicReference<Object> missing = new AtomicReference<>();
        AtomicBoolean missingDone = new AtomicBoolean();
        Observable.create(new AccuWeatherSource(holder, 123, 3))
                .subscribe(missing::set, missing::set, () -> missingDone.set(true));
        WeatherServices.await(missingDone::get);
        assertTrue(missingDone.get());
        // Null proves that neither a value nor an error arrived, since both handlers would have
        // set it.
        assertNull(missing.get());
    }

    /** The air quality card asks for the index of its place and shows the reply (kind 16). */
    @Test
    public void airQualityCardShowsTheIndexOfItsPlace() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Nothing else is called after construction, so building the card is what starts its
        // request.
        AirQualityCard card = new AirQualityCard(activity,
                WeatherServices.store(activity, WeatherServices.ALDERHAVEN, 49.1, -123.9));
        AirQualityBinding binding = (AirQualityBinding) card.binding;
        // Any non-zero index ends the wait.
        WeatherServices.await(() -> card.aqiValue != 0);
        assertEquals(38, card.aqiValue);
        assertEquals("38", binding.aqiValueText.getText().toString());
        // Once the index is shown, the progress bar must be gone.
        assertEquals(View.GONE, binding.progressBar.getVisibility());
    }

    /** The intro card's pager moves a page every two seconds and wraps after the third (kind 17). */
    @Test
    public void introPagerTurnsEveryTwoSecondsAndWraps() {
        TestScheduler clock = new TestScheduler();
        // Timers on the computation scheduler now fire only when clock is advanced, so page turns
        // happen at moments the test chooses.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // io work runs on the calling thread, so none of it is left pending off the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PurchaseIntroCard card = new PurchaseIntroCard(activity);
        PurchaseIntroBinding binding = (PurchaseIntroBinding) card.binding;
        // Four two-second steps give pages 1 and 2, then 0 after wrapping past the third page,
        // then 1 again.
        int[] pages = new int[4];
        for (int i = 0; i < pages.length; i++) {
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            // The tick has to reach the main looper before the pager shows its new item.
            ShadowLooper.idleMainLooper();
            pages[i] = binding.pager.getCurrentItem();
        }
        assertEquals("[1, 2, 0, 1]", java.util.Arrays.toString(pages));
        // Disposing stops the timer before the plugins are reset in the @After hook.
        card.disposable.dispose();
    }

    /** A failed IP lookup (kind 13) gives the default place as the current location. */
    @Test
    public void failedIpLookupFallsBackToTheDefaultPlace() throws Exception {
        WidgetConfigActivity activity = Robolectric.buildActivity(WidgetConfigActivity.class).setup().get();
        WeatherServices.start(activity);
        // A server whose data names no caller's place: the lookup is answered 404.
        HttpServer unknown = WeatherServer.start(Files.createTempDirectory("no-callers").toFile(), 0);
        // Requests now go to the empty server's address and port, so the IP lookup gets its 404.
        System.setProperty(RequestQueue.BASE_URL_PROPERTY, "http://127.0.0.1:" + unknown.getAddress().getPort());
        // The ad vendor's library stores its remote config at start; here one without values.
        PrefManager.getInstance(activity).storeString("uapps", "{}");
        ((WidgetLocationPresenter) activity.locationController).locationCenter.fetchAddressFromIp();
        AddressDao addresses = AppSession.getInstance().daoSession.getAddressDao();
        // Any address row is a sign that the fallback has been stored.
        WeatherServices.await(() -> addresses.count() > 0);
        // The temporary server is stopped once the row exists, and the services' start runs again
        // after it.
        unknown.stop(0);
        WeatherServices.start(activity);
        Address address = addresses.loadAll().get(0);
        assertEquals("Seoul", address.formatted_address);
        assertEquals(37.566, address.latitude, 0);
        assertEquals(126.978, address.longitude, 0);
        // The fallback place must also be flagged as the current address.
        assertTrue(address.isCurrentAddress);
    }

    @After
    public void resetSchedulers() {
        // Runs after every test, including the pager test that replaced the computation and io
        // handlers.
        RxJavaPlugins.reset();
    }
}
