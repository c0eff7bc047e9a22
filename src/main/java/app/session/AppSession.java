/*
 * Lazily creates one shared holder for the DAO session, the shared cache, the preferences helper
 * and the settings store. Nothing here sets those public fields, so each stays null until a caller
 * assigns it.
 */
package app.session;

import cache.SharedCache;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

import prefs.PreferencesHelper;

public final class AppSession {

    public static AppSession instance = null;

    public DaoSession daoSession;

    public SharedCache sharedCache;

    public PreferencesHelper preferences;

    public com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore localDatabase;

    public static AppSession getInstance() {
        if (instance == null)
            instance = new AppSession();

        return instance;
    }

}
