/*
 * Shows the current conditions card from a Weather, formatted by an AppUnits. It covers
 * temperature, feels-like, humidity, wind, pressure, precipitation, date, clock, icon and a daily
 * summary sentence. The constructor stores its inputs and inflates; inflateBinding checks every
 * required child view before building the binding. attachToActivity then runs
 * bindCurrentConditions, bindTemperature and bindWeatherIcon in turn. Each bind method wraps its
 * work in its own try that only logs, so bad data in one group leaves those views unfilled without
 * stopping the other groups. setAppUnits swaps the units and redraws only the temperature group.
 */
package app.weather.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.Currently;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

import app.ui.base.BindingFrameView;
import bindings.CurrentConditionsBinding;
import app.premium.ClickDispatcher;
import helper.AppHelper;
import androidx.viewbinding.ViewBinding;
import app.support.CommonUtils;
import app.util.common.ViewFinder;
import app.weather.util.WeatherUtils;

public final class CurrentConditionsCard extends BindingFrameView {

    public final Context context;
    public Weather weather;
    /**
     * The unit strings are compared case-insensitively against the UnitModel types. The
     * temperature string is also appended as the visible suffix after temperature numbers.
     */
    public AppUnits units;

    public CurrentConditionsCard(Context ctx, Weather wx, AppUnits u) {
        super(ctx);
        context = ctx;
        weather = wx;
        units = u;
        inflateLayout();
    }

    /**
     * Builds the summary sentence from the first daily entry: a label, then the localized summary,
     * then max and min temperatures converted by getTemperatureValue with the unit suffix, then
     * the precipitation phrase.
     */
    private String getStatus() {
        int maxC = WeatherUtils.getTemperatureValue(weather.daily.data.get(0).getTemperatureMax(), units);
        int minC = WeatherUtils.getTemperatureValue(weather.daily.data.get(0).getTemperatureMin(), units);
        // The probability is a string fraction. For example, "0.35" becomes 35.0, rounds to 35,
        // and gives "35 %". A non-numeric string throws here, and the exception is caught in
        // bindWeatherIcon.
        long percent = Math.round(Double.parseDouble(weather.daily.data.get(0).getPrecipProbability()) * 100.0);
        String pct = percent + " %";
        // The "%1$s" placeholder is replaced as literal text rather than formatted, so the rest of
        // the localized string is kept as it is.
        String precip = context.getString(2131886323).replace("%1$s", pct);
        String summary = WeatherUtils.getLocalizedSummary(context, weather.daily.data.get(0).getSummary());
        return androidx.datastore.preferences.protobuf.f_2.j(new StringBuilder()
                .append(context.getString(2131886597)).append(" - ").append(summary).append(". ")
                .append(context.getString(2131886416))
                .append(" ").append(maxC)
                .append(units.temperature).append(", ")
                .append(context.getString(2131886441))
                .append(" ").append(minC), units.temperature, ". ", precip);
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(2131493208, null, false);
        // Tracks the id of the first required view that is missing.
        int missingId = 2131296500;
        // Several views in this chain are only checked for presence and are not kept in the
        // binding. They still have to exist, or inflation throws.
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131296500) != null) {
            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
            FrameLayout cardLayout = (FrameLayout) root;
            missingId = 2131296808;
            if ((ImageView) ViewFinder.findChildViewById(root, 2131296808) != null) {
                missingId = 2131296834;
                if ((ImageButton) ViewFinder.findChildViewById(root, 2131296834) != null) {
                    missingId = 2131296841;
                    WeatherIconView weatherIcon = (WeatherIconView) ViewFinder.findChildViewById(root, 2131296841);
                    if (weatherIcon != null) {
                        missingId = 2131296847;
                        if ((ImageView) ViewFinder.findChildViewById(root, 2131296847) != null) {
                            missingId = 2131296852;
                            if ((ImageButton) ViewFinder.findChildViewById(root, 2131296852) != null) {
                                missingId = 2131296858;
                                if ((ImageButton) ViewFinder.findChildViewById(root, 2131296858) != null) {
                                    missingId = 2131296884;
                                    if ((ImageButton) ViewFinder.findChildViewById(root, 2131296884) != null) {
                                        missingId = 2131296902;
                                        if ((ImageButton) ViewFinder.findChildViewById(root, 2131296902) != null) {
                                            missingId = 2131296903;
                                            if ((ImageButton) ViewFinder.findChildViewById(root, 2131296903) != null) {
                                                missingId = 2131297465;
                                                TextView dateText = (TextView) ViewFinder.findChildViewById(root, 2131297465);
                                                if (dateText != null) {
                                                    missingId = 2131297503;
                                                    TextView feelsLikeText = (TextView) ViewFinder.findChildViewById(root, 2131297503);
                                                    if (feelsLikeText != null) {
                                                        missingId = 2131297521;
                                                        TextView humidityText = (TextView) ViewFinder.findChildViewById(root, 2131297521);
                                                        if (humidityText != null) {
                                                            missingId = 2131297522;
                                                            if ((TextView) ViewFinder.findChildViewById(root, 2131297522) != null) {
                                                                missingId = 2131297565;
                                                                TextView precipitationText = (TextView) ViewFinder.findChildViewById(root, 2131297565);
                                                                if (precipitationText != null) {
                                                                    missingId = 2131297566;
                                                                    if ((TextView) ViewFinder.findChildViewById(root, 2131297566) != null) {
                                                                        missingId = 2131297577;
                                                                        TextView pressureText = (TextView) ViewFinder.findChildViewById(root, 2131297577);
                                                                        if (pressureText != null) {
                                                                            missingId = 2131297578;
                                                                            if ((TextView) ViewFinder.findChildViewById(root, 2131297578) != null) {
                                                                                missingId = 2131297618;
                                                                                TextView statusText = (TextView) ViewFinder.findChildViewById(root, 2131297618);
                                                                                if (statusText != null) {
                                                                                    missingId = 2131297635;
                                                                                    TextView temperatureText = (TextView) ViewFinder.findChildViewById(root, 2131297635);
                                                                                    if (temperatureText != null) {
                                                                                        missingId = 2131297636;
                                                                                        if ((TextView) ViewFinder.findChildViewById(root, 2131297636) != null) {
                                                                                            missingId = 2131297659;
                                                                                            TextView unitText = (TextView) ViewFinder.findChildViewById(root, 2131297659);
                                                                                            if (unitText != null) {
                                                                                                missingId = 2131297667;
                                                                                                TextClock timeClock = (TextClock) ViewFinder.findChildViewById(root, 2131297667);
                                                                                                if (timeClock != null) {
                                                                                                    missingId = 2131297724;
                                                                                                    TextView windSpeedText = (TextView) ViewFinder.findChildViewById(root, 2131297724);
                                                                                                    if (windSpeedText != null) {
                                                                                                        missingId = 2131297725;
                                                                                                        if ((TextView) ViewFinder.findChildViewById(root, 2131297725) != null) {
                                                                                                            missingId = 2131297726;
                                                                                                            TextView windDirectionText = (TextView) ViewFinder.findChildViewById(root, 2131297726);
                                                                                                            if (windDirectionText != null) {
                                                                                                                missingId = 2131297727;
                                                                                                                if ((TextView) ViewFinder.findChildViewById(root, 2131297727) != null) {
                                                                                                                    // The root frame is passed twice: once as the
                                                                                                                    // binding root and once as cardLayout, which is the
                                                                                                                    // view setupViews makes clickable.
                                                                                                                    return new CurrentConditionsBinding(cardLayout, cardLayout, weatherIcon,
                                                                                                                            dateText, feelsLikeText, humidityText, precipitationText,
                                                                                                                            pressureText, statusText, temperatureText, unitText,
                                                                                                                            timeClock, windSpeedText, windDirectionText);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view's resource in the exception message instead of returning a
        // partial binding.
        String s = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        // The three bind steps are independent. An exception in one is logged inside that method
        // and does not stop the next from running.
        bindCurrentConditions();
        bindTemperature();
        bindWeatherIcon();
    }

    @Override
    public int getLayoutId() {
        return 2131493208;
    }

    /**
     * A click anywhere on the card goes to a ClickDispatcher built with this card and 13.
     */
    @Override
    public final void setupViews() {
        ((CurrentConditionsBinding) binding).cardLayout.setOnClickListener(new ClickDispatcher(this, 13));
    }

    public final void bindCurrentConditions() {
        Context context = this.context;
        try {
            // Humidity is a fraction, so 0.64 is rounded to 64 and shown as "64 %".
            long humidity = Math.round(weather.getCurrently().getHumidity() * 100.0);
            ((CurrentConditionsBinding) binding).humidityText.setText(humidity + " %");
            AppUnits appUnits = units;
            // Wind speed is converted by WeatherUtils for the chosen units and suffixed with the
            // units' wind speed label.
            String windLabel = WeatherUtils.convertWindSpeed(weather.getCurrently().getWindSpeed(), appUnits) + " " + units.windspeed;
            ((CurrentConditionsBinding) binding).windSpeedText.setText(windLabel);
            double pressure = weather.getCurrently().getPressure();
            // The four pressure checks are separate ifs. If units.pressure matches none of them,
            // pressureText keeps whatever text it already had. In the millibar case the raw value
            // is only rounded.
            if (UnitModel.Pressure.PRESSURE_MINI_BAR.getType().equalsIgnoreCase(units.pressure)) {
                ((CurrentConditionsBinding) binding).pressureText.setText(Math.round(pressure) + " " + units.pressure);
            }
            if (UnitModel.Pressure.PRESSURE_HPA.getType().equalsIgnoreCase(units.pressure)) {
                // One hPa is one millibar: 1013 is shown as 1013.
                double hpa = pressure;
                ((CurrentConditionsBinding) binding).pressureText.setText(Math.round(hpa) + " " + units.pressure);
            }
            if (UnitModel.Pressure.PRESSURE_INHG.getType().equalsIgnoreCase(units.pressure)) {
                // Converts from millibars: 1013 × 0.02953 ≈ 29.91, which Math.round shows as 30.
                double inhg = pressure * 0.029529983071445;
                ((CurrentConditionsBinding) binding).pressureText.setText(Math.round(inhg) + " " + units.pressure);
            }
            if (UnitModel.Pressure.PRESSURE_MMHG.getType().equalsIgnoreCase(units.pressure)) {
                // Converts from millibars: 1013 × 0.75006 ≈ 759.8, which is shown as 760.
                double mmhg = pressure * 0.750061683;
                ((CurrentConditionsBinding) binding).pressureText.setText(Math.round(mmhg) + " " + units.pressure);
            }
            // Taken from the first daily entry and shown unrounded with a fixed " in" suffix,
            // without any units conversion.
            double totalPrecip = weather.getDaily().getData().get(0).getPrecipIntensity();
            ((CurrentConditionsBinding) binding).precipitationText.setText(totalPrecip + " in");
            // The bearing is first turned into a direction name, and that name is then mapped to
            // the compass text that is shown.
            String windDirName = WeatherUtils.getWindDirectionName(weather.getCurrently().getWindBearing(), context);
            ((CurrentConditionsBinding) binding).windDirectionText.setText(WeatherUtils.getCompassDirection(context, windDirName));
            // The date is written only when an offset is present. Without one, dateText keeps its
            // earlier text.
            if (weather.getOffset() != null) {
                // The offset is given in hours.
                float offsetHours = Float.parseFloat(weather.getOffset());
                // For example, an offset of "5.5" gives 5.5 × 3,600,000 = 19,800,000 ms. The int
                // cast holds offsets up to about ±596 hours.
                int offsetMs = (int) (offsetHours * 60.0f * 60.0f * 1000.0f);
                // The time is in seconds. Multiplying by 1000L makes the arithmetic long, so large
                // epoch values do not overflow an int.
                long timeMs = weather.getCurrently().getTime() * 1000L;
                String dateStr = app.util.common.CommonUtils.formatDate(offsetMs, timeMs, "dd/MM/YYYY");
                ((CurrentConditionsBinding) binding).dateText.setText(dateStr);
            }
            // The clock's zone is changed only when the weather carries a timezone id.
            if (weather.getTimezone() != null) {
                ((CurrentConditionsBinding) binding).timeClock.setTimeZone(weather.getTimezone());
            }
        }
        catch (Exception e) {
            // Logged only. Any later views in this group stay unfilled.
            CommonUtils.logDebug(e);
        }
    }

    /**
     * Reads the first hourly entry, where a rounded precipitation chance of 20 or more forces the
     * "rain" icon. For example, "0.2" gives 20 and shows rain, while "0.19" gives 19 and keeps the
     * hourly icon.
     */
    public final void bindWeatherIcon() {
        try {
            String precipStr = weather.hourly.data.get(0).getPrecipProbability();
            double precip = Double.parseDouble(precipStr) * 100.0;
            long precipPct = Math.round(precip);
            String hourIcon = weather.getHourly().getData().get(0).getIcon();
            String finalIcon = precipPct >= 20.0 ? "rain" : hourIcon;
            ((CurrentConditionsBinding) binding).weatherIcon.setWeatherIcon(WeatherUtils.getWeatherIconAlt(finalIcon));
            // The status sentence is built inside the same try. A failure in the icon step skips
            // it, but a failure in getStatus leaves the icon already set.
            String status = getStatus();
            ((CurrentConditionsBinding) binding).statusText.setText(status);
        }
        catch (Exception e) {
            CommonUtils.logDebug(e);
        }
    }

    /**
     * The main temperature comes from the first hourly entry and the feels-like value from the
     * current conditions. Both Celsius and Fahrenheit values are computed up front, and the units
     * string picks which one is shown. Values from 0 to 9 get a leading zero, so 7 becomes "07",
     * while -3 and 12 stay unpadded.
     */
    public final void bindTemperature() {
        try {
            Currently cur = weather.getCurrently();
            long tempC = Math.round(weather.getHourly().getData().get(0).getTemperature());
            // The source temperatures are in Celsius, which is why only the Fahrenheit values go
            // through celsiusToFahrenheit.
            long tempF = Math.round(AppHelper.celsiusToFahrenheit(weather.getHourly().getData().get(0).getTemperature()));
            if (UnitModel.Temperature.TEMPERATURE_C.getType().equalsIgnoreCase(units.temperature)) {
                if (tempC < 10L && tempC >= 0) {
                    ((CurrentConditionsBinding) binding).temperatureText.setText("0" + tempC);
                }
                else {
                    ((CurrentConditionsBinding) binding).temperatureText.setText(tempC + "");
                }
                long feelsC = Math.round(cur.getApparentTemperature());
                ((CurrentConditionsBinding) binding).feelsLikeText.setText(" " + feelsC + units.temperature);
            }
            if (UnitModel.Temperature.TEMPERATURE_F.getType().equalsIgnoreCase(units.temperature)) {
                if (tempF < 10L && tempF >= 0) {
                    ((CurrentConditionsBinding) binding).temperatureText.setText("0" + tempF);
                }
                else {
                    ((CurrentConditionsBinding) binding).temperatureText.setText(tempF + "");
                }
                // The apparent temperature is also Celsius, so it is converted the same way before
                // rounding.
                long feelsF = Math.round(AppHelper.celsiusToFahrenheit(cur.getApparentTemperature()));
                ((CurrentConditionsBinding) binding).feelsLikeText.setText(" " + feelsF + units.temperature);
            }
            ((CurrentConditionsBinding) binding).unitText.setText(units.temperature);
        }
        catch (Exception e) {
            CommonUtils.logDebug(e);
        }
    }

    /**
     * Only the temperature group is redrawn. Wind, pressure, precipitation and the status sentence
     * keep the text formatted with the earlier units.
     */
    public void setAppUnits(AppUnits u) {
        units = u;
        bindTemperature();
    }
}
