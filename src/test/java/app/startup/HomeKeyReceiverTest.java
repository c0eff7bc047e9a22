/*
 * Sends the system's close-dialogs broadcast with a reason extra to the running application and
 * reads back the latest toast. Only the homekey reason while offline produces a message, and the
 * message text switches once the app-open flag is set. The @After method clears that static flag
 * so later tests start with it off.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.StartScreens.setOnline;

import android.app.Application;
import android.content.Intent;

import com.core.adslib.sdk.openbeta.AppOpenConfig;
import com.velreza.liveradar.weathermap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home key, heard by the receiver that the application registers when it starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeKeyReceiverTest {

    @After
    public void noAppOpenAd() {
        // The test sets this static flag to true near its end, so it must be cleared here or the
        // next test in the same process would see the splash variant of the message.
        AppOpenConfig.setIsAppOpenShowed(false);
    }

    @Test
    public void homeKeyWhileOfflineTellsTheUserThereIsNoConnection() {
        Application app = RuntimeEnvironment.getApplication();
        setOnline(app, true);
        assertNull("online", toastAfter(app, "homekey"));

        setOnline(app, false);
        assertNull("another reason", toastAfter(app, "recentapps"));
        assertEquals(app.getString(R.string.no_internet_connection), toastAfter(app, "homekey"));

        AppOpenConfig.setIsAppOpenShowed(true);
        assertEquals(app.getString(R.string.no_internet_connection_splash), toastAfter(app, "homekey"));
    }

    /**
     * Resets the toast record first, so a null result means this broadcast showed nothing rather
     * than reading an older toast. Delivery is queued on the main looper, so the looper is idled
     * before reading.
     */
    private static String toastAfter(Application app, String reason) {
        ShadowToast.reset();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }
}
