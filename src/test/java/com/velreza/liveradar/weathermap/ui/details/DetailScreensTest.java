/*
 * Robolectric tests that build a main-screen card over Alderhaven's stored weather and click its
 * control. Each test checks that the click started the expected detail activity, then starts that
 * activity from the captured intent. They then read its header texts, list rows, chart entries or
 * pager pages. Setup stores the weather, builds MainActivity to host the cards and their activity
 * starts, and reads Alderhaven back. Unit choices go through the shared AppUnits field, which
 * choose saves, so cards and screens built afterwards see the same units.
 */
package com.velreza.liveradar.weathermap.ui.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.data.model.quality.AqiDetail;
import com.velreza.liveradar.weathermap.ui.details.aqi.QualityActivity;
import com.velreza.liveradar.weathermap.ui.details.current.CurrentActivity;
import com.velreza.liveradar.weathermap.ui.details.wind.WindActivity;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.binding.WeatherHeaderBinding;
import app.weather.cards.AirQualityCard;
import app.weather.util.WeatherUtils;
import app.weather.cards.CurrentConditionsCard;
import app.weather.cards.DailyForecastCard;
import app.weather.cards.WindCard;
import binding.WindBinding;
import bindings.AirQualityBinding;
import bindings.CurrentConditionsBinding;
import bindings.DailyForecastBinding;
import testing.WeatherServices;

/**
 * The detail screens, each started from the intent that the main screen's card (or list row) gives
 * it, showing Alderhaven's stored weather from the replacement server in the units chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    private Context context;
    private MainActivity main;
    private Weather weather;
    /**
     * JUnit makes a new test instance for each test, so every test starts from a default AppUnits
     * and only its own changes are saved.
     */
    private final AppUnits units = new AppUnits();

    @Before
    public void storeWeather() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // Runs before the activity is built and before the weather is read back, so both see what
        // it stored.
        WeatherServices.storeBoth(context);
        // Behind MainActivity's package check: the activity the cards live in.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every card in these tests is built from this object rather than from a fresh read of the
        // store.
        weather = new AppSettingsStore(context).getWeather(WeatherServices.ALDERHAVEN);
    }

    /**
     * Only temperature and wind speed change here, but the whole units object is saved, so a field
     * set earlier (such as pressure in the Fahrenheit test) is saved too.
     */
    private void choose(String temperature, String windSpeed) {
        units.temperature = temperature;
        units.windspeed = windSpeed;
        new AppSettingsStore(context).saveUnits(units);
    }

    /** Clicks the control and starts the activity that the click asked for, with its intent. */
    private <T extends Activity> T open(View control, Class<T> screen) {
        // The click only queues the start on main; the loop below waits for it to appear before
        // reading it.
        control.performClick();
        WeatherServices.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Unlike the peek above, this removes the intent from the queue, so a later open in the
        // same test sees only its own start.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the card made, so whatever extras the card put
        // on it reach the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<String> rows(RecyclerView list) {
        // Exact width, unbounded height: the list lays out its rows without being cut to a
        // screen's height, and its children exist only after this measure and layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The texts a row shows, joined by "=". */
    private static String texts(View view) {
        // A leaf TextView gives its text even when empty; the caller drops empty results.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        // The instanceof test in the condition makes a view that is neither TextView nor ViewGroup
        // yield an empty list, and so an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // Empty texts are skipped so an icon or blank label adds no separator: a row with
            // "Humidity", an ImageView and "62 %" gives "Humidity=62 %".
            if (!text.isEmpty()) texts.add(text);
        }
        return String.join("=", texts);
    }

    private static View page(ViewPager pager, int position) {
        // The adapter gives back the page's fragment for that position, and its view is read
        // directly; no tab is selected or swiped.
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void currentConditionsInFahrenheit() {
        // Set before choose, since choose is what saves the units, pressure included.
        units.pressure = UnitModel.Pressure.PRESSURE_HPA.getType();
        choose(UnitModel.Temperature.TEMPERATURE_F.getType(), UnitModel.WindSpeed.WIND_SPEED_MPH.getType());
        CurrentConditionsCard card = new CurrentConditionsCard(main, weather, units);
        // One hPa is one millibar; today's total liquid.
        assertEquals("1016 hPa", ((CurrentConditionsBinding) card.binding).pressureText.getText().toString());
        assertEquals("0.18 in", ((CurrentConditionsBinding) card.binding).precipitationText.getText().toString());
        CurrentActivity screen = open(((CurrentConditionsBinding) card.binding).cardLayout, CurrentActivity.class);
        // The header's fields hold other values than their names: condition holds the current
        // temperature, wind and humidity hold the day's low and high with a leading space, and
        // temperature holds the summary.
        WeatherHeaderBinding header = (WeatherHeaderBinding) screen.binding;
        // 18 °C now, 10 to 20 °C today (stored from 50 and 68 °F), the first hour's summary.
        assertEquals("64°F", header.condition.getText().toString());
        assertEquals(" 50°F", header.wind.getText().toString());
        assertEquals(" 68°F", header.humidity.getText().toString());
        assertEquals("Partly sunny", header.temperature.getText().toString());
        List<String> rows = rows(header.listView);
        // The current conditions, not the first hour's: 10 °C dew point, 8 mi, UV 4, 0.02 in in the past hour, 40 % cloud.
        assertEquals("Dew point=50 °F", rows.get(0));
        assertEquals("Visibility=13 km", rows.get(1));
        assertEquals("Wind direction=Southwest", rows.get(2));
        assertEquals("Humidity=62 %", rows.get(3));
        assertEquals("Pressure=1016 hPa", rows.get(4));
        assertEquals("UV index=4 (Moderate)", rows.get(5));
        assertEquals("Wind speed=10 mph", rows.get(6));
        // Row 7 is not checked.
        assertEquals("Precipitation=0.02 in", rows.get(8));
        assertEquals("Cloud cover=40 %", rows.get(9));
    }

    @Test
    public void windByDayWithTheChart() {
        // Celsius with mph, so the feels-like value below is in °C while wind speeds are in mph.
        choose(UnitModel.Temperature.TEMPERATURE_C.getType(), UnitModel.WindSpeed.WIND_SPEED_MPH.getType());
        WindCard card = new WindCard(main, weather, units);
        WindActivity screen = open(((WindBinding) card.binding).btnDetails, WindActivity.class);
        // The title is the string resource followed by the chosen wind unit in parentheses.
        assertEquals(screen.getString(R.string.windInfo) + " (mph)", text(screen, R.id.windTitleText));
        assertEquals("10 mph", text(screen, R.id.windSpeedText));
        assertEquals("17°C", text(screen, R.id.windFeelsLike));
        assertEquals("Southwest", text(screen, R.id.windDirectionText));
        assertEquals("SW", text(screen, R.id.compassDirectionText));
        // Each day row flattens to weekday, date and compass direction.
        assertEquals("[Mon=06/01=SW, Tue=06/02=SW, Wed=06/03=NW, Thu=06/04=SW, Fri=06/05=SW, Sat=06/06=SW, Sun=06/07=W, Mon=06/08=SW, Tue=06/09=SW, Wed=06/10=SW]", rows(screen.findViewById(R.id.windDayList)).toString());
        // One point a day, labelled with the day's wind in mph.
        LineChart chart = screen.findViewById(R.id.layout_chart);
        LineDataSet set = chart.getData().getDataSets().get(0);
        List<String> labels = new ArrayList<>();
        for (Entry entry : set.entries) {
            labels.add(set.valueFormatter.getFormattedValue(entry.getY()));
        }
        // The plotted Y values are not the labels: Tuesday's 16, the highest label, sits at 100
        // and Wednesday's 7, the lowest, sits at 0.
        assertEquals("[12, 16, 7, 9, 11, 13, 15, 9, 11, 13]", labels.toString());
        assertEquals(100f, set.entries.get(1).getY(), 0f);
        assertEquals(0f, set.entries.get(2).getY(), 0f);
    }

    @Test
    public void airQualityFromTheServer() {
        // Built without units, unlike the other cards.
        AirQualityCard card = new AirQualityCard(main, weather);
        QualityActivity screen = open(((AirQualityBinding) card.binding).detailsLayout, QualityActivity.class);
        // The air-quality screen fills in after its own load; the progress bar going away marks
        // that the values below are in place.
        WeatherServices.await(() -> screen.findViewById(R.id.qualityProgressBar).getVisibility() == View.GONE);
        assertEquals("38", text(screen, R.id.valueText));
        assertEquals(screen.getString(R.string.srv_aqi_good), text(screen, R.id.labelText));
        assertEquals("[PM2.5=38, PM10=14, SO2=2, NO2=9, O3=22, CO=3]", rows(screen.findViewById(R.id.qualityList)).toString());
        // Each reading is coloured by its own pollutant's levels: SO2 155 and NO2 120 are in the second, O3 150 in the first.
        AqiDetail detail = new AqiDetail();
        detail.so2Value = 155;
        detail.no2Value = 120;
        detail.o3Value = 150;
        // The other readings stay at the default zero, so PM2.5, PM10 and CO fall in the first
        // level.
        screen.showAirQuality(detail);
        RecyclerView list = screen.findViewById(R.id.qualityList);
        // Laid out again so the list's children reflect the new reading before their colours are
        // read.
        rows(list);
        // One level per row, in list order PM2.5, PM10, SO2, NO2, O3, CO: 0 for the first, 1 for
        // the second.
        int[] levels = {0, 0, 1, 1, 0, 0};
        for (int i = 0; i < levels.length; i++) {
            // The level maps to 1 or 51 (0*50+1, 1*50+1), a value inside the first or second band
            // of getAqiColor, and that colour is compared with the value text's colour.
            assertEquals(WeatherUtils.getAqiColor(screen, levels[i] * 50 + 1), ((TextView) list.getChildAt(i).findViewById(android.R.id.text2)).getCurrentTextColor());
        }
    }

    @Test
    public void dailyAndHourlyDetails() {
        choose(UnitModel.Temperature.TEMPERATURE_C.getType(), UnitModel.WindSpeed.WIND_SPEED_KM.getType());
        DailyForecastCard card = new DailyForecastCard(main, weather, units);
        DetailsActivity daily = open(((DailyForecastBinding) card.binding).container, DetailsActivity.class);
        TabLayout tabs = daily.findViewById(R.id.tabLayout);
        // Ten tabs, one per forecast day, with the first labelled by its weekday.
        assertEquals(10, tabs.getTabCount());
        assertEquals("Mon", tabs.getTabAt(0).getText().toString());
        ViewPager pager = daily.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        View day = page(pager, 0);
        assertEquals("10° / 20°", ((TextView) day.findViewById(R.id.temperatureText)).getText().toString());
        assertEquals("Partly sunny w/ showers", ((TextView) day.findViewById(R.id.summaryText)).getText().toString());
        List<String> dayRows = rows(day.findViewById(R.id.detailsList));
        // The day's total liquid and relative humidity.
        assertEquals("Precipitation=0.18 in", dayRows.get(0));
        assertEquals("Humidity=73 %", dayRows.get(1));
        // 12 mph × 1.609 ≈ 19.3 km/h, shown rounded as 19.
        assertEquals("Wind=19 km/h", dayRows.get(3));

        // A row of the hourly list opens its own hour.
        main.openDetails(1, WeatherServices.ALDERHAVEN, "KEY_HOURLY_DETAILS");
        DetailsActivity hourly = Robolectric.buildActivity(DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The screen moves its pager to the position passed (1) after setup, so the page is read
        // only once that has happened.
        WeatherServices.await(() -> ((ViewPager) hourly.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        assertEquals(hourly.getString(R.string.hourly), text(hourly, R.id.detailsTitleText));
        assertEquals(24, ((TabLayout) hourly.findViewById(R.id.tabLayout)).getTabCount());
        // The second hour: 64 °F, mostly cloudy, 12 mph.
        View hour = page(hourly.findViewById(R.id.viewPager), 1);
        // 64 °F is (64 − 32) × 5 / 9 ≈ 17.8 °C, shown as 18°.
        assertEquals("18°", ((TextView) hour.findViewById(R.id.temperatureText)).getText().toString());
        assertEquals("Mostly cloudy", ((TextView) hour.findViewById(R.id.summaryText)).getText().toString());
        assertEquals("Wind=19 km/h", rows(hour.findViewById(R.id.detailsList)).get(3));
    }
}
