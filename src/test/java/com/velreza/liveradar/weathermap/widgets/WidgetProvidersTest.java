/*
 * Robolectric tests that create the app's home-screen widgets through ShadowAppWidgetManager and
 * read each widget's views by id. Setup stores weather for two places. A test then marks one place
 * as the current location through the address DAO and sends the providers a new update to see the
 * widgets switch places. The helpers cover the ways an update can arrive: widget creation, a
 * direct onReceive call, or a broadcast routed to one provider. Each helper idles the main looper
 * afterwards so work posted by the update has run before the views are read. The list services are
 * checked through their RemoteViewsFactory, whose rows are applied to real views.
 */
package com.velreza.liveradar.weathermap.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.address.AddressDao;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;
import com.velreza.liveradar.weathermap.widgets.adapter.WidgetDailyService;
import com.velreza.liveradar.weathermap.widgets.adapter.WidgetH1DailyService;
import com.velreza.liveradar.weathermap.widgets.adapter.WidgetHourlyService;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderDailyH14x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Hourly4x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Hourly4x3;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Info4x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderInfoH1_4x4;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_1x2_a;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_1x2_b;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_3x3;
import com.velreza.liveradar.weathermap.widgets.view.Widget_Info_SS_4x2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.session.AppSession;
import app.ui.callbacks.WeatherWidgetProvider;
import prefs.PreferencesHelper;
import testing.WeatherServices;

/**
 * The nine home-screen widgets as the launcher shows them: each provider's update fills its
 * views from the stored weather of its place, and the list services give the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {
    private Application app;
    /**
     * Shadow of the application's widget manager: it creates widgets, binds ids to providers and
     * holds each widget's current view.
     */
    private ShadowAppWidgetManager widgets;
    private Weather alderhaven;
    private Weather brightwater;

    @Before
    public void storeBothPlaces() throws Exception {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Each place is stored with its coordinates, and the returned Weather is what the widgets
        // are expected to show for it.
        alderhaven = WeatherServices.store(app, WeatherServices.ALDERHAVEN, 49.1, -123.9);
        brightwater = WeatherServices.store(app, WeatherServices.BRIGHTWATER, -41.35, 173.1);
    }

    @Test
    public void streetStyleWidgetsShowTheirPlace() throws Exception {
        Class<?>[] providers = {Widget_Info_SS_1x2_a.class, Widget_Info_SS_1x2_b.class, Widget_Info_SS_3x3.class, Widget_Info_SS_4x2.class};
        int[] ids = createAll(providers);
        for (int id : ids) {
            // The street-style widgets append "°" to the temperature text.
            assertShows(id, R.id.tvAddress, R.id.tvTemp, alderhaven, "°");
        }
        // The current location found at Brightwater: the widgets without a place of their own
        // follow the first listed address.
        makeCurrentLocation(WeatherServices.BRIGHTWATER);
        // Marking a new current location changes nothing shown until the providers get another
        // update.
        updateAll(ids);
        for (int id : ids) {
            assertShows(id, R.id.tvAddress, R.id.tvTemp, brightwater, "°");
        }
    }

    @Test
    public void h1WidgetsShowTheFirstListedPlace() throws Exception {
        Class<?>[] providers = {WidgetProviderH1Hourly4x2.class, WidgetProviderH1Hourly4x3.class, WidgetProviderH1Info4x2.class, WidgetProviderInfoH1_4x4.class};
        int[] ids = createAll(providers);
        // Created apart from the others, with its layout given explicitly, because its temperature
        // text has a different form and it is updated separately below.
        int daily = widgets.createWidget(WidgetProviderDailyH14x2.class, R.layout.appwidget_h14x2_layout);
        // Parallel arrays indexed like ids: the 4x4 info widget uses the street-style view ids,
        // the other three share txtAddress and txtCurrTemperature.
        int[] addressIds = {R.id.txtAddress, R.id.txtAddress, R.id.txtAddress, R.id.tvAddress};
        int[] tempIds = {R.id.txtCurrTemperature, R.id.txtCurrTemperature, R.id.txtCurrTemperature, R.id.tvTemp};
        for (int i = 0; i < ids.length; i++) {
            // These widgets show the bare rounded number, with no degree sign.
            assertShows(ids[i], addressIds[i], tempIds[i], alderhaven, "");
        }
        assertEquals(temperature(alderhaven) + "°C - " + WeatherServices.ALDERHAVEN, text(daily, R.id.txtCurrTemperature));
        // The past hour's precipitation.
        assertEquals("0.02 in", text(ids[3], R.id.tvRain));
        DataDay today = alderhaven.getDaily().getData().get(0);
        // Today's low and high, each rounded, joined as "min°C / max°C".
        assertEquals(Math.round(today.getTemperatureMin()) + "°C / " + Math.round(today.getTemperatureMax()) + "°C",
                text(ids[0], R.id.txtOtherTempLast));

        makeCurrentLocation(WeatherServices.BRIGHTWATER);
        updateAll(ids);
        // The daily widget needs its own update, since it is not among ids.
        updateAll(new int[]{daily});
        for (int i = 0; i < ids.length; i++) {
            assertShows(ids[i], addressIds[i], tempIds[i], brightwater, "");
        }
        assertEquals(temperature(brightwater) + "°C - " + WeatherServices.BRIGHTWATER, text(daily, R.id.txtCurrTemperature));
    }

    @Test
    public void h1WidgetsWithoutAPlaceOpenTheSearch() throws Exception {
        // Current location is off and the only places are located ones, so there is no saved place.
        makeCurrentLocation(WeatherServices.ALDERHAVEN);
        makeCurrentLocation(WeatherServices.BRIGHTWATER);
        // Turned off after both places are marked, so neither located place counts as a saved
        // place.
        PreferencesHelper.getInstance().putBoolean("KEY_CURRENT_LOCATION", false);
        for (int id : createAll(new Class<?>[]{WidgetProviderH1Hourly4x2.class, WidgetProviderH1Hourly4x3.class, WidgetProviderH1Info4x2.class, WidgetProviderDailyH14x2.class})) {
            // Each click is checked at once; getNextStartedActivity removes the intent it returns,
            // so every provider's click is checked on its own start.
            widgets.getViewFor(id).findViewById(R.id.openApp).performClick();
            assertEquals(SearchLocationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        int info = createAll(new Class<?>[]{WidgetProviderInfoH1_4x4.class})[0];
        // The 4x4 info widget shows a no-location text instead of opening the search.
        assertEquals(app.getString(R.string.no_location), text(info, R.id.tvAddress));
    }

    @Test
    public void oneUpdateFillsEachOfItsWidgets() {
        // The first of two widgets was set to no place: it asks for one, the second shows the first listed place.
        PreferencesHelper.getInstance().putString("WIDGET_ID_1", "{\"WIDGET_LOCATION\": \"" + app.getString(R.string.widget_no_address) + "\"}");
        int[] ids = widgets.createWidgets(Widget_Info_SS_4x2.class, R.layout.widget_ss_4x2, 2);
        // Idled for a span of time, not just until the queue is empty, so delayed work from both
        // updates has run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Checks that the first widget really got id 1, the id the preference key above names.
        assertEquals(1, ids[0]);
        assertShows(ids[1], R.id.tvAddress, R.id.tvTemp, alderhaven, "°");
        widgets.getViewFor(ids[0]).findViewById(R.id.widgetEmptyRoot).performClick();
        assertEquals(SearchLocationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listServicesGiveOneRowPerHourOrDay() {
        List<DataHour> hours = alderhaven.getHourly().getData();
        RemoteViewsService.RemoteViewsFactory hourly = factory(WidgetHourlyService.class);
        // The hourly list shows the first six hours, the daily list the first seven days.
        assertEquals(6, hourly.getCount());
        for (int i = 0; i < hourly.getCount(); i++) {
            // apply inflates the RemoteViews into a real view so its texts can be read.
            View row = hourly.getViewAt(i).apply(app, null);
            assertEquals(Math.round(hours.get(i).getTemperature()) + "°", text(row, R.id.hourly_temp_reading));
        }

        List<DataDay> days = alderhaven.getDaily().getData();
        RemoteViewsService.RemoteViewsFactory daily = factory(WidgetDailyService.class);
        assertEquals(7, daily.getCount());
        for (int i = 0; i < daily.getCount(); i++) {
            View row = daily.getViewAt(i).apply(app, null);
            assertEquals(Math.round(days.get(i).getTemperatureMax()) + "°", text(row, R.id.max_daily_temp));
            assertEquals(Math.round(days.get(i).getTemperatureMin()) + "°", text(row, R.id.min_daily_temp));
        }

        // Its row count is not asserted; each row shows the day's low over the high, separated by
        // a newline.
        RemoteViewsService.RemoteViewsFactory h1Daily = factory(WidgetH1DailyService.class);
        for (int i = 0; i < h1Daily.getCount(); i++) {
            View row = h1Daily.getViewAt(i).apply(app, null);
            assertEquals(Math.round(days.get(i).getTemperatureMin()) + "°C\n" + Math.round(days.get(i).getTemperatureMax()) + "°C",
                    text(row, R.id.horizontal_minmax_temp));
        }
    }

    @Test
    public void refreshReloadsTheWidget() throws Exception {
        // A fixed id, bound by place rather than created by the shadow manager.
        int id = 5;
        place(app, widgets, id, Widget_Info_SS_4x2.class);
        assertShows(id, R.id.tvAddress, R.id.tvTemp, alderhaven, "°");
        makeCurrentLocation(WeatherServices.BRIGHTWATER);
        // ln2 acts as the refresh control; its click makes the provider reload the widget.
        widgets.getViewFor(id).findViewById(R.id.ln2).performClick();
        ShadowLooper.idleMainLooper();
        assertShows(id, R.id.tvAddress, R.id.tvTemp, brightwater, "°");
        // After the reload the progress layout is hidden again.
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.layout_progress).getVisibility());
    }

    /** A widget placed on the home screen: bound to its provider, which gets the first update. */
    public static void place(Application app, ShadowAppWidgetManager widgets, int id, Class<?> provider) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        // Binds the id to the provider so the manager can find the widget's provider and its
        // views.
        widgets.putWidgetInfo(id, info);
        onlyProviderOf(app, provider);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // The broadcast is delivered only once the main looper runs.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A phone gives the app's update broadcast, which names the widget's provider, to that
     * provider alone; Robolectric gives it to every receiver whose filter takes the action.
     */
    private static void onlyProviderOf(Application app, Class<?> provider) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // Matched by package prefix, so only the app's widget providers are removed and other
            // receivers keep getting their broadcasts.
            if (wrapper.getBroadcastReceiver().getClass().getName().startsWith("com.velreza.liveradar.weathermap.widgets.view.")
                    && wrapper.getBroadcastReceiver().getClass() != provider) {
                app.unregisterReceiver(wrapper.getBroadcastReceiver());
            }
        }
    }

    private RemoteViewsService.RemoteViewsFactory factory(Class<? extends RemoteViewsService> service) {
        // The service builds its factory from this intent, as the system passes it when a widget
        // binds the list.
        Intent intent = new Intent(app, service).putExtra(AppWidgetManager.ACTION_APPWIDGET_BIND, 1);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(service).onGetViewFactory(intent);
        // Called here as the system would before asking for a count or a row; getCount and
        // getViewAt come after it.
        factory.onCreate();
        return factory;
    }

    private int[] createAll(Class<?>[] providers) throws Exception {
        int[] ids = new int[providers.length];
        for (int i = 0; i < providers.length; i++) {
            // asSubclass throws ClassCastException for a class that does not extend
            // WeatherWidgetProvider.
            Class<? extends WeatherWidgetProvider> provider = providers[i].asSubclass(WeatherWidgetProvider.class);
            // A throwaway instance, made only to ask for its layout id; it needs a public
            // no-argument constructor, which is why the method throws Exception.
            ids[i] = widgets.createWidget(provider, provider.newInstance().getLayoutId());
        }
        // Idled once after all are created, so the first update of each widget has run before its
        // views are read.
        ShadowLooper.idleMainLooper();
        return ids;
    }

    /** The update that the system hands to each widget's provider. */
    private void updateAll(int[] ids) {
        for (int id : ids) {
            // Handed straight to the bound provider's onReceive, so no broadcast routing or
            // receiver filtering is involved.
            widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        }
        ShadowLooper.idleMainLooper();
    }

    /** The place becomes the current location, listed first, stored as TaskCallable stores a located place. */
    public static void makeCurrentLocation(String name) {
        AddressDao dao = AppSession.getInstance().daoSession.getAddressDao();
        // Each stored address whose formatted address equals the name is marked; flags already set
        // on other addresses are not cleared, so two calls leave both places marked.
        for (Address address : dao.loadAll()) {
            if (name.equals(address.getFormatted_address())) {
                address.isCurrentAddress = true;
                dao.insertOrReplace(address);
            }
        }
    }

    private void assertShows(int id, int addressId, int temperatureId, Weather weather, String degree) {
        assertEquals(weather.getAddressFormatted(), text(id, addressId));
        assertEquals(temperature(weather) + degree, text(id, temperatureId));
    }

    private static long temperature(Weather weather) {
        // Math.round rounds half up: 17.5 gives 18 and −2.5 gives −2.
        return Math.round(weather.getCurrently().getTemperature());
    }

    private String text(int widgetId, int viewId) {
        return text(widgets.getViewFor(widgetId), viewId);
    }

    private static String text(View view, int viewId) {
        // A view that is missing or not a TextView makes the assertion fail with an exception
        // instead of a mismatch.
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }
}
