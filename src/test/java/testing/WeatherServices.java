/*
 * Runs the weather server over the stubs/weather-data files in the test JVM and points the app's
 * request queue at it. It stores places by running the app's own weather task and waiting for its
 * answer. start is idempotent, and store calls it each time, so tests can store places in any
 * order. await runs the Robolectric main looper while replies arrive, and runSplash uses it too.
 */
package testing;

import android.content.Context;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.weather.WeatherTaskHolder;
import queue.RequestQueue;
import server.WeatherServer;

/**
 * Test support: the replacement weather server on stubs/weather-data, the app's requests pointed
 * at it, and places stored through the app's own request path.
 */
public final class WeatherServices {
    public static final String ALDERHAVEN = "Alderhaven, Canada";
    public static final String BRIGHTWATER = "Brightwater, New Zealand";

    /**
     * Static, so one server on one port serves every test in the JVM.
     */
    private static HttpServer server;

    private WeatherServices() {
    }

    /** Starts the server once per test JVM and points the app's requests at it. */
    public static synchronized String start(Context context) throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port, read back on the next line.
            server = WeatherServer.start(new File("stubs/weather-data"), 0);
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // Set on every call, so the request queue's base URL follows the running server even when
        // a test cleared the property.
        System.setProperty(RequestQueue.BASE_URL_PROPERTY, url);
        // A phone has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b86");
        return url;
    }

    /**
     * Stores the service keys in the ad vendor library's remote config, as that library keeps them
     * once fetched: the location and search requests read them from there.
     */
    public static void storeServiceKeys(Context context) {
        // commit writes synchronously, so a request made right after reads the keys.
        context.getSharedPreferences("core_support_baselib", Context.MODE_PRIVATE).edit()
                .putString("uapps", "{\"key1\":\"accu-key\",\"key2\":\"search-key\",\"key3\":\"geocoding-key\"}").commit();
    }

    /** Loads and stores the weather of the place at lat, lng under name, as the app does. */
    public static Weather store(Context context, String name, double lat, double lng) throws IOException {
        start(context);
        // Only the coordinates and the name come from the caller. Everything else in the address
        // is left null or false.
        Address address = new Address(null, null, null, lat, lng, name, false, null, null, null);
        AtomicReference<Object> result = new AtomicReference<>();
        // Success and error both land in result, so the wait ends either way. A Throwable there
        // fails the check below.
        new WeatherTaskHolder(context).load(address).subscribe(result::set, result::set);
        await(() -> result.get() != null);
        // An error or a 10 s timeout both end here, and the message carries whatever result held.
        if (!(result.get() instanceof Weather)) {
            throw new AssertionError("no weather stored for " + name + ": " + result.get());
        }
        return (Weather) result.get();
    }

    /** Runs the main looper, as the phone would while replies come in, until done holds (10 s at most). */
    public static void await(BooleanSupplier done) {
        // At most 500 rounds of 20 ms, which is the 10 s cap. If done never holds, the loop
        // returns silently and callers must check for themselves.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                // The sleep gives the server thread real time to reply. The looper then runs its
                // tasks and moves its clock 20 ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** The two places of the server's data, stored in this order. */
    public static void storeBoth(Context context) throws IOException {
        // Alderhaven is stored before Brightwater, for tests that depend on that order.
        store(context, ALDERHAVEN, 49.1, -123.9);
        store(context, BRIGHTWATER, -41.35, 173.1);
    }
}
