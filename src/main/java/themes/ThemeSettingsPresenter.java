/*
 * Makes its own AppSettingsStore from the context and keeps the fragment as view. The fragment
 * sets view to null when its view is destroyed, so users check it before use.
 */
package themes;

import android.content.Context;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;

/** Saves the notification theme chosen on ThemeSettingsFragment, its view while it is shown. */
public final class ThemeSettingsPresenter {
    public final Context context;
    public final AppSettingsStore store;
    public ThemeSettingsFragment view;

    public ThemeSettingsPresenter(Context context, ThemeSettingsFragment view) {
        this.context = context;
        this.store = new AppSettingsStore(context);
        this.view = view;
    }
}
