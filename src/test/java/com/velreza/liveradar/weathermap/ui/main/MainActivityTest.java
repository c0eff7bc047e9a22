/*
 * Drives MainActivity under Robolectric against the two places that WeatherServices.storeBoth
 * stores, and checks the current, hourly, daily, settings and radar tabs for each place.
 * openMainScreen wires the activity in a fixed order: presenter, ad manager and view model first,
 * then setupViewPager, then reloadAddresses(0) to fill the pager. Each test then moves the pager
 * or clicks a bottom-bar button and calls settle so the delayed page selection runs. It reads
 * pages back through page, which looks fragments up by the tag FragmentStateAdapter gives them,
 * and through texts and clickRow, which turn shown views and started intents into plain values.
 */
package com.velreza.liveradar.weathermap.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.core.adslib.sdk.AdManager;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.data.model.weather.WeatherDao;
import com.velreza.liveradar.weathermap.ui.details.DetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.ExitAppDialog;
import app.radar.RadarFragment;
import app.session.AppSession;
import app.settings.SettingsFragment;
import app.weather.address.DailyFragment;
import app.weather.address.HourlyFragment;
import app.weather.ui.WeatherFragment;
import app.weather.util.WeatherUtils;
import mainui.MainPresenter;
import mainui.SettingsViewModel;
import testing.WeatherServices;

/**
 * The main screen with the two places of the replacement server stored. The package check at the
 * top of setupViews finishes the activity under this package; each test then sets up behind it
 * what setupViews would (presenter, ad manager, view model, address pager, address list).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so close can destroy the activity after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openMainScreen() throws Exception {
        // The places must be in the database before the activity is built, so that reloadAddresses
        // finds both of them.
        WeatherServices.storeBoth(ApplicationProvider.getApplicationContext());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // A null presenter proves setupViews returned before wiring anything, so every field set
        // below starts out unset.
        assertTrue("the package check finishes the activity", activity.isFinishing());
        assertNull(activity.presenter);

        activity.presenter = new MainPresenter(activity);
        // The presenter is registered with the activity and also with the default EventBus, so
        // events posted on that bus reach it.
        activity.presenter.register(activity);
        EventBus.getDefault().register(activity.presenter);
        activity.adManager = new AdManager(activity, activity.getLifecycle());
        activity.viewModel = new ViewModelProvider(activity).get(SettingsViewModel.class);
        // The pager is built before the places are loaded, so reloadAddresses has an adapter to
        // fill.
        activity.setupViewPager();
        activity.presenter.reloadAddresses(0);
        // Lets the pages and tabs made by the reload attach before any test reads them.
        settle();
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void currentTabShowsEachAddressWeather() {
        // One page and one tab per stored place, in stored order.
        assertEquals(2, activity.pagerAdapter.getItemCount());
        assertEquals(List.of(WeatherServices.ALDERHAVEN, WeatherServices.BRIGHTWATER), texts(activity.binding.tabLayout));
        List<String> first = texts(page(0, WeatherFragment.class));
        // Humidity of the current conditions, the first hour of the hourly card, today on the daily card.
        assertTrue(first.toString(), first.contains("62 %") && first.contains("19°") && first.contains("20°"));

        // Passing false switches the page at once; settle then runs the delayed selection, which
        // updates currentAddressIndex.
        activity.binding.viewPager.setCurrentItem(1, false);
        settle();
        assertEquals(1, activity.currentAddressIndex);
        // Switching pages leaves the tab titles and their order unchanged.
        assertEquals(List.of(WeatherServices.ALDERHAVEN, WeatherServices.BRIGHTWATER), texts(activity.binding.tabLayout));
        List<String> second = texts(page(1, WeatherFragment.class));
        assertTrue(second.toString(), second.contains("81 %") && second.contains("06°") && second.contains("12°"));
    }

    @Test
    public void pageOfOutdatedWeatherFetchesItAgain() {
        WeatherDao weathers = AppSession.getInstance().daoSession.getWeatherDao();
        Weather stored = activity.presenter.database.getWeather(WeatherServices.BRIGHTWATER);
        // 3 * 60 * 60 * 1000 = 10,800,000 ms, so the stored update time moves three hours into the
        // past, and the write-back makes the page see it as outdated.
        stored.updatedTime -= 3 * 60 * 60 * 1000;
        weathers.insertOrReplace(stored);

        activity.binding.viewPager.setCurrentItem(1, false);
        settle();
        // The refetch finishes asynchronously, so this polls until a newer updatedTime is stored;
        // the following settle lets the page redraw with it.
        WeatherServices.await(() -> activity.presenter.database.getWeather(WeatherServices.BRIGHTWATER).updatedTime > stored.updatedTime);
        settle();
        assertFalse(WeatherUtils.isWeatherOutdated(activity.presenter.database.getWeather(WeatherServices.BRIGHTWATER)));
        assertTrue(texts(page(1, WeatherFragment.class)).contains("81 %"));
    }

    @Test
    public void hourlyTabListsEachAddressHours() {
        // The hourly button sets selectedTab to 1 and swaps every page for an HourlyFragment.
        activity.binding.content.hourlyBg.performClick();
        settle();
        assertEquals(1, activity.selectedTab);
        RecyclerView list = page(0, HourlyFragment.class).findViewById(R.id.recycler_view);
        // 24 hours under two day headers.
        assertEquals(26, list.getAdapter().getItemCount());
        List<String> first = texts(list);
        assertTrue(first.toString(), first.contains("Mon, Jun 01") && first.contains("09:00 AM") && first.contains("19°")
                && first.contains("11:00 AM") && first.contains("15°"));
        // The first hour of the second day opens the hourly details at that hour (the 16th).
        assertEquals(16, clickRow(list, 17, "KEY_HOURLY_DETAILS") + 1);

        activity.binding.viewPager.setCurrentItem(1, false);
        settle();
        List<String> second = texts(page(1, HourlyFragment.class));
        assertTrue(second.toString(), second.contains("06:00 PM") && second.contains("06°"));
    }

    @Test
    public void dailyTabListsEachAddressDays() {
        // The daily button sets selectedTab to 3.
        activity.binding.content.dailyBg.performClick();
        settle();
        assertEquals(3, activity.selectedTab);
        RecyclerView list = page(0, DailyFragment.class).findViewById(R.id.recycler_view);
        // Ten days and, without a purchase, the ad row.
        assertEquals(11, list.getAdapter().getItemCount());
        List<String> first = texts(list);
        assertTrue(first.toString(), first.contains("10° / 20°") && first.contains("8° / 18°"));
        // The row after the ad row opens the daily details at the fifth day.
        assertEquals(4, clickRow(list, 5, "KEY_DAILY_DETAILS"));

        activity.binding.viewPager.setCurrentItem(1, false);
        settle();
        List<String> second = texts(page(1, DailyFragment.class));
        assertTrue(second.toString(), second.contains("2° / 12°") && second.contains("Sunny"));
    }

    @Test
    public void bottomNavigationSwitchesTabsAndKeepsTheAddress() {
        activity.binding.viewPager.setCurrentItem(1, false);
        settle();

        // Settings replaces the per-place pages with a single page and hides the right panel.
        activity.binding.content.settingsBg.performClick();
        settle();
        assertEquals(4, activity.selectedTab);
        assertEquals("one settings page", 1, activity.pagerAdapter.getItemCount());
        page(0, SettingsFragment.class);
        assertEquals(View.GONE, activity.binding.rightPanel.getVisibility());

        activity.binding.content.radarBg.performClick();
        settle();
        // The radar tab brings back one page per place, and the pager is still on the second place
        // chosen before settings.
        assertEquals(2, activity.selectedTab);
        page(1, RadarFragment.class);
        assertTrue("the radar opens its menu", activity.menuOpen);
        assertEquals(View.GONE, activity.binding.content.navBar.getVisibility());
        // Back first closes the radar menu; no exit dialog yet.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse(activity.menuOpen);
        assertEquals(View.VISIBLE, activity.binding.content.navBar.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ExitAppDialog.class.getSimpleName()));

        // Back in the current tab, the pager is still on item 1, so the chosen place survived two
        // tab switches.
        activity.binding.content.currentlyBg.performClick();
        settle();
        assertEquals(0, activity.selectedTab);
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertTrue(texts(page(1, WeatherFragment.class)).contains("81 %"));
    }

    /** Clicks the list's row at position and gives the place that the details it opens show. */
    private int clickRow(RecyclerView list, int position, String details) {
        // Scrolling first makes sure the row is bound; findViewHolderForAdapterPosition returns
        // null for a position that has no bound holder.
        list.scrollToPosition(position);
        settle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A day row takes clicks on its card, an hour row as a whole.
        View card = row.findViewById(R.id.forecast_card);
        (card != null ? card : row).performClick();
        settle();
        // Skips the permission requests that the start of the screen made.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        while (opened.getComponent() == null) {
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(DetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(WeatherServices.ALDERHAVEN, opened.getStringExtra("KEY_ADDRESS_NAME"));
        assertEquals(details, opened.getStringExtra("KEY_TAG_DETAILS"));
        // -1 comes back when the extra is missing, which then fails the caller's expected value.
        return opened.getIntExtra("KEY_POSITION_DETAILS", -1);
    }

    /** The page at position, checked to be of the given kind. */
    private View page(int position, Class<? extends Fragment> kind) {
        // FragmentStateAdapter tags each page's fragment as "f" followed by its item id.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.pagerAdapter.getItemId(position));
        assertTrue(String.valueOf(fragment), kind.isInstance(fragment));
        return fragment.requireView();
    }

    /** The texts that the shown views under root hold. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view adds nothing, and neither do its children, so hidden cards
        // never match an expected text.
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView) {
            // Trimmed so that labels with padding spaces compare equal to the expected strings.
            texts.add(((TextView) root).getText().toString().trim());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Runs the main looper past the pager's delayed page selection (500 ms). */
    private static void settle() {
        // 600 ms covers the 500 ms delay with 100 ms to spare, and advances the clock only that
        // far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
