/*
 * Stateless static helpers, apart from the shared loadingDialog reference, that each wrap one
 * platform call with a null or lifecycle guard. Callers can use isContextActive before touching UI
 * from async work, and the network checks treat a missing ConnectivityManager as offline.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.widget.Toast;

import java.lang.ref.Reference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.weather.util.ConnectivityChecker;


/** Small device helpers: network and location state, toasts, dp sizes, dates, live screens. */
public final class DateFormatUtils {
    /** The loading dialog shown while a sale purchase runs, if any. */
    public static Reference loadingDialog;

    /** False for an activity that is finishing or destroyed. */
    public static boolean isContextActive(Context context) {
        // A context that is not an activity counts as active whenever it is non-null.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public static String formatDate(String pattern, long millis) {
        // A new SimpleDateFormat per call keeps the non-thread-safe formatter unshared; pattern
        // "HH:mm" formats the instant in the device time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isLocationEnabled(Context context) {
        return ConnectivityChecker.isEnabled(context);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel, so 1.5dp at density 2.0 gives 3px and 1dp at density 1.5
        // gives 2px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
