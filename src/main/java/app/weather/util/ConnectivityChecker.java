/*
 * Answers and acts on the app's prerequisites through one eagerly built, stateless instance and
 * static helpers. The network and location checks only report, while checkInternetConnection also
 * tells the user with a toast. handlePermission and openAppSettings drive the notification
 * permission flow and remember in preferences whether the request has been made. The instance
 * methods isConnected and isGranted forward to the static checks.
 */
package app.weather.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.core.adslib.sdk.NetworkUtil;
import com.velreza.liveradar.weathermap.R;

import prefs.PreferencesHelper;

/**
 * Checks of what the app depends on: the network, location and notification permissions, and
 * location services.
 */
public final class ConnectivityChecker {
    private static final ConnectivityChecker INSTANCE = new ConnectivityChecker();

    private ConnectivityChecker() {
    }

    /**
     * Both accessors return the same instance, which holds no state.
     */
    public static ConnectivityChecker getInstance() {
        return INSTANCE;
    }

    public static ConnectivityChecker instance() {
        return INSTANCE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkConnect(context);
    }

    public boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Tells the user when there is no connection. */
    public void checkInternetConnection(Context context) {
        if (!isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse location counts as granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGranted(Context context) {
        return hasLocationPermission(context);
    }

    public static boolean hasNotificationPermission(Context context) {
        // Reports whether notifications are enabled at all, which is false both when the runtime
        // permission is missing and when the user switched them off.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether location services are switched on. */
    public static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A device without a location service counts as disabled.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * Asks for the notification permission where the system has one to ask for (Android 13 and
     * later); otherwise, or once it was refused for good, opens the app's settings.
     */
    public static void handlePermission(Activity activity) {
        if (hasNotificationPermission(activity)) {
            return;
        }
        // The runtime request exists only from API 33. Below it, or when the permission is granted
        // but notifications are still off, only the settings screen can turn them on.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            PreferencesHelper prefs = PreferencesHelper.getInstance();
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after a permanent refusal, so the stored flag tells the two apart. A flag that is
            // set with no rationale means the system will not show the dialog again.
            if (prefs.sharedPreferences.getBoolean("KEY_NOTIFICATION_PERMISSION_REQUESTED", false)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                openAppSettings(activity);
            } else {
                // The flag is saved before asking so the next call can recognise a permanent
                // refusal; the result reaches the activity with request code 1001.
                prefs.putBoolean("KEY_NOTIFICATION_PERMISSION_REQUESTED", true);
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
            }
        } else {
            openAppSettings(activity);
        }
    }

    public static void openAppSettings(Activity activity) {
        // Opens the system details page for this package, where notifications can be turned on.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
