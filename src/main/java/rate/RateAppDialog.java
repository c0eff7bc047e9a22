/*
 * Builds one of two alert dialogs from the fragment's arguments: a plain thanks with an OK button,
 * or the rate prompt with rate-now and later buttons. Only rate-now changes state: it turns the
 * prompt off through AdsTestUtils, sets the IS_THANKS_AFTER_RATE preference, then opens the store
 * listing. Later and OK carry no listener, so they only dismiss.
 */
package rate;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.R;

import helper.AppHelper;
import prefs.PreferencesHelper;

/**
 * Asks the user to rate the app in the store, or, with IS_THANK_YOU set, thanks them for rating.
 * Rating turns the rate prompt off for good and has the thanks shown next.
 */
public class RateAppDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No arguments, or no IS_THANK_YOU key, means the rate prompt is shown.
        boolean thanks = getArguments() != null && getArguments().getBoolean("IS_THANK_YOU", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (thanks) {
            return builder.setMessage(R.string.rate_thank_you).setPositiveButton(android.R.string.ok, null).create();
        }
        return builder.setTitle(R.string.rate_title).setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // Both flags are written before the store opens, so they are already stored
                    // when the app leaves the foreground.
                    AdsTestUtils.setRateAppDisable(requireContext(), true);
                    // MainActivity thanks the user on its next resume.
                    PreferencesHelper.getInstance().putBoolean("IS_THANKS_AFTER_RATE", true);
                    AppHelper.openAppInStore(requireContext());
                })
                .setNegativeButton(R.string.rate_later, null).create();
    }
}
