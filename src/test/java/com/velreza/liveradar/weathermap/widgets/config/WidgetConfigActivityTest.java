/*
 * Drives the widget configuration screen in Robolectric along two routes: opened by the launcher's
 * configure intent for a widget already placed, and opened from the theme screen's widget list
 * before a widget is pinned. Both routes first store a place through the local weather server.
 * They then pick a second place with pickBrightwaterInSearch, set the seek bar and confirm with
 * the title text. Finally they read the widget's rendered views through text. The first place must
 * be stored before any widget is placed, because the widget's address is checked right after
 * placing.
 */
package com.velreza.liveradar.weathermap.widgets.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velreza.liveradar.weathermap.widgets.WidgetProvidersTest.place;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.theme.ThemeWidgetsActivity;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_4x2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import app.binding.SeekBarBinding;
import app.binding.AlertListBinding;
import app.widget2.WidgetListFragment;
import testing.WeatherServices;

/**
 * Configuring a placed widget, as the launcher opens the configuration screen for it: the place
 * picked through the search and the background transparency are stored, and the widget shows
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigActivityTest {

    @Test
    public void configuringAWidgetChangesWhatItShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Alderhaven is the only stored place at this point, so the newly placed widget can only
        // show it.
        WeatherServices.store(app, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // One id ties the placed widget, the configure intent, the result intent and the view
        // lookups together.
        int id = 7;
        place(app, widgets, id, Widget_Info_SS_4x2.class);
        assertEquals(WeatherServices.ALDERHAVEN, text(widgets, id, R.id.tvAddress));

        // The launcher's configure intent carries the widget id as an extra, and the result
        // checked at the end must return the same id.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(new ComponentName(app, WidgetConfigActivity.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // setup() runs create, start and resume, so the binding and its views exist before they
        // are read.
        WidgetConfigActivity activity = Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup().get();
        // The config screen's fields as the assertions use them: maxLabel shows the place and
        // opens the search, seekBar sets the transparency, minLabel shows it as a percentage, and
        // titleText confirms.
        SeekBarBinding binding = (SeekBarBinding) activity.binding;
        // Before anything is picked, the label shows the place the widget already has.
        assertEquals(WeatherServices.ALDERHAVEN, binding.maxLabel.getText().toString());

        ShadowActivity screen = shadowOf(activity);
        pickBrightwaterInSearch(app, activity);

        // The progress reaches the widget unscaled: 40 here becomes an image alpha of 40 below,
        // not 40% of 255.
        binding.seekBar.setProgress(40);
        assertEquals("40%", binding.minLabel.getText().toString());

        binding.titleText.performClick();
        // Runs the work the confirmation posted, so the widget update and the finish are done
        // before the assertions.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        // The default of 0 makes the assertion fail if the result intent carries no id.
        assertEquals(id, screen.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals(WeatherServices.BRIGHTWATER, text(widgets, id, R.id.tvAddress));
        assertEquals(40, ((ImageView) widgets.getViewFor(id).findViewById(R.id.bgAlpha)).getImageAlpha());
    }

    @Test
    public void configuringAWidgetPinnedFromTheAppChangesWhatItShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherServices.store(app, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Robolectric reports widget pinning as unsupported until told otherwise, and this test
        // follows the pinning route.
        widgets.setRequestPinAppWidgetSupported(true);

        // The widget list of the theme screen opens it for its fourth widget, the 4x2 one.
        ThemeWidgetsActivity themes = Robolectric.buildActivity(ThemeWidgetsActivity.class).setup().get();
        WidgetListFragment widgetList = null;
        // The last matching fragment wins. If none matches, widgetList stays null and the binding
        // read below throws.
        for (Fragment fragment : themes.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WidgetListFragment) {
                widgetList = (WidgetListFragment) fragment;
            }
        }
        // Lets the list bind its items before one is looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView list = ((AlertListBinding) widgetList.binding).listView;
        // Position 3 is the fourth item. Scrolling first makes sure its view holder exists,
        // because findViewHolderForAdapterPosition returns null for positions that are not laid
        // out.
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Takes the intent the list click started off the queue, so it is read exactly once.
        Intent inApp = shadowOf(themes).getNextStartedActivity();
        assertEquals(WidgetConfigActivity.class.getName(), inApp.getComponent().getClassName());
        // The screen is built from the exact intent the list sent, not from a launcher configure
        // intent.
        WidgetConfigActivity activity = Robolectric.buildActivity(WidgetConfigActivity.class, inApp).setup().get();
        SeekBarBinding binding = (SeekBarBinding) activity.binding;
        pickBrightwaterInSearch(app, activity);
        binding.seekBar.setProgress(60);
        assertEquals("60%", binding.minLabel.getText().toString());
        binding.titleText.performClick();
        // No widget exists yet, so only the finish is checked here. The choices must wait for the
        // widget placed next.
        assertTrue(activity.isFinishing());

        // The launcher places the pinned widget.
        place(app, widgets, 9, Widget_Info_SS_4x2.class);
        assertEquals(WeatherServices.BRIGHTWATER, text(widgets, 9, R.id.tvAddress));
        assertEquals(60, ((ImageView) widgets.getViewFor(9).findViewById(R.id.bgAlpha)).getImageAlpha());
    }

    /** The place: the search opens, Brightwater is added there, and the search returns. */
    private static void pickBrightwaterInSearch(Application app, WidgetConfigActivity activity) throws Exception {
        SeekBarBinding binding = (SeekBarBinding) activity.binding;
        binding.maxLabel.performClick();
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult search = screen.getNextStartedActivityForResult();
        assertEquals(SearchLocationActivity.class.getName(), search.intent.getComponent().getClassName());
        WeatherServices.store(app, WeatherServices.BRIGHTWATER, -41.35, 173.1);
        // Passing the started intent back lets Robolectric match the result to the request code
        // the activity used.
        screen.receiveResult(search.intent, Activity.RESULT_OK, null);
        assertEquals(WeatherServices.BRIGHTWATER, binding.maxLabel.getText().toString());
    }

    /**
     * Reads a text view from the widget's remote views as ShadowAppWidgetManager renders them for
     * that id.
     */
    private static String text(ShadowAppWidgetManager widgets, int id, int viewId) {
        return ((TextView) widgets.getViewFor(id).findViewById(viewId)).getText().toString();
    }
}
