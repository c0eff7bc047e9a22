/*
 * Starts the share screen from any given context; the intent names only the activity and carries
 * no extras.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.velreza.liveradar.weathermap.ui.share.ShareAppActivity;

/**
 * Opens the share screen, which builds the share intent with the store link.
 */
public final class Navigator {
    public static void shareApp(Context context) {
        context.startActivity(new Intent(context, ShareAppActivity.class));
    }
}
