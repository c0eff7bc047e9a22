/*
 * Helpers for the start of the app and its screens. runSplash launches the real launcher activity
 * from the package manager's launch intent and waits for it to hand over to another screen.
 * setOnline gives or takes away internet capability on Robolectric's active network. shownStep
 * finds the current destination of a navigation host. runSplash depends on WeatherServices.await
 * to keep the main looper moving while the splash works.
 */
package testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Test support: the program's start as the launcher runs it, the step a navigation host shows, and
 * the phone's connection.
 */
public final class StartScreens {
    private StartScreens() {
    }

    /** Starts the launcher activity from the launch intent and runs it until it starts the next screen. */
    public static Intent runSplash(Application app) throws ClassNotFoundException {
        // A phone has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b86");
        // Returns null if the manifest has no launcher entry, and the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is loaded by name, so the helper works whichever activity the
        // manifest names.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // A one-element array lets the lambda keep what it polled.
        Intent[] next = new Intent[1];
        // Polls the application's queue of started activities for up to 10 s, running the main
        // looper between polls.
        WeatherServices.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the splash went nowhere", next[0]);
        // The splash must have finished itself as well as started the next screen.
        assertTrue(splash.isFinishing());
        return next[0];
    }

    /** Robolectric's phone has no internet connection until one is given. */
    public static void setOnline(Context context, boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = null;
        // When offline, capabilities stays null, so the active network reports none at all,
        // internet included.
        if (online) {
            capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // The capabilities are tied to the current active network, so a network switched in later
        // would not have them.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The fragment that the activity's navigation host shows now. */
    public static Fragment shownStep(FragmentActivity activity) {
        // Runs pending transactions at both levels so the host and its current child exist before
        // they are read.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The navigation host must be the first fragment of the activity's manager.
        Fragment host = activity.getSupportFragmentManager().getFragments().get(0);
        host.getChildFragmentManager().executePendingTransactions();
        // A navigation host makes its current destination the primary navigation fragment of its
        // child manager.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
