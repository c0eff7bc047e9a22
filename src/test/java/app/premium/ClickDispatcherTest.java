package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.AdManager;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.details.DetailsActivity;
import com.velreza.liveradar.weathermap.ui.details.current.CurrentActivity;
import com.velreza.liveradar.weathermap.ui.details.wind.WindActivity;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.binding.DailyItemViewHolder;
import app.ui.base.ViewBindingHolder;
import app.weather.cards.CurrentConditionsCard;
import app.weather.cards.DailyForecastCard;
import app.weather.cards.WindCard;
import binding.WindBinding;
import bindings.CurrentConditionsBinding;
import bindings.DailyForecastBinding;
import testing.WeatherServices;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {

    /** The main screen, behind its package check (which finishes it here), with a stored place. */
    private MainActivity main;
    private Weather weather;

    private void openMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        weather = WeatherServices.store(main, WeatherServices.ALDERHAVEN, 49.1, -123.9);
    }

    private Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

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
        DailyForecastCard card = new DailyForecastCard(main, weather, new AppUnits());
        ((DailyForecastBinding) card.binding).container.performClick();
        assertDailyDetails(nextStarted());

        main.adManager = new AdManager(main, main.getLifecycle());
        card = new DailyForecastCard(main, weather, new AppUnits());
        ((DailyForecastBinding) card.binding).container.performClick();
        assertDailyDetails(nextStarted());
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

        current.weather = null;
        wind.weather = null;
        ((CurrentConditionsBinding) current.binding).cardLayout.performClick();
        ((WindBinding) wind.binding).btnDetails.performClick();
        assertNull(nextStarted());
    }
}
