package app.weather.util;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import update.ViewModelProviderCompat;

/**
 * Holds one final reference to the update helper. An update that finished downloading is
 * installed at once.
 */
public final class UpdateManagerHolder implements InstallStateUpdatedListener {
    public final ViewModelProviderCompat updateManager;

    public UpdateManagerHolder(ViewModelProviderCompat updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            updateManager.updateManager.completeUpdate();
        }
    }
}
