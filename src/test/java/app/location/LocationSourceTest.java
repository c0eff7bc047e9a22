/*
 * Checks the air-quality lookup of LocationSource, a source handed to Observable.create. For one
 * place, each of the seven readings must match the place file's air block exactly. For 0, 0 the
 * lookup must still complete with every reading zero. A second test starts an address lookup for
 * one place and an air-quality lookup for another, back to back, and checks that both finish, so
 * the second does not stop the first.
 */
package app.location;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import app.weather.WeatherTaskHolder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.AccurateWeather;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.quality.AqiDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import testing.WeatherServices;

/** The air-quality request, as the air-quality card makes it for a place's coordinates. */
@RunWith(RobolectricTestRunner.class)
public class LocationSourceTest {

    @Test
    public void airQuality() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WeatherServices.start(context);
        WeatherTaskHolder holder = new WeatherTaskHolder(context);
        // The expected numbers are read from the place file's air block rather than written here,
        // so the assertions follow whatever that file holds.
        JsonObject air = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/weather-data/places/alderhaven.json")), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("air");
        List<Object> events = AccuWeatherSourceTest.run(new LocationSource(holder, 49.1, -123.9, 2));
        // Events are collected in order, as the second test's subscriber collects them, so "done"
        // at index 1 means one value came and then completion, with no error in that slot.
        assertEquals("done", events.get(1));
        AqiDetail detail = ((AccurateWeather) events.get(0)).aqiDetail;
        JsonObject iaqi = air.getAsJsonObject("iaqi");
        // Each reading is compared with a delta of 0, so the parsed double must equal the file's
        // value exactly. The index is the top-level aqi; each pollutant comes from iaqi.<name>.v.
        assertEquals(air.get("aqi").getAsDouble(), detail.aqiIndex, 0);
        assertEquals(iaqi.getAsJsonObject("pm25").get("v").getAsDouble(), detail.pm25Value, 0);
        assertEquals(iaqi.getAsJsonObject("pm10").get("v").getAsDouble(), detail.pm10Value, 0);
        assertEquals(iaqi.getAsJsonObject("o3").get("v").getAsDouble(), detail.o3Value, 0);
        assertEquals(iaqi.getAsJsonObject("no2").get("v").getAsDouble(), detail.no2Value, 0);
        assertEquals(iaqi.getAsJsonObject("so2").get("v").getAsDouble(), detail.so2Value, 0);
        assertEquals(iaqi.getAsJsonObject("co").get("v").getAsDouble(), detail.coValue, 0);

        // Where no station is held, the error reply still gives an all-zero reading.
        events = AccuWeatherSourceTest.run(new LocationSource(holder, 0, 0, 2));
        assertEquals("done", events.get(1));
        detail = ((AccurateWeather) events.get(0)).aqiDetail;
        // The seven readings are summed rather than checked one by one, and the delta of 0 asks
        // for an exact zero total.
        assertEquals(0, detail.aqiIndex + detail.pm25Value + detail.pm10Value + detail.o3Value + detail.no2Value + detail.so2Value + detail.coValue, 0);
    }

    /** An air-quality lookup started while a place's address is still asked for leaves that request going on. */
    @Test
    public void airQualityLeavesOtherRequestsInTheQueue() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WeatherServices.start(context);
        WeatherServices.storeServiceKeys(context);
        LocationCenter center = new LocationCenter(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), null);
        List<Object> address = Collections.synchronizedList(new ArrayList<>());
        List<Object> air = Collections.synchronizedList(new ArrayList<>());
        // Both are queued before the main thread, where replies are handed over, runs again.
        Observable.create(new LocationSource(center, -41.35, 173.1, 0)).subscribe(address::add, address::add, () -> address.add("done"));
        Observable.create(new LocationSource(new WeatherTaskHolder(context), 49.1, -123.9, 2)).subscribe(air::add, air::add, () -> air.add("done"));
        // Waits until both lists hold "done"; only then are their first values read.
        WeatherServices.await(() -> address.contains("done") && air.contains("done"));
        assertEquals("done", air.get(1));
        // The address for -41.35, 173.1 comes back formatted as Brightwater, which shows the
        // address request ran to its reply.
        assertEquals("Brightwater", ((Address) address.get(0)).formatted_address);
    }
}
