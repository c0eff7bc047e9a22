/*
 * Whatever the result map holds, onActivityResult casts target to PermissionFragment and calls
 * navigateToMain on its activity4. Neither kind nor the grants changes the outcome.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.velreza.liveradar.weathermap.lan.view.PermissionFragment;

import java.util.Map;

/**
 * The answer to a permission request, chosen by kind. Kind 5 is the permission step: granted or
 * not, the flow goes on to the main screen.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final Object target;
    public final int kind;

    public PermissionResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        ((PermissionFragment) target).activity4.navigateToMain();
    }
}
