/*
 * Called on return from the place search. It reads the saved addresses through the activity's
 * location controller and, when any exist, applies the last one's formatted address to the state.
 */
package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.widgets.config.WidgetConfigActivity;

import java.util.List;

/**
 * Back from the place search on the widget configuration screen: the place added last becomes
 * the widget's place.
 */
public final class ResultCallbacks implements ActivityResultCallback<ActivityResult> {
    public final WidgetConfigActivity activity;
    public final int kind;

    public ResultCallbacks(WidgetConfigActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // With no location controller there is no store to read, so the result is ignored.
        if (activity.locationController == null) {
            return;
        }
        List<Address> saved = activity.locationController.store.settingsStore.getSavedAddresses();
        // Any return leads here, whatever its result code. An empty saved list leaves the state as
        // it was.
        if (!saved.isEmpty()) {
            // The formatted address goes into state.orientationHelper, and applyState is then
            // given the updated state.
            activity.state.orientationHelper = saved.get(saved.size() - 1).getFormatted_address();
            activity.applyState(activity.state);
        }
    }
}
