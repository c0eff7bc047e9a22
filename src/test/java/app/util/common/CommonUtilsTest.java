/*
 * Stores a place's weather through the test services, derives its UTC offset from the stored
 * record and passes the first hour and the first day through CommonUtils's formatters. formatDate
 * takes the offset in milliseconds and the instant in milliseconds, so hour times, which are in
 * seconds, are multiplied by 1000. getShortWeekdayName takes the day time unscaled, together with
 * a zone name.
 */
package app.util.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.weather.util.WeatherUtils;
import testing.WeatherServices;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /**
     * Hours and days of a stored place show in its own zone, as the cards, widgets and detail
     * screens format them: first hour 16:00 UTC and first day 07:00 UTC on Monday 1 June 2026, in
     * Alderhaven (UTC-7).
     */
    @Test
    public void timesAndWeekdaysShowInThePlacesOwnZone() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Weather weather = WeatherServices.store(context, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        // For UTC-7 this is -7 × 3,600,000 = -25,200,000 ms; 16:00 UTC shifted by that gives the
        // 09:00 expected below.
        int offset = WeatherUtils.getUtcOffsetMillis(weather);
        DataHour hour = weather.getHourly().getData().get(0);
        assertEquals("09:00 AM", CommonUtils.formatDate(offset, hour.getTime() * 1000L, "hh:mm a"));
        assertEquals("09:00", CommonUtils.formatDate(offset, hour.getTime() * 1000L, "HH:mm"));
        assertEquals("01/06", CommonUtils.formatDate(offset, hour.getTime() * 1000L, "dd/MM"));
        // A pattern the formatter refuses gives an empty text.
        assertEquals("", CommonUtils.formatDate(offset, hour.getTime() * 1000L, "qq"));

        DataDay day = weather.getDaily().getData().get(0);
        // 07:00 UTC Monday minus 7 hours is 00:00 Monday in the place's zone, so it stays Monday.
        // Honolulu at UTC-10 gives 21:00 on Sunday.
        assertEquals("Mon", CommonUtils.getShortWeekdayName(day.getTime(), weather.getTimezone(), context));
        // The same instant is still Sunday in Honolulu; an unknown zone counts as GMT.
        assertEquals("Sun", CommonUtils.getShortWeekdayName(day.getTime(), "Pacific/Honolulu", context));
        // At GMT the instant is 07:00 Monday, so an unrecognised zone name yields the same weekday
        // as UTC.
        assertEquals("Mon", CommonUtils.getShortWeekdayName(day.getTime(), "Nowhere/Else", context));
    }
}
