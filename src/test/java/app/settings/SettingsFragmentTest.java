/*
 * Drives the main screen's settings tab through its rows and toggles and checks what each leaves
 * behind. Unit choices go into AppSettingsStore and onto a current-conditions card; notification
 * flags go into shared preferences along with their WorkManager jobs; the chosen language goes
 * into preferences and the activity's locale. The tests also check the intents the store rows
 * start and the visibility or text of the privacy and version rows. Each test opens the screen
 * with MainScreen.open and reaches the fragment through MainScreen.settingsTab. Two helpers find a
 * toggle option by its label and ask whether a unique work is waiting.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.core.support.baselib.PrefManager;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.customviews.toggle.widgets.ToggleSwitch;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import app.binding.SettingsBinding;
import app.ui.language.LanguageDialogFragment;
import app.weather.cards.CurrentConditionsCard;
import bindings.CurrentConditionsBinding;
import language.LanguageProvider;
import prefs.PreferencesHelper;
import testing.MainScreen;
import testing.WeatherServices;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** Units picked on the settings tab are stored and shown on the current conditions of a place. */
    @Test
    public void unitsPickedChangeTheCurrentConditions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stored Weather is kept so the card below can be built on it directly.
        Weather weather = WeatherServices.store(app, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        ActivityController<MainActivity> controller = MainScreen.open();
        MainActivity main = controller.get();
        SettingsFragment settings = MainScreen.settingsTab(main);
        // Each pick clicks the option whose text equals the label exactly, so these strings must
        // match the toggle texts, degree sign included.
        pick(settings.binding.toggle2, "°F");
        pick(settings.binding.toggle1, "mph");
        pick(settings.binding.toggle4, "inHg");
        pick(settings.binding.toggle3, "mi");

        AppUnits units = new AppSettingsStore(app).getAppUnits();
        assertEquals("mi", units.distance);
        // The card is built here from the stored units rather than read off the main screen, so it
        // shows what the stored AppUnits alone produce.
        CurrentConditionsCard card = new CurrentConditionsCard(main, weather, units);
        CurrentConditionsBinding shown = (CurrentConditionsBinding) card.binding;
        // For the Alderhaven data the temperature is a bare whole number with its unit in a
        // separate view, wind has one decimal, and pressure is a whole number.
        assertEquals("66", shown.temperatureText.getText().toString());
        assertEquals("°F", shown.unitText.getText().toString());
        assertEquals("10.0 mph", shown.windSpeedText.getText().toString());
        assertEquals("30 inHg", shown.pressureText.getText().toString());
        controller.destroy();
    }

    /**
     * Each notification row flips its switch, which stores its flag and schedules or cancels its
     * work; a reopened settings tab shows what was stored. A time picked is stored and shown.
     */
    @Test
    public void notificationSwitchesAndTimesAreStoredAndShownAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = MainScreen.open();
        MainActivity main = controller.get();
        SettingsFragment settings = MainScreen.settingsTab(main);
        SettingsBinding binding = settings.binding;
        // After these three rows are clicked, all three flags read false; row5 is clicked again
        // below to turn its flag back on.
        binding.row5.performClick();
        binding.row6.performClick();
        binding.row7.performClick();
        SharedPreferences prefs = PreferencesHelper.getInstance().sharedPreferences;
        // Each default passed to getBoolean is the opposite of the value expected, so a flag that
        // was never written fails the check instead of passing by default.
        assertFalse(prefs.getBoolean("KEY_PRECIPITATION_NOTIFICATION", true));
        assertFalse(prefs.getBoolean("KEY_TEMPERATURE_NOTIFICATION", true));
        assertFalse(prefs.getBoolean("IS_WEATHER_NEWS", true));
        // With the precipitation flag off, no WORK_PRECIPITATION entry is ENQUEUED; clicking row5
        // again stores true and enqueues it again.
        assertFalse(enqueued(app, "WORK_PRECIPITATION"));
        binding.row5.performClick();
        assertTrue(prefs.getBoolean("KEY_PRECIPITATION_NOTIFICATION", false));
        assertTrue(enqueued(app, "WORK_PRECIPITATION"));

        binding.row2.performClick();
        // The picker is shown through the child fragment manager; idling the main looper lets that
        // transaction run so the fragment can be found by its tag.
        ShadowLooper.idleMainLooper();
        TimePickerDialog picker = (TimePickerDialog) settings.getChildFragmentManager().findFragmentByTag("TAG_DATETIME_FRAGMENT");
        // OK is pressed without changing the picker, so the time stored is the one it opened on,
        // shown as "06:00", and the morning work gets scheduled.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("06:00", binding.fifthLabel.getText().toString());
        assertTrue(enqueued(app, "WORK_MORNING"));

        // Opening the tab again builds a new binding, so these switches show what was read back
        // from storage rather than state kept in the old views.
        SettingsBinding reopened = MainScreen.settingsTab(main).binding;
        assertFalse(reopened.switch5.isChecked());
        assertFalse(reopened.switch2.isChecked());
        assertTrue(reopened.switch4.isChecked());
        assertTrue(reopened.switch1.isChecked());
        assertEquals("06:00", reopened.fifthLabel.getText().toString());

        reopened.row3.performClick();
        // With the daily flag off, row2, which opened the time picker, stops taking clicks and the
        // morning work is no longer enqueued.
        assertFalse(prefs.getBoolean("KEY_DAILY_NOTIFICATION", true));
        assertFalse(reopened.row2.isClickable());
        assertFalse(enqueued(app, "WORK_MORNING"));
        controller.destroy();
    }

    /** The language row lists the languages; the one confirmed is stored and applied to the main screen. */
    @Test
    public void languageRowStoresAndAppliesTheLanguageConfirmed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = MainScreen.open();
        MainActivity main = controller.get();
        SettingsFragment settings = MainScreen.settingsTab(main);
        settings.binding.firstLabel.performClick();
        ShadowLooper.idleMainLooper();
        LanguageDialogFragment dialog = (LanguageDialogFragment) settings.getChildFragmentManager().findFragmentByTag("fragment_menu_name");
        RecyclerView list = dialog.binding.recyclerView;
        // The dialog's views are laid out by hand so the RecyclerView creates its row views;
        // without this, getChildAt(3) has no child to click.
        MainScreen.layout(list.getRootView());
        assertEquals(LanguageProvider.getLanguages(app), dialog.adapter.items);
        // The fourth row on screen is picked, and its stored position is 3 with code pt-br. Child
        // index and adapter position agree only while the list starts at its top.
        list.getChildAt(3).performClick();
        dialog.binding.textConfirm.performClick();

        SharedPreferences prefs = PreferencesHelper.getInstance().sharedPreferences;
        assertEquals("pt-br", prefs.getString("KEY_LANGUAGE_ACCURATE", null));
        assertEquals(3, prefs.getInt("KEY_SELECTED_LANGUAGE_POSITION", 0));
        // The first locale of the activity's configuration shows the choice was applied to the
        // running screen, not just stored.
        assertEquals(new Locale("pt", "BR"), main.getResources().getConfiguration().getLocales().get(0));
        controller.destroy();
    }

    /** Rate opens the app's store page; more apps the developer's, named by the remote config once it has one. */
    @Test
    public void storeRowsOpenTheStorePages() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = MainScreen.open();
        MainActivity main = controller.get();
        SettingsBinding binding = MainScreen.settingsTab(main).binding;
        binding.label10.performClick();
        // getNextStartedActivity hands back and removes the next started intent, so each check
        // reads the one the click just before it started.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        binding.sixthLabel.performClick();
        // With no "uapps" stored, the developer page uses the name shown here. Once a JSON with a
        // store field is stored under that key, the same row uses that field as the id.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", shadowOf(app).getNextStartedActivity().getDataString());
        PrefManager.getInstance(app).storeString("uapps", "{\"store\":\"Weather+Works\"}");
        binding.sixthLabel.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Weather+Works", shadowOf(app).getNextStartedActivity().getDataString());
        controller.destroy();
    }

    /** The privacy options row is offered only where the consent manager requires them, not here. */
    @Test
    public void privacyRowOnlyWhereRequired() {
        ActivityController<MainActivity> controller = MainScreen.open();
        assertEquals(View.GONE, MainScreen.settingsTab(controller.get()).binding.label9.getVisibility());
    }

    @Test
    public void versionRowShowsTheAppVersion() {
        ActivityController<MainActivity> controller = MainScreen.open();
        assertEquals("1.0", MainScreen.settingsTab(controller.get()).binding.label13.getText().toString());
        controller.destroy();
    }

    /**
     * Asks WorkManager for the unique work of that name and blocks on the returned future. It
     * returns true if any entry is ENQUEUED, and false when there is none or all are in another
     * state such as RUNNING or CANCELLED.
     */
    private static boolean enqueued(Application app, String name) throws Exception {
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks the text view of the toggle option whose label equals the given one; the first match
     * wins. A label with no match fails the test with an AssertionError naming it.
     */
    private static void pick(ToggleSwitch toggle, String label) {
        LinearLayout toggles = toggle.getToggleSwitchesContainer();
        for (int i = 0; i < toggles.getChildCount(); i++) {
            View text = toggles.getChildAt(i).findViewById(R.id.switchTextView);
            if (label.equals(((android.widget.TextView) text).getText().toString())) {
                text.performClick();
                return;
            }
        }
        throw new AssertionError("no toggle " + label);
    }
}
