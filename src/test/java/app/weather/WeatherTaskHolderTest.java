/*
 * Checks that weather fetched through the app's request path lands in the DAO tables field by
 * field. It reads the same JSON files the server serves and compares them with what the DAOs
 * return. The first test stores two places, reloads one, and clears the session cache so every
 * read comes from the database. It converts the server's units (percent to fraction, Fahrenheit to
 * Celsius) before comparing. The second test loads a place the server lacks and expects the error
 * path to store nothing.
 */
package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.session.AppSession;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.address.AddressDao;
import com.velreza.liveradar.weathermap.data.model.address.DaoSession;
import com.velreza.liveradar.weathermap.data.model.weather.Currently;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import testing.WeatherServices;

/** Weather loaded from the replacement server through the app's request path and stored. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTaskHolderTest {
    /**
     * Tolerance for doubles that pass through a unit conversion or a string round trip, such as
     * the offset and precipProbability, which are stored as text.
     */
    private static final double EPS = 1e-6;

    /** Each place's weather, loaded through the request path and read back through the DAOs, is what the server held. */
    @Test
    public void storesWhatTheServerHolds() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Stores both Alderhaven and Brightwater. The reload that follows must replace rather than
        // add, so every table count below stays at two places.
        WeatherServices.storeBoth(context);
        // Loading a place again replaces what was stored for it.
        WeatherServices.store(context, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        DaoSession session = AppSession.getInstance().daoSession;
        // Drops the session's identity cache, so the DAO reads below hit the database instead of
        // returning the objects just written.
        session.clear();
        assertEquals(2, session.getAddressDao().count());
        assertEquals(2, session.getWeatherDao().count());
        assertEquals(2, session.getCurrentlyDao().count());
        // Running totals over both places, compared at the end with the child table counts to
        // prove no rows from the first Alderhaven load were left behind.
        int hourRows = 0;
        int dayRows = 0;
        for (String file : new String[]{"alderhaven", "brightwater"}) {
            JsonObject held = JsonParser.parseString(new String(Files.readAllBytes(
                    Paths.get("stubs/weather-data/places/" + file + ".json")), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject location = held.getAsJsonObject("location");
            // Stored addresses are named "City, Country" from the location's localized names,
            // which is how the stored row is found next.
            String name = location.get("LocalizedName").getAsString() + ", " + location.getAsJsonObject("Country").get("LocalizedName").getAsString();

            Address address = session.getAddressDao().queryBuilder().where(AddressDao.Properties.Formatted_address.eq(name)).unique();
            assertEquals(location.get("Key").getAsString(), address.locationKey);
            assertEquals(location.getAsJsonObject("Country").get("ID").getAsString(), address.countryCode);
            Weather weather = address.getWeather();
            assertEquals(name, weather.addressFormatted);
            assertEquals(location.getAsJsonObject("TimeZone").get("Name").getAsString(), weather.timezone);
            // The server's GmtOffset is a number of hours while the stored offset is a string, so
            // it is parsed before comparing.
            assertEquals(location.getAsJsonObject("TimeZone").get("GmtOffset").getAsDouble(), Double.parseDouble(weather.offset), EPS);

            JsonObject current = held.getAsJsonArray("current").get(0).getAsJsonObject();
            Currently currently = weather.getCurrently();
            assertEquals(current.get("EpochTime").getAsLong(), currently.time);
            assertEquals(current.get("WeatherText").getAsString(), currently.summary);
            // Current readings are compared with their Metric block, read by metric().
            assertEquals(metric(current, "Temperature"), currently.temperature, EPS);
            assertEquals(metric(current, "RealFeelTemperature"), currently.apparentTemperature, EPS);
            assertEquals(metric(current, "Pressure"), currently.pressure, EPS);
            // Humidity is stored as a fraction: 65 percent from the server is stored as 0.65.
            assertEquals(current.get("RelativeHumidity").getAsDouble() / 100, currently.humidity, EPS);
            assertEquals(current.getAsJsonObject("Wind").getAsJsonObject("Direction").get("Degrees").getAsDouble(), currently.windBearing, EPS);
            assertEquals(current.get("UVIndex").getAsFloat(), currently.uvIndex, EPS);

            JsonArray hours = held.getAsJsonArray("hourly");
            List<DataHour> hourData = weather.getHourly().getData();
            assertEquals(hours.size(), hourData.size());
            hourRows += hours.size();
            for (int i = 0; i < hours.size(); i++) {
                JsonObject hour = hours.get(i).getAsJsonObject();
                assertEquals(hour.get("EpochDateTime").getAsLong(), hourData.get(i).time);
                assertEquals(hour.get("IconPhrase").getAsString(), hourData.get(i).summary);
                assertEquals(celsius(hour.getAsJsonObject("Temperature")), hourData.get(i).temperature, EPS);
                // Precipitation probability is also a fraction but is stored as a string, so 40
                // from the server becomes "0.4".
                assertEquals(hour.get("PrecipitationProbability").getAsDouble() / 100, Double.parseDouble(hourData.get(i).precipProbability), EPS);
            }

            // Daily forecasts sit under daily.DailyForecasts, and the headline text becomes the
            // daily summary.
            JsonArray days = held.getAsJsonObject("daily").getAsJsonArray("DailyForecasts");
            assertEquals(held.getAsJsonObject("daily").getAsJsonObject("Headline").get("Text").getAsString(), weather.getDaily().summary);
            List<DataDay> dayData = weather.getDaily().getData();
            assertEquals(days.size(), dayData.size());
            dayRows += days.size();
            for (int i = 0; i < days.size(); i++) {
                JsonObject day = days.get(i).getAsJsonObject();
                assertEquals(day.get("EpochDate").getAsLong(), dayData.get(i).time);
                assertEquals(day.getAsJsonObject("Sun").get("EpochRise").getAsLong(), dayData.get(i).sunriseTime);
                assertEquals(day.getAsJsonObject("Day").get("IconPhrase").getAsString(), dayData.get(i).summary);
                assertEquals(celsius(day.getAsJsonObject("Temperature").getAsJsonObject("Minimum")), dayData.get(i).temperatureMin, EPS);
                assertEquals(celsius(day.getAsJsonObject("Temperature").getAsJsonObject("Maximum")), dayData.get(i).temperatureMax, EPS);
            }
        }
        // Every stored hour and day row belongs to one of the two places, so the table counts must
        // equal the sums of both files' arrays.
        assertEquals(hourRows, session.getDataHourDao().count());
        assertEquals(dayRows, session.getDataDayDao().count());
    }

    /** Where the services hold no place, the location request's error reply ends the load and nothing is stored. */
    @Test
    public void placeTheServicesDontHold() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Only starts the server; nothing is stored first, so both tables must still be empty at
        // the end.
        WeatherServices.start(context);
        AtomicReference<Object> result = new AtomicReference<>();
        // No location key, zero coordinates and the name Nowhere, which the server does not hold.
        Address nowhere = new Address(null, null, null, 0.0, 0.0, "Nowhere", false, null, null, null);
        // Success and error both go into the same reference, so the wait ends on either outcome;
        // the instanceof check then tells which one arrived.
        new WeatherTaskHolder(context).load(nowhere).subscribe(result::set, result::set);
        WeatherServices.await(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof Exception);
        // The failure message identifies the request by its number, and this check keys on that
        // text.
        assertTrue(result.get().toString().contains("request 7 failed"));
        DaoSession session = AppSession.getInstance().daoSession;
        assertTrue(session.getWeatherDao().loadAll().isEmpty());
        assertTrue(session.getAddressDao().loadAll().isEmpty());
    }

    /**
     * Reads Field.Metric.Value from a current-conditions object; throws if the field or its Metric
     * block is absent.
     */
    private static double metric(JsonObject current, String field) {
        return current.getAsJsonObject(field).getAsJsonObject("Metric").get("Value").getAsDouble();
    }

    /**
     * Converts to Celsius only when the unit is F: 68 F gives (68 - 32) / 1.8 = 20. Any other unit
     * passes the value through unchanged.
     */
    private static double celsius(JsonObject measure) {
        double value = measure.get("Value").getAsDouble();
        return "F".equals(measure.get("Unit").getAsString()) ? (value - 32) / 1.8 : value;
    }
}
