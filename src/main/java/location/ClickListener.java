/*
 * One click listener class serves three views of the my-locations screen; the kind given at
 * construction picks the action in onClick. Kinds 0 and 1 hand the work to the activity. Any other
 * kind, not only 2, flips the current-location switch through the activity's binding.
 */
package location;

import android.content.Intent;
import android.view.View;

import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import binding.MyLocationBinding;

/**
 * Clicks on my locations, chosen by kind: 0 the toolbar's back, which returns as Back does; 1 the
 * add button, which opens the search; 2 the current-location row, which flips its switch.
 */
public final class ClickListener implements View.OnClickListener {
    public final MyLocationActivity activity;
    public final int kind;

    public ClickListener(MyLocationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.handleBack();
                break;
            case 1:
                activity.startActivity(new Intent(activity, SearchLocationActivity.class));
                break;
            default:
                // The activity's binding is cast here, so it must be a MyLocationBinding when the
                // row is clicked. setChecked notifies any listener set on the switch, so tapping
                // the row has the same effect as toggling the switch itself.
                MyLocationBinding binding = (MyLocationBinding) activity.binding;
                binding.locationSwitch.setChecked(!binding.locationSwitch.isChecked());
                break;
        }
    }
}
