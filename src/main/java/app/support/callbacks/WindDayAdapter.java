/*
 * Binds a list of daily wind data to row views laid out as seven equal columns. bindItem reads
 * each DataDay from the adapter's items and fills in the direction name, a rotated arrow, the
 * short weekday in zoneId, and an MM/dd date shifted by offset. inflateItem builds the binding
 * from the item layout. columnWidth, zoneId and offset are read on every bind, so they should be
 * set before items are shown.
 */
package app.support.callbacks;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BindingListAdapter;

import app.weather.util.WeatherUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ItemWindDayBinding;
import app.util.common.CommonUtils;
import app.util.common.ViewFinder;

import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.ui.details.wind.WindActivity;

public final class WindDayAdapter extends BindingListAdapter {
   /**
    * The total width shared by the seven day columns, of which each item takes one seventh.
    */
   public int columnWidth;
   public final WindActivity activity;
   public String zoneId;
   public int offset;

   public WindDayAdapter(WindActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void bindItem(ViewBinding viewBinding, Object item, int position) {
      ItemWindDayBinding binding = (ItemWindDayBinding) viewBinding;
      DataDay day = (DataDay) this.items.get(position);
      binding.directionView.setText(WeatherUtils.getCompassDirectionFromActivity(this.activity, WeatherUtils.getWindDirectionName(day.getWindBearing(), this.activity)));
      // The bearing in degrees rotates the arrow directly, so a bearing of 90 turns it a quarter
      // turn clockwise.
      binding.arrowView.setRotation((float) day.getWindBearing());
      String zone = this.zoneId;
      binding.weekdayView.setText(CommonUtils.getShortWeekdayName(day.getTime(), zone, this.activity));
      int dayOffset = this.offset;
      // getTime is in seconds, so it is multiplied by 1000 to get milliseconds before formatting.
      // The next line sets this column's width: with columnWidth 700, each day gets 100, and
      // integer division drops any remainder.
      binding.dateView.setText(CommonUtils.formatDate(dayOffset, day.getTime() * 1000L, "MM/dd"));
      ((RelativeLayout.LayoutParams) binding.container.getLayoutParams()).width = this.columnWidth / 7;
   }

   @Override
   public final ViewBinding inflateItem(LayoutInflater inflater, ViewGroup parent) {
      // attachToRoot false leaves attaching the view to the caller, while still using the parent's
      // layout params.
      View rootView = inflater.inflate(2131492941, parent, false);
      int id = 2131296471;
      // Each required child is looked up in turn, and id always holds the last one tried. If a
      // view is missing, the binding is not built and the exception names exactly that view.
      LinearLayout container = (LinearLayout) ViewFinder.findView(rootView, id);
      if (container != null) {
         id = 2131296825;
         ImageView arrowView = (ImageView) ViewFinder.findView(rootView, id);
         if (arrowView != null) {
            id = 2131297478;
            TextView dateView = (TextView) ViewFinder.findView(rootView, id);
            if (dateView != null) {
               id = 2131297488;
               TextView weekdayView = (TextView) ViewFinder.findView(rootView, id);
               if (weekdayView != null) {
                  id = 2131297500;
                  TextView directionView = (TextView) ViewFinder.findView(rootView, id);
                  if (directionView != null) {
                     ItemWindDayBinding result = new ItemWindDayBinding((RelativeLayout) rootView, container, arrowView, dateView, weekdayView, directionView);
                     return result;
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
