/*
 * Runs a Robolectric test that opens the main screen over stored weather, shows the hourly
 * forecast dialog the way the settings switch does, and waits until the dialog has bound its
 * weather. It then checks the summary row against the first stored hour and the current
 * conditions. It also checks that tapping the first card saves the daily-notification preference
 * and removes the dialog. The tag passed to show is the same one the final wait looks up.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferencesHelper;
import testing.WeatherServices;

/** The daily notification's dialog, as the settings tab's switch opens it on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HourlyForecastDialogTest {

    @Test
    public void showsTheFirstHourAndTurnsTheNotificationOn() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WeatherServices.storeBoth(context);
        // setup() drives the activity through create, start and resume at once, so the weather
        // stored just before it is already in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the settings switch shows it (the settings tab itself is not driven here).
        HourlyForecastDialog dialog = new HourlyForecastDialog();
        // An empty Bundle is set, not none, so the dialog sees non-null arguments.
        dialog.setArguments(new Bundle());
        dialog.show(main.getSupportFragmentManager(), "fragment_fsi");
        // show only commits a fragment transaction; the binding and the weather arrive later, so
        // the test polls for both before asserting anything.
        WeatherServices.await(() -> dialog.binding != null && dialog.weather != null);
        // Alderhaven's first hour: 66 °F, partly sunny, 10 % rain; feels like 17 °C now.
        assertEquals(WeatherServices.ALDERHAVEN, dialog.binding.summaryRow.addressText.getText().toString());
        // 66 °F is (66 − 32) × 5 / 9 ≈ 18.9 °C, shown as 19°, so the dialog converts to Celsius
        // and rounds. Likewise the wind below is 10 mph × 1.609 ≈ 16.09, shown as 16 km/h.
        assertEquals("19°", dialog.binding.summaryRow.temperatureText.getText().toString());
        // The feels-like value at the end of the title comes from the current conditions, not from
        // the first hour.
        assertTrue(dialog.binding.summaryRow.titleText.getText().toString().endsWith(" 17°C"));
        // contains is used because the label has other text around the 10%.
        assertTrue(dialog.binding.summaryRow.precipLabel.getText().toString().contains("10%"));
        assertEquals(24, dialog.binding.summaryRow.hourlyList.getAdapter().getItemCount());
        // The wind now, 10 mph, in the default km/h.
        assertEquals(main.getString(R.string.wind) + " 16km/h", dialog.binding.summaryRow.windText.getText().toString());

        // performClick runs the card's listener synchronously, so the preference can be read on
        // the next line.
        dialog.binding.firstCard.performClick();
        assertTrue(PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_DAILY_NOTIFICATION", false));
        // Dismissal also goes through a fragment transaction, so the test waits for the tag to
        // disappear instead of checking at once.
        WeatherServices.await(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_fsi") == null);
    }
}
