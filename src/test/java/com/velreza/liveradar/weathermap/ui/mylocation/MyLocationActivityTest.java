/*
 * Checks MyLocationActivity twice: once reached from the main screen's settings row and handing a
 * place back, and once opened alone to test the current-location switch. The first test stores two
 * places, opens the list for result with request code 1004, and swipes the first row away. It then
 * taps the remaining row and passes the activity's result back to MainActivity by hand. Rows exist
 * only after a layout pass, so MainScreen.layout runs before rows are read, both at the start and
 * again after the swipe.
 */
package com.velreza.liveradar.weathermap.ui.mylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.session.AppSession;
import binding.MyLocationBinding;
import testing.MainScreen;
import testing.WeatherServices;

@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    /**
     * Settings' my-locations row opens the kept places (the current location has its own row); a
     * swipe removes one; a tap puts the main screen on the place tapped.
     */
    @Test
    public void listsRemovesBySwipeAndReturnsAPlaceToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherServices.storeBoth(app);
        // An extra address with the ALDERHAVEN name is added; the list below still shows only two
        // rows, so this one stays out of it.
        AppSession.getInstance().daoSession.getAddressDao().insert(
                new Address(null, "900101", null, 49.1, -123.9, WeatherServices.ALDERHAVEN, true, null, null, null));
        ActivityController<MainActivity> mainController = MainScreen.open();
        MainActivity main = mainController.get();
        // The settings row labelled seventh starts the list for a result.
        MainScreen.settingsTab(main).binding.seventhLabel.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1004, opened.requestCode);

        // Built from the recorded intent, so the list gets exactly the extras that main sent.
        ActivityController<MyLocationActivity> controller = Robolectric.buildActivity(MyLocationActivity.class, opened.intent).setup();
        MyLocationActivity myLocations = controller.get();
        RecyclerView list = ((MyLocationBinding) myLocations.binding).recyclerView;
        MainScreen.layout(myLocations.getWindow().getDecorView());
        assertEquals(2, list.getChildCount());
        assertEquals(WeatherServices.ALDERHAVEN, ((TextView) list.getChildAt(0).findViewById(R.id.tv_location_name)).getText().toString());

        // Removal finishes asynchronously, so the test polls the adapter until one item is left.
        swipe(list, list.getChildAt(0));
        WeatherServices.await(() -> myLocations.locationAdapter.getItemCount() == 1);
        assertEquals(WeatherServices.BRIGHTWATER, myLocations.locationAdapter.items.get(0).getFormatted_address());

        // A second layout makes child 0 the remaining row rather than the removed one.
        MainScreen.layout(myLocations.getWindow().getDecorView());
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(myLocations).getResultCode());
        // Robolectric does not link the two activities, so the list's result is handed to main by
        // hand.
        shadowOf(main).receiveResult(opened.intent, shadowOf(myLocations).getResultCode(), shadowOf(myLocations).getResultIntent());
        assertEquals(WeatherServices.BRIGHTWATER, ((Address) main.addressList.get(main.currentAddressIndex)).getFormatted_address());
        controller.destroy();
        mainController.destroy();
    }

    /** The current location may be turned off only while a kept place is left to show. */
    @Test
    public void currentLocationTurnsOffOnlyWithAKeptPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyLocationActivity myLocations = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        Switch location = ((MyLocationBinding) myLocations.binding).locationSwitch;
        AppSettingsStore settings = new AppSettingsStore(app);
        // Unchecking is refused while no kept place exists: the switch springs back and the stored
        // setting stays enabled.
        location.setChecked(false);
        assertTrue(location.isChecked());
        assertTrue(settings.isCurrentLocationEnabled());

        // After one place is stored, a tap on the row turns the current location off in both the
        // switch and the settings.
        WeatherServices.store(app, WeatherServices.BRIGHTWATER, -41.35, 173.1);
        ((MyLocationBinding) myLocations.binding).clickLayout.performClick();
        assertFalse(location.isChecked());
        assertFalse(settings.isCurrentLocationEnabled());
    }

    /** A finger drawn across the row, from its middle to the right edge of the list. */
    private static void swipe(RecyclerView list, View row) {
        long down = SystemClock.uptimeMillis();
        // The vertical middle of the row, which all touch events keep.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves of 100 px each, one every 16 ms of looper time, take the finger from x = 10 to
        // x = 1010.
        for (int step = 1; step <= 10; step++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10 + step * 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1010, y, 0));
        // A full second of looper time lets the swipe animation and the removal run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
