/*
 * Follows the Settings tab's themes row into ThemeWidgetsActivity and checks its widget and
 * icon-set pages. The main screen is opened over stored weather, and the row's click is captured
 * as an intent. The themes activity is built from that intent, and its pages are found through its
 * fragment manager after each layout pass. Picking the second icon set is checked twice: in the
 * stored preference, and in the drawable that a CurrentWeatherItem built afterwards shows. The
 * main activity is destroyed at the end.
 */
package com.velreza.liveradar.weathermap.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.binding.CurrentWeatherBinding;
import app.binding.IconSetFragmentBinding;
import app.weather.cards.CurrentWeatherItem;
import app.widget2.WidgetListFragment;
import prefs.PreferencesHelper;
import testing.MainScreen;
import testing.WeatherServices;
import ui.iconset.IconSetFragment;
import widget.config.WidgetConfigs;

@RunWith(RobolectricTestRunner.class)
public class ThemeWidgetsActivityTest {

    /** Settings' themes row: the widget previews are listed, and the icon set chosen draws the weather icons. */
    @Test
    public void iconSetChosenDrawsTheWeatherIcons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Weather weather = WeatherServices.store(app, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        ActivityController<MainActivity> mainController = MainScreen.open();
        MainActivity main = mainController.get();
        // The click only records a start. The themes activity is then built from that same intent
        // so its extras arrive.
        MainScreen.settingsTab(main).binding.eighthLabel.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        ThemeWidgetsActivity themes = Robolectric.buildActivity(ThemeWidgetsActivity.class, opened).setup().get();
        assertEquals(3, themes.binding.tabLayout.getTabCount());
        // The layout pass makes the view pager attach its current page's fragment, so shown can
        // find it.
        MainScreen.layout(themes.getWindow().getDecorView());
        // Nine widget previews are expected on the first page.
        assertEquals(9, shown(themes, WidgetListFragment.class).adapter.getItemCount());

        // Page 2 is the icon-set page, and the layout pass after moving there attaches its
        // fragment.
        themes.binding.viewPager.setCurrentItem(2);
        MainScreen.layout(themes.getWindow().getDecorView());
        IconSetFragmentBinding iconSets = (IconSetFragmentBinding) shown(themes, IconSetFragment.class).binding;
        iconSets.rb2.performClick();
        assertTrue(iconSets.rb2.isChecked());
        // The second radio button is stored as 1, so the stored index counts from zero.
        assertEquals(1, PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_TYPE_ICONSET", 0));

        // Built after the choice is stored, so the icon it picks must come from the second set.
        CurrentWeatherItem item = new CurrentWeatherItem(main, weather, new AppSettingsStore(app).getAppUnits());
        // getCreatedFromResId gives the resource id the drawable was loaded from, which is then
        // looked for in WidgetConfigs.iconSetTwo.
        int icon = shadowOf(((CurrentWeatherBinding) item.binding).currentWeatherIcon.getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.asList(WidgetConfigs.iconSetTwo).contains(icon));
        mainController.destroy();
    }

    /**
     * Only the activity's top-level fragments are searched, and finding none fails the test.
     */
    private static <T extends Fragment> T shown(ThemeWidgetsActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
