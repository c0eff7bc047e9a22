/*
 * Shows the current wind speed in the user's unit, the direction as a name, a description and a
 * rotated arrow, the apparent temperature, and a spinning icon whose speed grows with the wind.
 * attachToActivity calls startWindAnimation, which fills the text through updateWindViews and
 * starts the rotation. setAppUnits swaps the units and refreshes only the text. Taps on the
 * details control go to ClickDispatcher.
 */
package app.weather.cards;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import app.ui.base.BindingFrameView;
import binding.WindBinding;
import app.util.common.ViewFinder;
import helpers.ListAccess;
import app.premium.ClickDispatcher;
import helper.AppHelper;
import app.weather.util.WeatherUtils;

public final class WindCard extends BindingFrameView {
    public Weather weather;
    /**
     * Display units: windspeed is shown as the unit label, and temperature selects the C or F
     * branch in updateWindViews.
     */
    public AppUnits units;
    /**
     * Speed in miles per hour, used only to time the icon's spin; it is forced above zero before
     * the division.
     */
    public double windSpeed = 1.0;
    public final Context context;

    public WindCard(Context context, Weather weather, AppUnits units) {
        super(context);
        this.weather = weather;
        this.units = units;
        this.context = context;
        inflateLayout();
    }

   @Override
   public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // id tracks the last lookup, so the exception names the missing view. btnDetails1,
        // lottiViewWind and tvTextInfo are only checked for presence.
        View root = inflater.inflate(R.layout.card_wind, null, false);
        int id = R.id.btnDetails;
        LinearLayout btn = (LinearLayout)ViewFinder.findChildView(root, id);
        if (btn != null) {
            id = R.id.btnDetails1;
            if (ViewFinder.findChildView(root, id) != null) {
                id = R.id.imv_direction_arrow;
                ImageView arr = (ImageView)ViewFinder.findChildView(root, id);
                if (arr != null) {
                    id = R.id.lottiViewWind;
                    if (ViewFinder.findChildView(root, id) != null) {
                        id = R.id.imv_wind;
                        ImageView iv = (ImageView)ViewFinder.findChildView(root, id);
                        if (iv != null) {
                            id = R.id.tv_wind_speed;
                            TextView tv = (TextView)ViewFinder.findChildView(root, id);
                            if (tv != null) {
                                id = R.id.tvTextInfo;
                                if (ViewFinder.findChildView(root, id) != null) {
                                    id = R.id.tvValueUnit;
                                    TextView tv2 = (TextView)ViewFinder.findChildView(root, id);
                                    if (tv2 != null) {
                                        id = R.id.tvValueWind;
                                        TextView tv3 = (TextView)ViewFinder.findChildView(root, id);
                                        if (tv3 != null) {
                                            id = R.id.tv_direction;
                                            TextView tv4 = (TextView)ViewFinder.findChildView(root, id);
                                            if (tv4 != null) {
                                                id = R.id.tv_direction_desc;
                                                TextView tv5 = (TextView)ViewFinder.findChildView(root, id);
                                                if (tv5 != null) {
                                                    // The layout's root must be a LinearLayout,
                                                    // otherwise this cast throws ClassCastException.
                                                    LinearLayout cardWind = (LinearLayout) root;
                                                    return new WindBinding(cardWind, btn, arr, iv, tv, tv2, tv3, tv4, tv5);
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
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        startWindAnimation();
    }

    /**
     * Only btnDetails is made clickable.
     */
    @Override
    public final void setupViews() {
        ((WindBinding)binding).btnDetails.setOnClickListener(new ClickDispatcher(this, 16));
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_wind;
    }

    public final void startWindAnimation() {
        // meters per second to miles per hour
        windSpeed = weather.getCurrently().getWindSpeed() / 1609.344 * 3600.0;
        // The labels read the weather data directly, so the clamp below affects only the spin.
        updateWindViews();

        // A zero or negative speed is raised to 1 so the duration below is finite and positive.
        if (windSpeed <= 0.0) {
            windSpeed = 1.0;
        }

        // One full turn takes 25,000 / mph milliseconds, truncated: 10 mph gives 2,500 ms, 3 mph
        // gives 8,333 ms, and the 1 mph floor gives 25,000 ms.
        long duration = (long)(25000 / windSpeed);
        Animation rotation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);

        rotation.setDuration(duration);
        // A repeat count of -1 loops the turn without end, and the linear interpolator keeps the
        // speed constant through each turn.
        rotation.setRepeatCount(-1);
        rotation.setInterpolator(new LinearInterpolator());
        ((WindBinding)binding).imvWind.startAnimation(rotation);
    }

    public final void updateWindViews() {
        // WeatherUtils converts the raw speed to the chosen unit, and the result is rounded to a
        // whole number.
        String windSpeedText = String.valueOf(Math.round(WeatherUtils.convertWindSpeed(weather.getCurrently().getWindSpeed(), units)));
        ((WindBinding)binding).tvWindSpeed.setText(windSpeedText);

        ((WindBinding)binding).tvValueUnit.setText(units.windspeed);

        // The bearing gives a direction name, and that name, not the bearing, gives the
        // description text.
        String windDirection = WeatherUtils.getWindDirectionName(weather.getCurrently().getWindBearing(), context);

        ((WindBinding)binding).tvDirection.setText(windDirection);

        String windDirectionText = WeatherUtils.getCompassDirection(context, windDirection);

        ((WindBinding)binding).tvDirectionDesc.setText(windDirectionText);

        // The arrow is rotated 135 degrees less than the bearing: bearing 90 gives -45, and
        // bearing 0 gives -135.
        float rotation = (float)(weather.getCurrently().getWindBearing() - 135.0);

        ((WindBinding)binding).imvDirectionArrow.setRotation(rotation);

        // Unit strings are compared without regard to case. The apparent temperature is shown as
        // is for C and passed through celsiusToFahrenheit for F, so the stored value is Celsius.
        // Any other unit string leaves tvValueWind unchanged.
        if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(units.temperature)) {
            TextView textView = ((WindBinding)binding).tvValueWind;
            ListAccess.setTextWithUnit(new StringBuilder().append(Math.round(weather.getCurrently().getApparentTemperature())),
                    units.temperature, textView);
        }

        if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(units.temperature)) {
            TextView textView = ((WindBinding)binding).tvValueWind;
            ListAccess.setTextWithUnit(new StringBuilder().append(Math.round(AppHelper.celsiusToFahrenheit(weather.getCurrently().getApparentTemperature()))),
                    units.temperature, textView);
        }
    }

    /**
     * Refreshes the labels for the new units without restarting the spin, whose speed does not
     * depend on units.
     */
    public void setAppUnits(AppUnits units) {
        this.units = units;
        updateWindViews();
    }
}
