/*
 * Handles a checked-state change for one of two targets, chosen by kind: kind 0 casts the target
 * to a Chip, and any other kind treats it as a MyLocationActivity owning the location switch. For
 * the activity, switching location off is refused while no saved locations exist: toasts appear,
 * the switch is re-checked and nothing is stored. Any other change is written through the
 * presenter's settings store.
 */
package app.chip;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;

import java.util.List;

import binding.MyLocationBinding;
import helper.DateFormatUtils;
import location.LocationPresenter;
import location.LocationView;

public final class ChipCheckListener
        implements CompoundButton.OnCheckedChangeListener
{
  public final KeyEvent.Callback target;

  /**
   * 0 selects the Chip branch, any other value the activity branch; a target of the wrong type
   * fails the cast there.
   */
  public final int kind;

  public ChipCheckListener(KeyEvent.Callback target,int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (kind)
    {
      case 0: {
        Chip chip = (Chip)this.target;
        // The chip's own checked listener is private to Chip in the served material version.
        CompoundButton.OnCheckedChangeListener listener = null;
        if (listener != null){
          listener.onCheckedChanged(buttonView, isChecked);
        }
      }
      break;
      default:
      {
        MyLocationActivity locationActivity = (MyLocationActivity)this.target;
        // The activity flag is updated before the check, so it holds the attempted state even when
        // the change is refused.
        locationActivity.locationEnabled = isChecked;
        LocationPresenter presenter = locationActivity.presenter;
        AppSettingsStore store = presenter.settingsStore;
        List savedLocations = store.getSavedLocations();
        if (!isChecked)
        {
          // Only turning off with an empty saved list is refused; turning on is always stored.
          if (savedLocations.isEmpty())
          {
            Context context = presenter.context;
            DateFormatUtils.showToast(context, context.getString(2131886430));
            LocationView myLocationView = presenter.view;
            MyLocationActivity myLocationActivity = ((MyLocationActivity)myLocationView);
            // The same message is shown twice, once through the presenter's context and once
            // through the activity's own context field.
            DateFormatUtils.showToast(myLocationActivity.myLocationActivity, myLocationActivity.getString(2131886430));
            myLocationActivity = (MyLocationActivity)myLocationView;
            ((MyLocationBinding) myLocationActivity.binding).locationSwitch.setChecked(true);
            // Returning here skips setLocationEnabled, so the refused toggle never reaches the
            // store.
            return;
          }
        }
        store.setLocationEnabled(isChecked);
      }
      return;
    }
  }
}
