package app.settings;

import android.util.Log;

import consent.ConsentFormError;
import consent.ConsentFormListener;

/**
 * Logs the error reported when the privacy options form is closed.
 */
public final class GdprStatusListener implements ConsentFormListener {
    @Override
    public final void onFormDismissed(ConsentFormError error) {
        // A null error means the form closed without error, and nothing is logged.
        if (error != null) {
            Log.e("GdprSettings", "onClickViewSettings: " + error.message);
        }
    }
}
