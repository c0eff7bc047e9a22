/*
 * Drives the radar tab under Robolectric against a local test server, checking the map camera and
 * marker, the tile URLs the overlays request, the layer switch, the frame player, and the storm
 * overlay with its info dialog. openRadarTab stores the addresses, sets the forecast radar layer
 * in preferences, opens the tab through setTabsData, and waits for the map, radar view and marker,
 * which arrive asynchronously. Each test then acts on the fragment and reads the overlays, markers
 * and camera target that the map exposes as plain fields.
 */
package app.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlay;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.radar2.RadarOptionsFragment;
import prefs.PreferencesHelper;
import provider.RadarTileProvider;
import radarlayer.RadarLayer;
import testing.WeatherServices;
import weather.storm.ui.StormInfoDialog;

/**
 * The radar tab as the main screen sets it up (behind MainActivity's package check, through its
 * setTabsData): the map on the selected address, the layers, the frame player and the storms,
 * from the replacement server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarFragmentTest {
    /**
     * Base URL of the local server that every expected tile URL starts with.
     */
    private String server;
    private RadarFragment fragment;
    private GoogleMap map;

    @Before
    public void openRadarTab() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        server = WeatherServices.start(context);
        WeatherServices.storeBoth(context);
        // Set before the activity opens so the forecast radar is the starting layer; the layer
        // test later replaces it with tempFcst.
        PreferencesHelper.getInstance().putString("RADAR_NOAA", "RADAR_FORECAST");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.setTabsData("TAG_RADAR", new AppSettingsStore(context).getAddresses());
        // All three objects are filled in asynchronously, so each is polled for before the fields
        // are copied.
        WeatherServices.await(() -> activity.radarFragment != null && activity.radarFragment.map != null
                && activity.radarFragment.radarView != null && activity.radarFragment.marker != null);
        fragment = activity.radarFragment;
        map = fragment.map;
    }

    @Test
    public void opensOnTheSelectedAddressWithTheNewestFrame() throws Exception {
        assertEquals(WeatherServices.ALDERHAVEN, fragment.address.getFormatted_address());
        assertEquals(WeatherServices.ALDERHAVEN, fragment.marker.getTitle());
        // The camera target must match the address to within 1e-6 degrees, which tolerates float
        // rounding.
        assertEquals(fragment.address.latitude, map.target.latitude, 1e-6);
        assertEquals(fragment.address.longitude, map.target.longitude, 1e-6);
        // series.json: radarFcst run 1780324200 with three forecast times; the first is shown.
        assertTrue(Arrays.equals(new long[]{1780327800, 1780331400, 1780335000}, fragment.radarView.frameTimes));
        assertEquals(1, map.tileOverlays.size());
        // The URL carries the run as ts, the first forecast time as fts, and the tile's x, y and
        // zoom in that order, so getTileUrl(3, 5, 4) yields xyz=3:5:4.
        assertEquals(server + "/api.weather.com/v3/TileServer/tile/radarFcst?ts=1780324200&fts=1780327800&xyz=3:5:4&apiKey=YOUR_API_KEY",
                ((RadarTileProvider) map.tileOverlays.get(0).provider).getTileUrl(3, 5, 4).toString());
    }

    @Test
    public void listsTheLayersAndSwitchesTheLayer() {
        // The search button opens the layer options in the bottom frame. The options view and its
        // rows both appear only after layout, hence the two waits.
        fragment.binding.searchButton.performClick();
        WeatherServices.await(() -> fragment.binding.bottomFrame.getChildCount() > 0);
        RadarOptionsFragment options = (RadarOptionsFragment) fragment.binding.bottomFrame.getChildAt(0);
        RecyclerView list = (RecyclerView) options.getChildAt(0);
        WeatherServices.await(() -> list.getChildCount() > 1);
        // Seven layers are listed. The second row is the one whose click stores tempFcst, and its
        // title comes from a raw string id.
        assertEquals(7, list.getAdapter().getItemCount());
        TextView second = list.getChildAt(1).findViewById(R.id.txtLayer);
        assertEquals(fragment.getString(2131886581), second.getText().toString());

        // Kept so the test can prove the switch removes the old overlay rather than stacking a
        // second one.
        TileOverlay radarOverlay = map.tileOverlays.get(0);
        list.getChildAt(1).performClick();
        assertEquals("tempFcst", PreferencesHelper.getInstance().sharedPreferences.getString("RADAR_NOAA", ""));
        assertEquals(RadarLayer.TEMPERATURE_FORECAST.iconRes,
                org.robolectric.Shadows.shadowOf(fragment.binding.searchButton.getDrawable()).getCreatedFromResId());
        // The new layer has its own run and two forecast times, so the frame times and the URL's
        // ts and fts all change together. The options panel is hidden with INVISIBLE, not removed.
        assertTrue(Arrays.equals(new long[]{1780326000, 1780333200}, fragment.radarView.frameTimes));
        assertTrue(!map.tileOverlays.contains(radarOverlay));
        assertEquals(1, map.tileOverlays.size());
        assertTrue(((RadarTileProvider) map.tileOverlays.get(0).provider).getTileUrl(0, 0, 1).toString()
                .contains("/tile/tempFcst?ts=1780322400&fts=1780326000&"));
        assertEquals(View.INVISIBLE, fragment.binding.bottomFrame.getVisibility());
    }

    @Test
    public void playerStepsThroughTheServersFrames() {
        // The first click starts playback and the player loads every frame; the second click, once
        // loading is done, pauses it.
        fragment.radarView.playPauseIcon.performClick();
        assertTrue(fragment.radarView.playing);
        WeatherServices.await(() -> fragment.radarView.loaded);
        fragment.radarView.playPauseIcon.performClick();
        // Each frame got its overlay; the last one asked for the third forecast time.
        assertEquals(3, fragment.presenter.overlayCache.size());
        TileOverlay last = (TileOverlay) fragment.presenter.overlayCache.get(2);
        assertTrue(((RadarTileProvider) last.provider).getTileUrl(0, 0, 1).toString().contains("&fts=1780335000&"));
        // Pausing also sets the fragment's paused flag and shows the status line.
        assertTrue(fragment.paused);
        assertEquals(View.VISIBLE, fragment.radarView.statusText.getVisibility());
        // Under the bar, the time of the frame the bar stands on.
        long shown = fragment.radarView.frameTimes[fragment.radarView.seekBar.getProgress()];
        // Frame times are in seconds, so they are multiplied by 1000 for Date, and the expected
        // text uses the test's default locale.
        assertEquals(new SimpleDateFormat("EEE HH:mm", Locale.getDefault()).format(new Date(shown * 1000)),
                fragment.radarView.statusText.getText().toString());
    }

    @Test
    public void showsTheServersStormWithItsInfoDialog() {
        // The icon toggles storms: this first click draws them, and the second click further down
        // removes them.
        fragment.binding.iconImage.performClick();
        // Only the polyline is waited on; the polygon and the path markers are expected to be
        // present by then.
        WeatherServices.await(() -> map.polylines.size() == 1);
        assertEquals(1, map.polygons.size());
        // The storm's two path points, besides the address marker.
        assertEquals(3, map.markers.size());
        // Index 0 is the address marker, already present from setup, so index 1 is the storm's
        // first path point.
        Marker point = map.markers.get(1);
        assertEquals("Kestrel", point.getTitle());
        assertEquals(16.2, point.getPosition().latitude, 1e-9);

        // Centring the camera on the point and sending ACTION_UP at the map view's centre makes
        // the tap land on that marker, which opens the dialog under its tag.
        map.moveCamera(CameraUpdateFactory.newLatLng(point.getPosition()));
        View surface = fragment.mapFragment.getView();
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                surface.getWidth() / 2f, surface.getHeight() / 2f, 0));
        WeatherServices.await(() -> fragment.getChildFragmentManager().findFragmentByTag("StormInfoDialog") != null);
        StormInfoDialog dialog = (StormInfoDialog) fragment.getChildFragmentManager().findFragmentByTag("StormInfoDialog");
        // The dialog's binding is set only once its view is created, after the fragment is added,
        // so it is polled for separately.
        WeatherServices.await(() -> dialog.binding != null);
        assertEquals("Kestrel", ((TextView) dialog.binding.nameText).getText().toString());
        assertEquals("HU", ((TextView) dialog.binding.typeText).getText().toString());
        assertEquals("WNW, 12.0 miles/hour", ((TextView) dialog.binding.movementText).getText().toString());
        assertEquals("85.0 miles/hour", ((TextView) dialog.binding.maxSpeedText).getText().toString());
        // The forecast time as the storm's place gives it.
        assertEquals("Mon, 1 Jun 2026 12:00:00", ((TextView) dialog.binding.timeText).getText().toString());
        // The position is shown in degrees, minutes and seconds with hemisphere letters, so
        // latitude 16.2 becomes 16°12'0"N.
        assertEquals("16\u00b012'0\"N 108\u00b024'0\"W", ((TextView) dialog.binding.positionText).getText().toString());
        assertNotNull(dialog.getDialog());

        // The second click removes the path, leaving only the address marker.
        fragment.binding.iconImage.performClick();
        assertEquals(0, map.polylines.size());
        assertEquals(1, map.markers.size());
    }
}
