/*
 * Dexter single-permission listener whose behaviour depends on mode. Mode 0 passes a granted
 * permission name to the activity's onPermissionResult and ignores denials. Any other mode treats
 * the activity as a WidgetConfigActivity and reacts only to READ_EXTERNAL_STORAGE. A grant loads
 * an icon, turns the toggle on and stores true under KEY_BOOLEAN_WALLPAPER. A denial that is not
 * permanent turns the toggle off and stores false. Every mode lets a rationale prompt continue the
 * request.
 */
package app.ui.base;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.velreza.liveradar.weathermap.widgets.config.WidgetConfigActivity;

import app.binding.SeekBarBinding;
import helper.AppHelper;
import prefs.PreferencesHelper;

public final class PermissionCallback implements PermissionListener {

    /** 0: forwards to the activity; any other value: wallpaper permission of the widget config screen. */
    public final int mode;

    /**
     * Must be a WidgetConfigActivity whenever mode is not 0, or the casts below throw
     * ClassCastException.
     */
    public final BaseAdsActivity activity;

    public PermissionCallback(BaseAdsActivity baseAdsActivity, int mode) {
        this.mode = mode;
        this.activity = baseAdsActivity;
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        BaseAdsActivity baseAdsActivity = this.activity;
        switch (this.mode) {
            case 0:
                return;
            default:
                // Names are compared case-insensitively. A permanent denial changes neither the
                // toggle nor the stored flag, so both keep their earlier values.
                if ("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permissionDeniedResponse.getPermissionName())
                        && !permissionDeniedResponse.isPermanentlyDenied()) {
                    ((WidgetConfigActivity) baseAdsActivity).setToggleIcon(false);
                    // Stored after the icon is updated, so the screen and the saved flag agree.
                    PreferencesHelper.getInstance().putBoolean("KEY_BOOLEAN_WALLPAPER", false);
                }
                return;
        }
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        switch (this.mode) {
            case 0:
                // In mode 0 this is the only path to the activity; denials never reach it.
                this.activity.onPermissionResult(permissionGrantedResponse.getPermissionName());
                return;
            default:
                if ("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permissionGrantedResponse.getPermissionName())) {
                    WidgetConfigActivity widgetConfigActivity = (WidgetConfigActivity) this.activity;
                    // Loads a fixed drawable id into minIcon, reading the activity's binding as a
                    // SeekBarBinding, before the toggle is turned on.
                    AppHelper.loadImageResource(widgetConfigActivity.activity, ((SeekBarBinding) widgetConfigActivity.binding).minIcon, 2131165606);
                    widgetConfigActivity.setToggleIcon(true);
                    PreferencesHelper.getInstance().putBoolean("KEY_BOOLEAN_WALLPAPER", true);
                }
                return;
        }
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        switch (this.mode) {
            case 0:
                // No explanation is shown, so the request goes straight on to the system prompt.
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }
}
