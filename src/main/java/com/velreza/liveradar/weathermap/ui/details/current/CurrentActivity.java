/*
 * Shows the current-conditions detail screen: it checks and binds a header layout, sets up a
 * details list and ads, and on each weather update fills the list, icons, date line and
 * temperatures. Every method casts the inherited binding field to WeatherHeaderBinding, so it must
 * hold what inflateBinding returns. setupViews creates the adapter and the activity alias that
 * bindWeather relies on, so it has to run before bindWeather. bindWeather reads the first hourly
 * and daily entries and converts temperatures when the chosen unit is Fahrenheit.
 */
package com.velreza.liveradar.weathermap.ui.details.current;

import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.binding.WeatherHeaderBinding;
import details.WeatherAdapter;
import helper.AppHelper;
import text.ListAccess;
import app.util.common.CommonUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import app.util.common.ViewFinder;
import app.weather.util.WeatherUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.AdManager;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.data.model.WeatherDetails;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

import java.util.ArrayList;

public class CurrentActivity extends BaseActivity {

    public WeatherAdapter adapter;
    public AdManager adManager;

    /**
     * Used as the list index: bindWeather always reads entry 0 of the hourly and daily data.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Alias of this set in setupViews. bindWeather calls getString through it without a guard when
     * building the list rows, so setupViews must have run first.
     */
    public CurrentActivity activity;

    // Binds the layout's views; the first missing required view is reported by its resource name.
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(2131492897, null, false);
        // missingId always holds the id of the view about to be looked up, so a break reports the
        // first view that was absent.
        int missingId = 2131296796;
        lookup:
        {
            ImageView logoImage = (ImageView) ViewFinder.findChildViewById(view, 2131296796);
            if (logoImage == null) break lookup;
            missingId = 2131296881;
            WeatherIconView weatherIcon = (WeatherIconView) ViewFinder.findChildViewById(view, 2131296881);
            if (weatherIcon == null) break lookup;
            missingId = 2131296946;
            LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(view, 2131296946);
            if (container == null) break lookup;
            missingId = 2131297240;
            RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(view, 2131297240);
            if (listView == null) break lookup;
            missingId = 2131297391;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131297391);
            if (toolbar == null) break lookup;
            missingId = 2131297469;
            TextView cityName = (TextView) ViewFinder.findChildViewById(view, 2131297469);
            if (cityName == null) break lookup;
            missingId = 2131297621;
            TextView temperature = (TextView) ViewFinder.findChildViewById(view, 2131297621);
            if (temperature == null) break lookup;
            missingId = 2131297634;
            TextView condition = (TextView) ViewFinder.findChildViewById(view, 2131297634);
            if (condition == null) break lookup;
            missingId = 2131297641;
            TextView humidity = (TextView) ViewFinder.findChildViewById(view, 2131297641);
            if (humidity == null) break lookup;
            missingId = 2131297648;
            TextView wind = (TextView) ViewFinder.findChildViewById(view, 2131297648);
            if (wind == null) break lookup;
            missingId = 2131297670;
            TextClock clock = (TextClock) ViewFinder.findChildViewById(view, 2131297670);
            if (clock == null) break lookup;
            missingId = 2131297775;
            // This view and the next are only checked for presence; they are not kept in the
            // binding.
            if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131297775) == null) break lookup;
            missingId = 2131297793;
            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131297793) == null) break lookup;
            // The root is cast to RelativeLayout; a root of another type fails with
            // ClassCastException instead.
            return new WeatherHeaderBinding((RelativeLayout) view, logoImage, weatherIcon, container,
                    listView, toolbar, cityName, temperature, condition, humidity, wind, clock);
        }
        // Reached only by a break. For example, if logoImage through listView were found, it names
        // the toolbar id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setupViews() {
        activity = this;
        // The adapter exists before the list view receives it, and bindWeather writes to it
        // without a null check.
        adapter = new WeatherAdapter(this);
        adManager = new AdManager(this, getLifecycle());
        ((WeatherHeaderBinding) binding).listView.setItemAnimator(new DefaultItemAnimator());
        ((WeatherHeaderBinding) binding).listView.setAdapter(adapter);
        ((WeatherHeaderBinding) binding).listView.setNestedScrollingEnabled(true);

        // Purchase state decides the ads: if isInAppPurchase is true, the banner container is
        // hidden. Otherwise a banner goes into it and the exit popup is prepared.
        if (!AdsTestUtils.isInAppPurchase(activity)) {
            adManager.initBannerOther(((WeatherHeaderBinding) binding).container);
            adManager.initPopupInAppExit();
        } else {
            ((WeatherHeaderBinding) binding).container.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initListeners() {
        ((WeatherHeaderBinding) binding).toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public final void bindWeather(Weather currentWeather, AppUnits appUnits) {
        // A null weather leaves every view as it was.
        if (currentWeather != null) {
            // Weather and units are handed over and refreshData is called before the rows are
            // submitted.
            adapter.weather = currentWeather;
            adapter.units = appUnits;
            adapter.refreshData();
            // Ten rows in fixed order, each built from a string-resource title alone.
            ArrayList listWeatherDetails = new ArrayList<>();
            listWeatherDetails.add(new WeatherDetails(activity.getString(2131886379)));
            listWeatherDetails.add(new WeatherDetails(activity.getString(2131886618)));
            listWeatherDetails.add(new WeatherDetails(activity.getString(2131886632)));
            listWeatherDetails.add(new WeatherDetails(activity.getString(2131886423)));
            listWeatherDetails.add(new WeatherDetails(activity.getString(2131886502)));
            listWeatherDetails.add(new WeatherDetails(activity.getString(2131886614)));
            listWeatherDetails.add(new WeatherDetails(activity.getString(2131886638)));
            listWeatherDetails.add(new WeatherDetails(activity.getString(2131886634)));
            listWeatherDetails.add(new WeatherDetails(activity.getString(2131886500)));
            listWeatherDetails.add(new WeatherDetails(activity.getString(2131886330)));
            adapter.submitList(listWeatherDetails);

            // The location's UTC offset in milliseconds, used only for the date line.
            int currentOffset = WeatherUtils.getUtcOffsetMillis(currentWeather);
            // Precondition: the hourly list needs an entry at 0 whose probability is a numeric
            // string; otherwise get or parseDouble throws. The fraction is scaled to a percent and
            // rounded, so "0.25" gives 25.0.
            double chanceOfRain = Math.round(Double.parseDouble(((DataHour) currentWeather.getHourly().getData().get(DEFAULT_VALUE)).getPrecipProbability()) * 100.0);
            String hourlyIcon = ((DataHour) currentWeather.getHourly().getData().get(DEFAULT_VALUE)).getIcon();

            // A chance of 20 or more replaces the hourly icon with "rain". For example, 25
            // switches the icon and 19 keeps the original.
            if (chanceOfRain >= 20) {
                hourlyIcon = "rain";
            }
            ((WeatherHeaderBinding) binding).weatherIcon.setWeatherIcon(WeatherUtils.getWeatherIconAlt(hourlyIcon));
            String summary = ((DataHour) currentWeather.getHourly().getData().get(DEFAULT_VALUE)).getSummary();
            // Only the listed English summaries are replaced by a localised string resource. Any
            // other text is shown as is, and a null summary or null activity gives an empty
            // string.
            if (summary != null && activity != null) {
                switch (summary) {
                    case "Clear":
                        summary = activity.getString(2131886925);
                        break;
                    case "Foggy":
                        summary = activity.getString(2131886927);
                        break;
                    case "Drizzle":
                        summary = activity.getString(2131886926);
                        break;
                    case "Heavy Rain":
                        summary = activity.getString(2131886928);
                        break;
                    case "Humid":
                        summary = activity.getString(2131886929);
                        break;
                    case "Humid and Partly Cloudy":
                        summary = activity.getString(2131886930);
                        break;
                    case "Light Rain":
                        summary = activity.getString(2131886931);
                        break;
                    case "Mostly Cloudy":
                        summary = activity.getString(2131886932);
                        break;
                    case "Overcast":
                        summary = activity.getString(2131886933);
                        break;
                    case "Partly Cloudy":
                        summary = activity.getString(2131886934);
                        break;
                    case "Rain":
                        summary = activity.getString(2131886935);
                        break;
                    case "Rain and Breezy":
                        summary = activity.getString(2131886936);
                        break;
                    default:
                }
            } else {
                summary = "";
            }
            ((WeatherHeaderBinding) binding).temperature.setText(summary);
            ((WeatherHeaderBinding) binding).clock.setTimeZone(currentWeather.getTimezone());
            StringBuilder date = new StringBuilder();
            // dateStr is the CommonUtils rendering with the offset. formattedNow is the same
            // pattern printed by Joda-Time in a fixed-offset zone.
            String dateStr = CommonUtils.formatDate(currentOffset, System.currentTimeMillis(), "EEE, MMM dd");
            long nowMillis = System.currentTimeMillis();
            String formattedNow = "";
            // forOffsetMillis throws for offsets outside plus or minus 23:59:59.999. Any failure
            // here leaves formattedNow empty.
            try {
                DateTimeZone timeZoneHelper = DateTimeZone.forOffsetMillis(currentOffset);
                DateTime nowZt = new DateTime(nowMillis, timeZoneHelper);
                formattedNow = DateTimeFormat.forPattern("EEE, MMM dd").print(nowZt);
            } catch (Exception e) {
                // ignore
            }
            // When formattedNow starts with dateStr, only formattedNow is shown. Otherwise dateStr
            // and ", " come first. If formattedNow is empty, the text is dateStr followed by ", ",
            // and trim drops the trailing space.
            if (!formattedNow.startsWith(dateStr)) {
                date.append(dateStr).append(", ");
            }
            date.append(formattedNow);
            ((WeatherHeaderBinding) binding).cityName.setText(date.toString().trim());

            // Precondition: the daily list needs an entry at 0, or get throws.
            DataDay dataDay = (DataDay) currentWeather.getDaily().getData().get(DEFAULT_VALUE);

            // The current temperature is treated as Celsius. curTempC rounds it directly, and
            // curTempF rounds it after conversion.
            long curTempC = Math.round(currentWeather.getCurrently().getTemperature());
            long curTempF = Math.round(AppHelper.celsiusToFahrenheit(currentWeather.getCurrently().getTemperature()));

            // The two unit checks are independent and ignore case. A unit matching neither leaves
            // the three temperature views unchanged.
            if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(appUnits.temperature)) {
                // Only values from 0 to 9 get a leading zero. For example, 4.6 rounds to 5 and
                // shows "05", and -0.4 rounds to 0 and shows "00", while -3 stays "-3".
                if (curTempC < 10 && curTempC >= 0) {
                    ListAccess.setTemperatureText(new StringBuilder("0").append(curTempC) , appUnits.temperature, ((WeatherHeaderBinding) binding).condition);
                } else {
                    ListAccess.setTemperatureText(new StringBuilder().append(curTempC) , appUnits.temperature, ((WeatherHeaderBinding) binding).condition);
                }
                // The daily minimum goes to the wind view and the maximum to the humidity view,
                // each after a leading space.
                ListAccess.setTemperatureText(new StringBuilder(" ").append(Math.round(dataDay.getTemperatureMin())), appUnits.temperature, ((WeatherHeaderBinding) binding).wind);
                ListAccess.setTemperatureText(new StringBuilder(" ").append(Math.round(dataDay.getTemperatureMax())), appUnits.temperature, ((WeatherHeaderBinding) binding).humidity);

            }
            // Same layout for Fahrenheit, with the current, minimum and maximum values each
            // converted before rounding.
            if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(appUnits.temperature)) {
                if (curTempF < 10 && curTempF >= 0) {
                    ListAccess.setTemperatureText(new StringBuilder("0").append(curTempF), appUnits.temperature, ((WeatherHeaderBinding) binding).condition);
                } else {
                    ListAccess.setTemperatureText(new StringBuilder().append(curTempF), appUnits.temperature, ((WeatherHeaderBinding) binding).condition);
                }
                ListAccess.setTemperatureText(new StringBuilder(" ").append(Math.round(AppHelper.celsiusToFahrenheit (dataDay.getTemperatureMin()))), appUnits.temperature, ((WeatherHeaderBinding) binding).wind);
                ListAccess.setTemperatureText(new StringBuilder(" ").append(Math.round(AppHelper.celsiusToFahrenheit (dataDay.getTemperatureMax()))), appUnits.temperature, ((WeatherHeaderBinding) binding).humidity);
            }

            // This icon comes from the current conditions. It is separate from the hourly icon,
            // possibly forced to "rain", shown in weatherIcon.
            int iconRes = WeatherUtils.getWeatherIconRes(currentWeather.getCurrently().getIcon());
            ((WeatherHeaderBinding) binding).logoImage.setImageResource(iconRes);
        }
    }
}
