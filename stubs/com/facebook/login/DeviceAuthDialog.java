// Stand-in for the Facebook SDK's device login dialog (not served): cancelling closes it.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    public void onCancel() {
        dismiss();
    }
}
