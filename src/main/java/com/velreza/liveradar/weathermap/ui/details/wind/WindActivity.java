/*
 * Shows a wind details screen. inflateBinding builds the header binding from the inflated layout,
 * and setupViews prepares the daily forecast list and the ads. bindWeather then fills the header
 * from a Weather object with the current direction, speed, apparent temperature and icon. It also
 * hands the daily data to the shared adapter, draws a chart of daily wind speeds rescaled to 0–100
 * between the period's minimum and maximum, and spins the windmill image at a rate tied to the
 * current speed. setupViews must run before bindWeather, because bindWeather dereferences
 * windActivity and windDayAdapter, which setupViews assigns.
 */
package com.velreza.liveradar.weathermap.ui.details.wind;

import app.premium.ClickDispatcher;

import helper.DateFormatUtils;

import com.github.mikephil.charting.data.Entry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.util.common.ViewFinder;
import app.support.CommonUtils;
import helper.AppHelper;

import com.core.adslib.sdk.AdManager;
import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import base.BaseActivity;

import app.forecast.ForecastView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.support.callbacks.WindDayAdapter;

import app.binding.DetailHeaderBinding;

import text.ListAccess;

import app.wind.WindChartView;
import app.wind.WindSpeedFormatter;

import app.weather.util.WeatherUtils;

public class WindActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Self reference assigned in setupViews; it stays null until then, which is what onResume
     * checks before logging.
     */
    public WindActivity windActivity;
    public WindDayAdapter windDayAdapter;
    public AdManager adManager;
    /**
     * Current wind speed in miles per hour, used to time one windmill turn; it starts at 1 and is
     * reset to 1 whenever the computed value is zero or below, so the duration division never
     * divides by zero.
     */
    public double windSpeed = 1;

    @NonNull
    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        // Inflated without a parent and not attached; the returned binding's root is this view,
        // cast to RelativeLayout.
        View view = layoutInflater.inflate(2131492900, null, false);
        // id always holds the ID of the lookup about to be tried, so when that lookup returns null
        // the exception at the end names the first missing view.
        int id = 2131296510;
        // Any failed lookup outside the forecast section leaves this labelled block, either by
        // falling through or by the break, and reaches the shared throw after it.
        missingView:
        {
            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131296510) != null) {
                id = 2131296796;
                ImageView weatherIcon = (ImageView) ViewFinder.findChildViewById(view, 2131296796);
                if (weatherIcon != null) {
                    id = 2131296824;
                    ImageButton windDirectionIcon = (ImageButton) ViewFinder.findChildViewById(view, 2131296824);
                    if (windDirectionIcon != null) {
                        id = 2131296893;
                        ImageView windmillImage = (ImageView) ViewFinder.findChildViewById(view, 2131296893);
                        if (windmillImage != null) {
                            id = 2131296901;
                            if ((ImageButton) ViewFinder.findChildViewById(view, 2131296901) != null) {
                                id = 2131296916;
                                View forecastRoot = ViewFinder.findChildViewById(view, 2131296916);
                                if (forecastRoot != null) {
                                    // Children of the forecast section are looked up inside
                                    // forecastRoot, so a failure there is reported with
                                    // forecastId, resolved through forecastRoot's resources.
                                    int forecastId = 2131296668;
                                    FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(forecastRoot, 2131296668);
                                    if (container != null) {
                                        forecastId = 2131297243;
                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(forecastRoot, 2131297243);
                                        if (recyclerView != null) {
                                            // The forecast root is cast to HorizontalScrollView,
                                            // so that layout element must be one; it is wrapped
                                            // together with its chart container and day list.
                                            ForecastView forecastView = new ForecastView((HorizontalScrollView) forecastRoot, container, recyclerView, 12);
                                            id = 2131296949;
                                            LinearLayout bannerContainer = (LinearLayout) ViewFinder.findChildViewById(view, 2131296949);
                                            if (bannerContainer != null) {
                                                id = 2131297255;
                                                if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131297255) != null) {
                                                    id = 2131297398;
                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131297398);
                                                    if (toolbar != null) {
                                                        id = 2131297697;
                                                        TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131297697);
                                                        if (titleText != null) {
                                                            id = 2131297723;
                                                            TextView feelsLikeText = (TextView) ViewFinder.findChildViewById(view, 2131297723);
                                                            if (feelsLikeText != null) {
                                                                id = 2131297728;
                                                                TextView windDirectionText = (TextView) ViewFinder.findChildViewById(view, 2131297728);
                                                                if (windDirectionText != null) {
                                                                    id = 2131297729;
                                                                    TextView compassDirectionText = (TextView) ViewFinder.findChildViewById(view, 2131297729);
                                                                    if (compassDirectionText != null) {
                                                                        id = 2131297731;
                                                                        TextView windSpeedText = (TextView) ViewFinder.findChildViewById(view, 2131297731);
                                                                        if (windSpeedText != null) {
                                                                            return new DetailHeaderBinding((RelativeLayout) view, weatherIcon,
                                                                                    windDirectionIcon, windmillImage, forecastView, bannerContainer, toolbar,
                                                                                    titleText, feelsLikeText, windDirectionText, compassDirectionText, windSpeedText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached only when a lookup after the forecast
                                            // section returned null; id still holds that view's ID
                                            // for the message below.
                                            break missingView;
                                        }
                                    }
                                    String resourceName = forecastRoot.getResources().getResourceName(forecastId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // windActivity is assigned in setupViews, so a resume before setup skips the screen-view
        // log instead of passing null.
        if (Objects.nonNull(windActivity)) {
            AppTrackingUtils.sendLogScreenView(windActivity, "wind_view");
        }
    }

    /**
     * Toolbar navigation clicks go to a ClickDispatcher holding this activity and the code 22; the
     * handling lives in that class.
     */
    @Override
    public final void initListeners() {
        ((DetailHeaderBinding) binding).toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 22));
    }

    @Override
    public final void setupViews() {
        // Assigned first because the adapter built below, and bindWeather later, both use this
        // reference.
        windActivity = this;
        adManager = new AdManager(this, getLifecycle());
        // One adapter instance lives for the whole activity; bindWeather reconfigures and refills
        // it on each call instead of creating a new one.
        windDayAdapter = new WindDayAdapter(windActivity);
        ((RecyclerView) ((DetailHeaderBinding)binding).forecastView.recyclerView).setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) ((DetailHeaderBinding)binding).forecastView.recyclerView).setNestedScrollingEnabled(false);
        ((RecyclerView) ((DetailHeaderBinding)binding).forecastView.recyclerView).smoothScrollToPosition(DEFAULT_INDEX);
        ((RecyclerView) ((DetailHeaderBinding)binding).forecastView.recyclerView).setAdapter(windDayAdapter);
        // Ad setup is skipped entirely when an in-app purchase is present; otherwise an exit popup
        // is prepared and a banner is loaded into the binding's container view.
        if (!AdsTestUtils.isInAppPurchase(windActivity)) {
            adManager.initPopupInAppExit();
            adManager.initBannerOther(((DetailHeaderBinding)binding).container);
        }
    }

    /**
     * Expects setupViews to have run, and the weather to carry current data plus a daily list with
     * at least one day.
     */
    @Override
    public final void bindWeather(Weather weather, AppUnits appSettings) {
        ((DetailHeaderBinding)binding).title.setText(windActivity.getString(R.string.windInfo) + " (" + appSettings.windspeed + ")");
        ((DetailHeaderBinding)binding).footer.setText(WeatherUtils.formatWindSpeed(weather, appSettings));

        // The direction name comes from the bearing in degrees and is also turned into compass
        // text; the image is rotated by the raw bearing, so 90 degrees turns it a quarter turn
        // clockwise.
        String wd = WeatherUtils.getWindDirectionName(weather.getCurrently().getWindBearing(), windActivity);
        ((DetailHeaderBinding)binding).detail.setText(wd);
        ((DetailHeaderBinding)binding).summary.setText(WeatherUtils.getCompassDirectionFromActivity(windActivity, wd));
        ((DetailHeaderBinding)binding).closeButton.setRotation((float) weather.getCurrently().getWindBearing());

        // Celsius shows the apparent temperature rounded as stored (21.6 shows 22), while
        // Fahrenheit passes it through celsiusToFahrenheit first, so the stored value is treated
        // as Celsius; any other unit string leaves the subtitle unchanged.
        if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(appSettings.temperature)) {
            ListAccess.setTemperatureText(new StringBuilder().append(Math.round(weather.getCurrently().getApparentTemperature())),
                    appSettings.temperature, ((DetailHeaderBinding)binding).subtitle);
        }
        if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(appSettings.temperature)) {
            ListAccess.setTemperatureText(new StringBuilder().append(Math.round(AppHelper.celsiusToFahrenheit(weather.getCurrently().getApparentTemperature()))),
                    appSettings.temperature, ((DetailHeaderBinding)binding).subtitle);
        }
        int res = WeatherUtils.getWeatherIconRes(weather.getCurrently().getIcon());
        ((DetailHeaderBinding)binding).iconView.setImageResource(res);

        CommonUtils.logDebug("inflateRecyclerView :: " + weather.getDaily().getData().size());
        // Offset, timezone and screen width are stored on the adapter before submitList, so rows
        // bound from the new list use them.
        int offset = WeatherUtils.getUtcOffsetMillis(weather);
        String timezone = weather.getTimezone();
        int screenWidth = ViewFinder.getScreenWidth(windActivity);
        windDayAdapter.offset = offset;
        windDayAdapter.zoneId = timezone;
        windDayAdapter.columnWidth = screenWidth;
        windDayAdapter.submitList(weather.getDaily().getData());
        // Wind chart
        List<DataDay> days = weather.getDaily().getData();
        // Each day's speed is kept in list order, so chart x index i is day i.
        List<Float> windSpeeds = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            DataDay day = days.get(i);
            windSpeeds.add((float) day.getWindSpeed());
        }
        // Collections.max and Collections.min throw NoSuchElementException on an empty list, so at
        // least one day is needed here.
        float maxWind = Collections.max(windSpeeds);
        float minWind = Collections.min(windSpeeds);
        float range = maxWind - minWind;
        List<Float> windSpeedPercent = new ArrayList<>();
        for (Float wSpeed : windSpeeds) {
            // Rescales so the minimum maps to 0 and the maximum to 100: with max 10 and min 2
            // (range 8), a speed of 6 gives 100 − 12.5 × 4 = 50.
            float percent = 100 - (100 / range) * (maxWind - wSpeed);
            windSpeedPercent.add((float) Math.round(percent));
        }
        // A new chart view is built on every bind and replaces whatever the container held, so
        // repeated binds leave one chart.
        WindChartView windChartView = new WindChartView(windActivity);
        List<Entry> entries = windChartView.entries;
        // The chart's own entry list is cleared before filling, so only this bind's points remain.
        entries.clear();
        for (int i = 0; i < windSpeedPercent.size(); i++) {
            float value = Math.round(windSpeedPercent.get(i).floatValue());
            Entry entry = new Entry(i, value);
            entries.add(entry);
        }
        // pointCount equals the number of entries just added.
        windChartView.pointCount = windSpeedPercent.size();
        // The formatter receives the maximum speed, the range used for scaling and the unit
        // settings, and is attached before setupChart is called.
        WindSpeedFormatter formatter = new WindSpeedFormatter();
        formatter.rawSpeed = maxWind;
        formatter.percentScale = range;
        formatter.units = appSettings;
        windChartView.formatter = formatter;
        windChartView.setupChart();
        ((FrameLayout) ((DetailHeaderBinding)binding).forecastView.container).removeAllViews();
        ((FrameLayout) ((DetailHeaderBinding)binding).forecastView.container).addView(windChartView);
        // The cast requires the container's parent to be a LinearLayout, otherwise a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((FrameLayout)((DetailHeaderBinding)binding).forecastView.container).getLayoutParams();
        // Integer maths divides before multiplying: a 1080 px screen gives 1080 / 7 = 154, then
        // 154 × 15 = 2310 px.
        layoutParams.width = ViewFinder.getScreenWidth(windActivity) / 7 * 15;
        // Only a left margin is set, 16 dp converted to pixels for this device.
        layoutParams.setMargins((int) DateFormatUtils.dpToPx(windActivity, 16), 0, 0, 0);

        // The stronger the wind, the faster the windmill turns
        windSpeed = weather.getCurrently().getWindSpeed() / 1609.344 * 3600;

        // The assignment above treats the current speed as metres per second and converts it to
        // miles per hour (1609.344 m per mile, 3600 s per hour); calm or negative readings fall
        // back to 1.
        if (windSpeed <= 0) {
            windSpeed = 1;
        }

        // One full turn takes 25000 ms divided by the speed, truncated: 5 m/s is about 11.18 mph,
        // giving about 2235 ms, and the fallback of 1 gives 25000 ms.
        long duration = (long) (25000 / windSpeed);


        // Rotates a full circle around the image's own centre, with the pivot at half its width
        // and half its height.
        Animation rotate = new
                RotateAnimation(
                0, 360f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(duration);
        // Repeats forever; each bind starts a fresh animation on the windmill image, which
        // replaces the one already running.
        rotate.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the turning speed constant, with no easing at the start or
        // end of each turn.
        Interpolator linearInterpolator = new LinearInterpolator();
        rotate.setInterpolator(linearInterpolator);
        ((DetailHeaderBinding)binding).imageView.startAnimation(rotate);
    }
}
