/*
 * Shows today's sunrise and sunset, a circular bar for how much daylight has passed, and the moon
 * phase with two upcoming phase dates, all taken from day 0 of the Weather data. attachToActivity
 * runs updateSunTimes first, which fills the times, computes targetProgress and starts the bar
 * animation, and then updateMoonPhase. The animation is a chain of Handler messages:
 * animateProgress posts one after 15 ms, and handleMessage moves the bar one step and posts the
 * next until start reaches targetProgress. onDestroy removes pending messages so the chain stops.
 */
package app.weather.cards;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.customviews.CircularSeekBar;

import app.ui.base.BindingFrameView;
import binding.SunMoonBinding;
import app.util.common.CommonUtils;
import app.util.common.ViewFinder;
import helpers.ListAccess;

public final class SunMoonCard extends BindingFrameView implements Handler.Callback {
    /**
     * Created lazily by the first animateProgress call made while not finished; it binds to the
     * looper of the calling thread.
     */
    public Handler handler;
    public Weather weather;
    /**
     * Location offset in milliseconds, converted from the weather offset in hours: "5.5" gives 5.5
     * * 3600 * 1000 = 19,800,000.
     */
    public int offsetMillis;
    /**
     * Bar target as a percent of daylight elapsed. It is 100 before the first computation and
     * whenever the current time is at or past sunset.
     */
    public int targetProgress = 100;
    /**
     * Set once handleMessage reaches targetProgress; after that, animateProgress jumps straight to
     * the target instead of animating.
     */
    public boolean finished = false;
    public final Context context;

    public SunMoonCard(Context context, Weather weather) {
        super(context);
        this.context = context;
        this.weather = weather;
        inflateLayout();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
         // id tracks the last view tried, so the exception names the missing one. The sun images,
         // the sun texts and tvDescFun2 are only checked for presence and are not bound.
         View root = inflater.inflate(R.layout.card_sun_time, null, false);
         int id = R.id.circleBarSts;
         CircularSeekBar bar = (CircularSeekBar)ViewFinder.findChildView(root, id);
         if (bar != null) {
            id = R.id.imgSunFull;
            if (ViewFinder.findChildView(root, id) != null) {
               id = R.id.imgSunTime;
               if (ViewFinder.findChildView(root, id) != null) {
                  id = R.id.imgmoonNow;
                  ImageView moonImage = (ImageView)ViewFinder.findChildView(root, id);
                  if (moonImage != null) {
                     id = R.id.tvDateNow;
                     TextView dateNow = (TextView)ViewFinder.findChildView(root, id);
                     if (dateNow != null) {
                        id = R.id.tvDateSoon;
                        TextView dateSoon = (TextView)ViewFinder.findChildView(root, id);
                        if (dateSoon != null) {
                           id = R.id.tvDateSoonLater;
                           TextView dateSoonLater = (TextView)ViewFinder.findChildView(root, id);
                           if (dateSoonLater != null) {
                              id = R.id.tvStatusSun;
                              if (ViewFinder.findChildView(root, id) != null) {
                                 id = R.id.tvTextSun;
                                 if (ViewFinder.findChildView(root, id) != null) {
                                    id = R.id.tvStatusMoon;
                                    TextView moonStatus = (TextView)ViewFinder.findChildView(root, id);
                                    if (moonStatus != null) {
                                       id = R.id.tvSunrise;
                                       TextView sunrise = (TextView)ViewFinder.findChildView(root, id);
                                       if (sunrise != null) {
                                          id = R.id.tvSunset;
                                          TextView sunset = (TextView)ViewFinder.findChildView(root, id);
                                          if (sunset != null) {
                                             id = R.id.tvDescFun2;
                                             if (ViewFinder.findChildView(root, id) != null) {
                                                return new SunMoonBinding((LinearLayout)root, bar, moonImage, dateNow,
                                                        dateSoon, dateSoonLater, moonStatus, sunrise, sunset);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         String resourceName = root.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only messages with what == 2 are handled; animateProgress posts these.
        if (msg.what == 2) {
            int start = msg.getData().getInt("start");
            int end = msg.getData().getInt("end");
            // The next step is posted before this one is drawn. Example: a target of 40 reached
            // from 0 takes 41 messages, roughly 600 ms. If start is already above end, as with a
            // negative target, nothing more is posted and finished stays false.
            if (start < end) {
               animateProgress(start + 1);
            }

            if (start == end) {
               finished = true;
            }

            ((SunMoonBinding)binding).circleBarSts.setProgress(start);
         }

         // Returning false lets the Handler go on with its own dispatch, but the plain Handler
         // built here does nothing more.
         return false;
    }

    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        // Sun times run first, so the bar maximum is set and the animation started before the moon
        // views are filled.
        this.updateSunTimes();
        this.updateMoonPhase();
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_sun_time;
    }

    /**
     * start is the first progress value to draw; every step, including the first, is delayed 15
     * ms.
     */
    public final void animateProgress(int start) {
        if (finished) {
            ((SunMoonBinding)binding).circleBarSts.setProgress(targetProgress);
        } else {
           if (handler == null) {
              handler = new Handler(this);
           }

           Bundle bnd = new Bundle();
           bnd.putInt("start", start);
           bnd.putInt("end", targetProgress);
           Message msg = new Message();
           msg.what = 2;
           msg.setData(bnd);
           handler.sendMessageDelayed(msg, 15L);
        }
    }

    public final void updateMoonPhase() {
        // A null or non-numeric offset makes Float.parseFloat throw before any moon view is set.
        // Example: "-4" gives -14,400,000.
        this.offsetMillis = (int)(Float.parseFloat(weather.getOffset()) * 60.0F * 60.0F * 1000.0F);

        // The phase is read as a fraction from 0 to 1. The tests below match exact values 0, 0.25,
        // 0.5, 0.75 and 1 and the open ranges between them, so a value outside [0, 1], or NaN,
        // yields image resource 0 and an empty label.
        double moonPhase = ((DataDay) ListAccess.getDay(weather, 0)).getMoonPhase();

        ((SunMoonBinding)binding).imgmoonNow.setImageResource(
           moonPhase == 0.0 ? R.drawable.ic_moon :
           (0.0 < moonPhase && moonPhase < 0.25) ? R.drawable.ic_first_quarter_moon :
           moonPhase == 0.25 ? R.drawable.ic_full_moon :
           (0.25 < moonPhase && moonPhase < 0.5) ? R.drawable.ic_third_quarter_moon :
           moonPhase == 0.5 ? R.drawable.ic_last_quarter_moon :
           (0.5 < moonPhase && moonPhase < 0.75) ? R.drawable.ic_moon_waning_crescent :
           moonPhase == 0.75 ? R.drawable.ic_moon_waning_new :
           (0.75 < moonPhase && moonPhase < 1.0) ? R.drawable.ic_moon_waxing_crescent :
           moonPhase == 1.0 ? R.drawable.ic_moon : 0);

        TextView textView = ((SunMoonBinding)binding).tvStatusMoon;
        Context context = this.context;
        // Stays empty when context is null.
        String status = "";
        if (context != null) {
            status =
            moonPhase == 0.0 ? context.getString(R.string.moon_full) :
            (0.0 < moonPhase && moonPhase < 0.25) ? context.getString(R.string.moon_waning_cres) :
            moonPhase == 0.25 ? context.getString(R.string.moon_last_qua) :
            (0.25 < moonPhase && moonPhase < 0.5) ? context.getString(R.string.moon_waning_gib) :
            moonPhase == 0.5 ? context.getString(R.string.moon_new) :
            (0.5 < moonPhase && moonPhase < 0.75) ? context.getString(R.string.moon_waxing_cres) :
            moonPhase == 0.75 ? context.getString(R.string.moon_first_qua) :
            (0.75 < moonPhase && moonPhase < 1.0) ? context.getString(R.string.moon_waxing_gib) :
            moonPhase == 1.0 ? context.getString(R.string.moon) : "";
        }

        textView.setText(status);

        // Day times are in seconds; multiplying by 1000 gives the milliseconds passed to
        // formatDate.
        long timeMillis = ((DataDay) ListAccess.getDay(weather, 0)).getTime() * 1000L;

        String dateNow = CommonUtils.formatDate(offsetMillis, timeMillis, "dd/MM");
        ((SunMoonBinding)binding).tvDateNow.setText(dateNow);

        // 2.5513920000000005E9 ms is one synodic month (about 29.53 days)
        String dateAfter = CommonUtils.formatDate(this.offsetMillis,
           ((DataDay) ListAccess.getDay(weather, 0)).getTime() * 1000L
           + (long)((0.0 + 1.0 - moonPhase) * 2.5513920000000005E9), "dd/MM"
           );

        ((SunMoonBinding)binding).tvDateSoonLater.setText(dateAfter);

        // The date above adds (1 - phase) synodic months and goes to tvDateSoonLater; this one
        // adds (1.5 - phase) months and goes to tvDateSoon. With phase 0.25, 0.75 month is
        // 1,913,544,000 ms, about 22.1 days, and 1.25 months is 3,189,240,000 ms, about 36.9 days.
        String dateLater = CommonUtils.formatDate(this.offsetMillis,
           ((DataDay) ListAccess.getDay(weather, 0)).getTime() * 1000L
           + (long)((0.0 + 1.0 - moonPhase + 0.5) * 2.5513920000000005E9), "dd/MM"
           );

        ((SunMoonBinding)binding).tvDateSoon.setText(dateLater);
    }

    /**
     * Fills sunrise and sunset in the device's 12- or 24-hour style, then derives targetProgress
     * from where the current time falls between them and animates from 0.
     */
    public final void updateSunTimes() {
        ((SunMoonBinding)binding).circleBarSts.setMax(100);
        // Same offset conversion as in updateMoonPhase, but it reads the field directly.
        this.offsetMillis = (int)(Float.parseFloat(weather.offset) * 60.0F * 60.0F * 1000.0F);

        // Follows the user's system clock setting: false gives text like 06:05 PM, true gives
        // 18:05.
        if (!DateFormat.is24HourFormat(this.getContext())) {
            ((SunMoonBinding)binding).tvSunrise.setText(
               CommonUtils.formatDate(offsetMillis, ((DataDay) ListAccess.getDay(weather, 0)).getSunriseTime() * 1000L, "hh:mm a"));

            ((SunMoonBinding)binding).tvSunset.setText(
               CommonUtils.formatDate(offsetMillis, ((DataDay) ListAccess.getDay(weather, 0)).getSunsetTime() * 1000L, "hh:mm a"));
         } else {
            ((SunMoonBinding)binding).tvSunrise.setText(
               CommonUtils.formatDate(offsetMillis, ((DataDay) ListAccess.getDay(weather, 0)).getSunriseTime() * 1000L, "HH:mm"));

            ((SunMoonBinding)binding).tvSunset.setText(
               CommonUtils.formatDate(offsetMillis, ((DataDay) ListAccess.getDay(weather, 0)).getSunsetTime() * 1000L, "HH:mm"));
         }

         long currentTime = weather.getCurrently().getTime();
         long sunsetTime = ((DataDay) ListAccess.getDay(weather, 0)).getSunsetTime();
         long sunriseTime = ((DataDay) ListAccess.getDay(weather, 0)).getSunriseTime();

        // Percent of daylight elapsed. With sunrise 21,600, sunset 64,800 and now 43,200 seconds,
        // (43,200 - 21,600) / (43,200 / 100) = 50. At or after sunset the target is 100; before
        // sunrise it is negative, and the bar stays at 0.
        this.targetProgress = currentTime < sunsetTime ? (int)Math.round((currentTime - sunriseTime) / ((sunsetTime - sunriseTime) / 100.0)) : 100;
        this.animateProgress(0);
    }

    @Override
    public final void onDestroy() {
        // Removes pending step messages so no later handleMessage call touches the views; this
        // runs before super.onDestroy.
        if (this.handler != null) {
           this.handler.removeMessages(2);
        }

        super.onDestroy();
    }
}
