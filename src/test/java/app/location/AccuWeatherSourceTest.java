/*
 * Drives the forecast source in each mode with a location key the server does not hold, using the
 * app's io-then-main-thread scheduling. The run helper gathers every emitted value, the error and
 * a "done" marker into one list and polls until the stream has ended either way. Each assertion
 * therefore sees the stream's full sequence of events. Modes 0 and 1 must end in a single error
 * naming the failed request, while modes 2 and 3 must complete without emitting.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.weather.WeatherTaskHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testing.WeatherServices;

/** The forecast handlers on the server's error reply for a location key it doesn't hold. */
@RunWith(RobolectricTestRunner.class)
public class AccuWeatherSourceTest {

    /** Runs source as the app does (io, then main thread): its values, then "done" or the error. */
    static List<Object> run(ObservableOnSubscribe<?> source) {
        // The list is synchronized because the stream's callbacks add to it while await reads it.
        List<Object> events = Collections.synchronizedList(new ArrayList<>());
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(events::add, events::add, () -> events.add("done"));
        // Waiting stops at completion or at the first Throwable, the two ways an Observable can
        // terminate.
        WeatherServices.await(() -> events.contains("done") || events.stream().anyMatch(e -> e instanceof Throwable));
        return events;
    }

    @Test
    public void unknownLocationKey() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WeatherServices.start(context);
        WeatherTaskHolder holder = new WeatherTaskHolder(context);
        // 1-day and 72-hour forecasts: the stream fails with the request's error.
        for (int mode : new int[]{0, 1}) {
            List<Object> events = run(new AccuWeatherSource(holder, 123456789L, mode));
            // Exactly one event means no value was emitted before the error.
            assertEquals(1, events.size());
            // Mode 0 must fail on request 11 and mode 1 on request 9; the whole event list is the
            // assertion message, so a failure shows what actually arrived.
            assertTrue(String.valueOf(events), events.get(0).toString().contains("request " + (mode == 0 ? 11 : 9) + " failed"));
        }
        // 15-day forecast and current conditions: the stream completes empty.
        for (int mode : new int[]{2, 3}) {
            // Equality with a one-element list rules out both emitted values and an error.
            assertEquals(Collections.singletonList("done"), run(new AccuWeatherSource(holder, 123456789L, mode)));
        }
    }
}
