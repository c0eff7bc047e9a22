/*
 * Static helpers: openLink sends a view intent to the browser and is also the path openPolicy
 * takes; saveString writes through the PreferencesHelper singleton.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velreza.liveradar.weathermap.R;

import prefs.PreferencesHelper;

/** Opens the app's legal pages in the browser and saves plain settings. */
public final class Navigator {
    /** Opens url; an empty or null one opens the terms of use. */
    public static void openLink(Context context, String url) {
        String link = TextUtils.isEmpty(url) ? context.getString(R.string.link_terms_of_use) : url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Lets a non-activity context, such as the application, start the browser activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            app.support.CommonUtils.logException(e);
        }
    }

    public static void openPolicy(Context context) {
        openLink(context, context.getString(R.string.link_privacy_policy));
    }

    public static void saveString(Context context, String key, String value) {
        PreferencesHelper.getInstance().putString(key, value);
    }
}
