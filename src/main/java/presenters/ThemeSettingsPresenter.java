/*
 * Creates its own AppSettingsStore and reads the units from it once, in the constructor, so a unit
 * change made later is not seen by this instance. register and unregister set and clear the view.
 */
package presenters;

import android.content.Context;

import app.ui.base.BaseView;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;

/**
 * Kind 2: a detail page's presenter, with the store and the units its weather is shown in.
 */
public final class ThemeSettingsPresenter {
    public final Context context;
    public final int kind;
    public final AppSettingsStore settingsStore;
    public final Object units;
    public BaseView view;

    public ThemeSettingsPresenter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.settingsStore = new AppSettingsStore(context);
        this.units = settingsStore.getUnits();
    }

    public void register(BaseView view) {
        this.view = view;
    }

    public void unregister() {
        this.view = null;
    }
}
