package app.settings;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Logs the error reported when the privacy options form is closed.
 */
public final class GdprStatusListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError error) {
        // A null error means the form closed without error, and nothing is logged.
        if (error != null) {
            Log.e("GdprSettings", "onClickViewSettings: " + error.getMessage());
        }
    }
}
