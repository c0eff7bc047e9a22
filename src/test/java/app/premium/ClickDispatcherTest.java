/*
 * Drives the click handlers of the weather cards, the wind details toolbar and the language step
 * under Robolectric, and checks each one by the Intent it starts, the screen it finishes or the
 * preferences and locale it leaves. The card tests share one flow. openMain builds the main screen
 * and stores a place. A card is built on that activity and weather, and a view in its binding is
 * clicked. nextStarted then drains the main looper before reading the start the shadow recorded.
 * The language tests instead build their own language screen through languageStep and read the
 * shared preferences singleton.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.AdManager;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.details.DetailsActivity;
import com.velreza.liveradar.weathermap.ui.details.current.CurrentActivity;
import com.velreza.liveradar.weathermap.ui.details.wind.WindActivity;
import com.velreza.liveradar.weathermap.lan.ChangeLanguageActivity;
import com.velreza.liveradar.weathermap.lan.view.LanguageFragment;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import app.binding.DailyItemViewHolder;
import app.binding.DetailHeaderBinding;
import app.ui.base.ViewBindingHolder;
import app.weather.cards.CurrentConditionsCard;
import app.weather.cards.DailyForecastCard;
import app.weather.cards.WindCard;
import binding.WindBinding;
import bindings.CurrentConditionsBinding;
import bindings.DailyForecastBinding;
import prefs.PreferencesHelper;
import testing.WeatherServices;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {

    /** The main screen, behind its package check (which finishes it here), with a stored place. */
    private MainActivity main;
    /**
     * Weather stored for the ALDERHAVEN place and passed to every card a test builds; each intent
     * checked below carries that same place name.
     */
    private Weather weather;

    /**
     * Must run before any card is built, since both fields start null and every card constructor
     * takes them.
     */
    private void openMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        weather = WeatherServices.store(main, WeatherServices.ALDERHAVEN, 49.1, -123.9);
    }

    /**
     * Idles the main looper first because a start may come from a posted callback, such as the ad
     * popup closing. Returns null when nothing was started, and each call consumes the intent it
     * returns, so the next call sees only later starts.
     */
    private Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The card, the card again behind the popup, and a row button must all land on the same
     * details screen with the same place and the daily tag, so they share this check.
     */
    private void assertDailyDetails(Intent intent) {
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WeatherServices.ALDERHAVEN, intent.getStringExtra("KEY_ADDRESS_NAME"));
        assertEquals("KEY_DAILY_DETAILS", intent.getStringExtra("KEY_TAG_DETAILS"));
    }

    /**
     * The daily card (kind 12) and its rows (kind 10) open the daily details: at once without an
     * ad manager, and once the ad popup closes with the one the main screen sets up.
     */
    @Test
    public void dailyCardAndRowsOpenTheDailyDetailsWithOrWithoutThePopup() throws Exception {
        openMain();
        // No ad manager is set on main yet, so this click is the direct path.
        DailyForecastCard card = new DailyForecastCard(main, weather, new AppUnits());
        ((DailyForecastBinding) card.binding).container.performClick();
        assertDailyDetails(nextStarted());

        // The card is rebuilt after the manager is set, and the same looper idle in nextStarted
        // lets the popup path reach its start.
        main.adManager = new AdManager(main, main.getLifecycle());
        card = new DailyForecastCard(main, weather, new AppUnits());
        ((DailyForecastBinding) card.binding).container.performClick();
        assertDailyDetails(nextStarted());
        // The row comes from the card's own adapter rather than a laid-out list: creating and
        // binding position 0 by hand wires the row's details button without a layout pass.
        RecyclerView.ViewHolder row = card.adapter.createViewHolder(((DailyForecastBinding) card.binding).dailyList,
                card.adapter.getItemViewType(0));
        card.adapter.bindViewHolder(row, 0);
        ((DailyItemViewHolder) ((ViewBindingHolder) row).binding).detailsButton.performClick();
        assertDailyDetails(nextStarted());
    }

    /** The current and wind cards (kinds 13, 16) open their details for the place, none without weather. */
    @Test
    public void currentAndWindCardsOpenTheirDetailsOnlyWithWeather() throws Exception {
        openMain();
        CurrentConditionsCard current = new CurrentConditionsCard(main, weather, new AppUnits());
        ((CurrentConditionsBinding) current.binding).cardLayout.performClick();
        Intent intent = nextStarted();
        assertEquals(CurrentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WeatherServices.ALDERHAVEN, intent.getStringExtra("KEY_ADDRESS_NAME"));

        WindCard wind = new WindCard(main, weather, new AppUnits());
        ((WindBinding) wind.binding).btnDetails.performClick();
        intent = nextStarted();
        assertEquals(WindActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WeatherServices.ALDERHAVEN, intent.getStringExtra("KEY_ADDRESS_NAME"));

        // Weather is cleared after both cards are built, so the check is on the click itself: two
        // clicks and one idle must yield no started activity at all.
        current.weather = null;
        wind.weather = null;
        ((CurrentConditionsBinding) current.binding).cardLayout.performClick();
        ((WindBinding) wind.binding).btnDetails.performClick();
        assertNull(nextStarted());
    }

    /** Back on the wind details (kind 22) closes the screen once the ad popup closes (CallbackHub). */
    @Test
    public void windDetailsBackClosesThroughThePopup() throws Exception {
        openMain();
        // The wind details screen is opened with only the place-name extra, the same extra the
        // wind card's intent carried above.
        Intent open = new Intent(main, WindActivity.class).putExtra("KEY_ADDRESS_NAME", WeatherServices.ALDERHAVEN);
        WindActivity wind = Robolectric.buildActivity(WindActivity.class, open).setup().get();
        Toolbar toolbar = ((DetailHeaderBinding) wind.binding).toolbar;
        // The navigation button has no id to look up here, so every ImageButton child of the
        // toolbar is clicked, whatever its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Finishing waits for the popup callback, so isFinishing is read only after the looper
        // drains.
        ShadowLooper.idleMainLooper();
        assertTrue(wind.isFinishing());
    }

    /**
     * Each call builds a fresh language screen and returns the fragment its nav host shows first,
     * with the host looked up by raw resource id.
     */
    private LanguageFragment languageStep() {
        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(2131297081);
        return (LanguageFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Done on the language step (kind 27) stores the chosen language in its three forms and
     * applies its locale, region and script included, before the flow goes on.
     */
    @Test
    public void languageDoneStoresAndAppliesTheChosenLanguage() {
        LanguageFragment step = languageStep();
        // Setting selectedPosition directly picks a row without clicking the list.
        step.languageAdapter.selectedPosition = 3;
        step.binding.card.performClick();
        // The three stored forms are a lowercase code, the list position, and a hyphenated code
        // with an upper-case region, so position 3 gives pt-br, 3 and pt-BR.
        SharedPreferences preferences = PreferencesHelper.getInstance().sharedPreferences;
        assertEquals("pt-br", preferences.getString("KEY_LANGUAGE_ACCURATE", null));
        assertEquals(3, preferences.getInt("KEY_SELECTED_LANGUAGE_POSITION", 0));
        assertEquals("pt-BR", preferences.getString("com.velreza.liveradar.weathermapLANGUAGE_SELECTED", null));
        assertEquals(new Locale("pt", "BR"), step.context.getResources().getConfiguration().getLocales().get(0));
        // The move to the permission step is posted, so the destination is read only after the
        // looper drains.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.permissionFragment,
                Navigation.findNavController(step.activity3, 2131297081).getCurrentDestination().getId());

        // A second language screen writes to the same preferences object, so its values overwrite
        // the first. Position 6 checks that the tw region yields Locale.TRADITIONAL_CHINESE, which
        // is zh_TW.
        step = languageStep();
        step.languageAdapter.selectedPosition = 6;
        step.binding.card.performClick();
        assertEquals("zh-tw", preferences.getString("KEY_LANGUAGE_ACCURATE", null));
        assertEquals(Locale.TRADITIONAL_CHINESE, step.context.getResources().getConfiguration().getLocales().get(0));
    }
}
