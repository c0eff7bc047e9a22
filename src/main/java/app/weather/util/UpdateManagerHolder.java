package app.weather.util;

import update.ViewModelProviderCompat;

/**
 * Holds one final reference to the update helper.
 */
public final class UpdateManagerHolder {
    public final ViewModelProviderCompat updateManager;

    public UpdateManagerHolder(ViewModelProviderCompat updateManager) {
        this.updateManager = updateManager;
    }
}
