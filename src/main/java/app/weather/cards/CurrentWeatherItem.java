/*
 * Shows the current-conditions card: a summary, the current temperature, the day's max and min,
 * the location, a weather icon and the date of the reading. The constructor stores context,
 * weather and units before inflating. inflateBinding resolves the required child views into a
 * CurrentWeatherBinding, and setupViews makes the whole root clickable through a ClickDispatcher.
 * Each attachToActivity call fills the views from the weather and units fields. Both fields are
 * public and mutable, so a caller that replaces them must call updateCurrentViews again for the
 * card to show the new data.
 */
package app.weather.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

import app.binding.CurrentWeatherBinding;
import app.premium.ClickDispatcher;
import app.ui.base.BindingFrameView;
import androidx.viewbinding.ViewBinding;
import app.util.common.CommonUtils;
import app.util.common.ViewFinder;
import helpers.ListAccess;
import app.weather.util.WeatherUtils;

public final class CurrentWeatherItem extends BindingFrameView {

    public final Context context;
    /**
     * Dereferenced without null checks in updateCurrentViews, so it and its currently data must be
     * set before the card is attached.
     */
    public Weather weather;
    /**
     * Passed to WeatherUtils.getTemperatureValue for each of the three temperatures, so changing
     * it changes all of them on the next refresh.
     */
    public AppUnits units;

    public CurrentWeatherItem(Context context, Weather weather, AppUnits appUnits) {
        super(context);
        this.context = context;
        this.weather = weather;
        this.units = appUnits;
        // Called last so context, weather and units are already assigned when inflation runs.
        inflateLayout();
    }

    @Override
    public int getLayoutId() {
        return 2131493210;
    }

    /**
     * rootLayout is the root view itself, so a tap anywhere on the card goes to the
     * ClickDispatcher built with this item and code 15.
     */
    @Override
    public void setupViews() {
        ((CurrentWeatherBinding) binding).rootLayout.setOnClickListener(new ClickDispatcher(this, 15));
    }

    /**
     * Temperatures become whole numbers through WeatherUtils.getTemperatureValue and are shown
     * with a degree sign, so a converted 21 shows as 21°. Max and min come from day entry 0
     * returned by ListAccess.getDay. The precipitation probability string is parsed and scaled to
     * a percent for the icon choice, so "0.35" becomes 35.0. A non-numeric string throws
     * NumberFormatException out of this method before the icon and date are set.
     */
    public void updateCurrentViews() {
        int currentTemp = WeatherUtils.getTemperatureValue(weather.getCurrently().getTemperature(), units);
        int dayMaxTemp = WeatherUtils.getTemperatureValue(((DataDay) ListAccess.getDay(weather, 0)).getTemperatureMax(), units);
        int dayMinTemp = WeatherUtils.getTemperatureValue(((DataDay) ListAccess.getDay(weather, 0)).getTemperatureMin(), units);

        ((CurrentWeatherBinding) binding).summary.setText(WeatherUtils.getLocalizedSummary(getContext(), weather.getCurrently().getSummary()));
        ((CurrentWeatherBinding) binding).tempNow.setText(currentTemp + "°");
        ((CurrentWeatherBinding) binding).tempMax.setText(dayMaxTemp + "°");
        ((CurrentWeatherBinding) binding).tempMin.setText(dayMinTemp + "°");
        ((CurrentWeatherBinding) binding).locTxt.setText(weather.getAddressFormatted());
        ((CurrentWeatherBinding) binding).currentWeatherIcon.setWeatherIcon(WeatherUtils.getWeatherIconId(weather.getCurrently().getIcon(),
                Double.parseDouble(weather.getCurrently().getPrecipProbability()) * 100));

        // Without an offset the date text keeps whatever it held before. With one, both the
        // reading's time and the offset go to CommonUtils.formatDate in milliseconds.
        if (weather.getOffset() != null) {
            // The cast applies to the seconds value before the multiply, so the product is
            // computed in long. In int arithmetic, any value above 2,147,483 seconds would
            // overflow.
            long date = (long)weather.getCurrently().getTime()*1000;
            // The offset string is in hours and may be fractional. "5.5" gives 5.5 × 3,600,000 =
            // 19,800,000 ms, computed as a float and then truncated to int.
            int offset = (int) (Float.parseFloat(weather.getOffset()) * 60 * 60 * 1000);
            ((CurrentWeatherBinding) binding).timeUpdate.setText(CommonUtils.formatDate(offset, date, "dd/MM/YYYY"));
        }
    }
    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        // Runs after super, so the base attach work comes first. It repeats on every attach, so
        // the card reflects whatever weather and units hold at that moment.
        updateCurrentViews();
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // Inflated with a null parent and attachToRoot false, so the root is returned unattached
        // and no parent layout params are generated for it.
        View rootView = layoutInflater.inflate(this.getLayoutId(), null, false);
        // id is updated before each lookup, so the exception names the first view found missing.
        // All 18 lookups must succeed in this fixed order, even though only some of the views are
        // passed on to the binding.
        int id = 2131296464;
        TextView addFav = (TextView) ViewFinder.findChildViewById(rootView, 2131296464);
        if (addFav != null) {
            id = 2131296798;
            ImageView bgWeather = (ImageView) ViewFinder.findChildViewById(rootView, 2131296798);
            if (bgWeather != null) {
                id = 2131296849;
                LottieAnimationView cloud = (LottieAnimationView) ViewFinder.findChildViewById(rootView, 2131296849);
                if (cloud != null) {
                    id = 2131296874;
                    WeatherIconView currentWeatherIcon = (WeatherIconView) ViewFinder.findChildViewById(rootView, 2131296874);
                    if (currentWeatherIcon != null) {
                        id = 2131296885;
                        ImageView defaultTag = (ImageView) ViewFinder.findChildViewById(rootView, 2131296885);
                        if (defaultTag != null) {
                            id = 2131296887;
                            ImageView favTag = (ImageView) ViewFinder.findChildViewById(rootView, 2131296887);
                            if (favTag != null) {
                                id = 2131296959;
                                LinearLayout layoutFav = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131296959);
                                if (layoutFav != null) {
                                    id = 2131297211;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, 2131297211);
                                    if (relativeLayout != null) {
                                        id = 2131297215;
                                        LinearLayout layoutTempNow = (LinearLayout) ViewFinder.findChildViewById(rootView, 2131297215);
                                        if (layoutTempNow != null) {
                                            id = 2131297431;
                                            TextView locTxt = (TextView) ViewFinder.findChildViewById(rootView, 2131297431);
                                            if (locTxt != null) {
                                                id = 2131297471;
                                                TextView timeUpdate = (TextView) ViewFinder.findChildViewById(rootView, 2131297471);
                                                if (timeUpdate != null) {
                                                    id = 2131297543;
                                                    // Checked only for presence; no reference to this
                                                    // view is kept.
                                                    if ((TextView) ViewFinder.findChildViewById(rootView, 2131297543) != null) {
                                                        id = 2131297619;
                                                        TextView summary = (TextView) ViewFinder.findChildViewById(rootView, 2131297619);
                                                        if (summary != null) {
                                                            id = 2131297643;
                                                            TextView tempMax = (TextView) ViewFinder.findChildViewById(rootView, 2131297643);
                                                            if (tempMax != null) {
                                                                id = 2131297652;
                                                                TextView tempMin = (TextView) ViewFinder.findChildViewById(rootView, 2131297652);
                                                                if (tempMin != null) {
                                                                    id = 2131297657;
                                                                    TextView tempNow = (TextView) ViewFinder.findChildViewById(rootView, 2131297657);
                                                                    if (tempNow != null) {
                                                                        id = 2131297662;
                                                                        if ((TextView) ViewFinder.findChildViewById(rootView, 2131297662) != null) {
                                                                            id = 2131297685;
                                                                            TextView top = (TextView) ViewFinder.findChildViewById(rootView, 2131297685);
                                                                            if (top != null) {
                                                                                // The root must be a LinearLayout or the cast throws
                                                                                // ClassCastException. It is passed twice: as the
                                                                                // binding's root and as the rootLayout field that
                                                                                // setupViews uses.
                                                                                LinearLayout rootLayout = (LinearLayout) rootView;
                                                                                return new CurrentWeatherBinding(rootLayout, currentWeatherIcon, locTxt, timeUpdate, summary, tempMax, tempMin, tempNow, rootLayout);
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
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the failed id, and that name
        // becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
