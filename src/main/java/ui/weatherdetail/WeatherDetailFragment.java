/*
 * Builds a detail screen for one daily or one hourly forecast entry of a stored location.
 * inflateBinding resolves each required child view into a WeatherDetailBinding and throws if any
 * is absent. setupViews reads the detail tag, list position and address name from the fragment
 * arguments. It then loads the location's Weather through the presenter's settings store, queries
 * the matching DataDay or DataHour rows with greenDAO, and fills the header views and the
 * PreviewAdapter rows. The presenter's unit settings decide how each value is converted and
 * labelled. The presenter is registered in setupViews and unregistered in onDestroyView, so those
 * two calls must stay paired.
 */
package ui.weatherdetail;

import app.ui.base.BaseView;
import app.ui.base.BindingFragment;

import app.weather.util.WeatherUtils;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.util.common.CommonUtils;
import app.util.common.ViewFinder;

import helper.AppHelper;

import app.binding.WeatherDetailBinding;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.DaoSession;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataDayDao;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.DataHourDao;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.customviews.WeatherIconView;

import static com.velreza.liveradar.weathermap.data.model.settings.UnitModel.Distance.DISTANCE_KM;
import static com.velreza.liveradar.weathermap.data.model.settings.UnitModel.Distance.DISTANCE_MI;
import static com.velreza.liveradar.weathermap.data.model.settings.UnitModel.Pressure.PRESSURE_HPA;
import static com.velreza.liveradar.weathermap.data.model.settings.UnitModel.Pressure.PRESSURE_INHG;
import static com.velreza.liveradar.weathermap.data.model.settings.UnitModel.Pressure.PRESSURE_MINI_BAR;
import static com.velreza.liveradar.weathermap.data.model.settings.UnitModel.Pressure.PRESSURE_MMHG;
import static com.velreza.liveradar.weathermap.data.model.settings.UnitModel.Temperature.TEMPERATURE_C;
import static com.velreza.liveradar.weathermap.data.model.settings.UnitModel.Temperature.TEMPERATURE_F;

import adapters.PreviewAdapter;
import presenters.ThemeSettingsPresenter;
import text.ListAccess;
import model.DetailItem;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * State needed after setup is kept in public fields because the population code reads it back
 * through the view attached to the presenter, not through this.
 */
public class WeatherDetailFragment extends BindingFragment<WeatherDetailBinding> implements WeatherDetailView {
    public PreviewAdapter adapter;
    /**
     * Set at the start of setupViews and read back when the detail strings are built.
     */
    public Context context;
    public ThemeSettingsPresenter presenter;
    /**
     * Index into the day or hour list the caller chose; defaults to 0 and is overwritten from
     * KEY_POSITION_DETAILS in setupViews.
     */
    public int position = 0;

    private ArrayList<DataDay> hourDailyWeatherList = new ArrayList();



    @Override
    public final void onDestroyView() {
        // The presenter is only created in setupViews, so this teardown expects setupViews to have
        // run; it unregisters before the superclass destroys the view.
        presenter.unregister();
        super.onDestroyView();
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the returned
        // root is attached by the caller.
        View root = inflater.inflate(2131493002, parent, false);
        int id;
        // Each lookup stores its ID in id before searching, so a break from any null check leaves
        // the missing view's ID for the error below; reaching the return means all eleven children
        // were found.
        missingId:
        {
            id = 2131296841;
            WeatherIconView weatherIcon = (WeatherIconView) ViewFinder.findChildViewById(root, id);
            if (weatherIcon == null) {
                break missingId;
            }
            id = 2131296886;
            ImageView headerIcon = (ImageView) ViewFinder.findChildViewById(root, id);
            if (headerIcon == null) {
                break missingId;
            }
            id = 2131296888;
            ImageView headerIconSecondary = (ImageView) ViewFinder.findChildViewById(root, id);
            if (headerIconSecondary == null) {
                break missingId;
            }
            id = 2131297225;
            RecyclerView detailsList = (RecyclerView) ViewFinder.findChildViewById(root, id);
            if (detailsList == null) {
                break missingId;
            }
            id = 2131297427;
            TextView addressText = (TextView) ViewFinder.findChildViewById(root, id);
            if (addressText == null) {
                break missingId;
            }
            id = 2131297504;
            TextView feelsLikeText = (TextView) ViewFinder.findChildViewById(root, id);
            if (feelsLikeText == null) {
                break missingId;
            }
            id = 2131297565;
            TextView precipChanceText = (TextView) ViewFinder.findChildViewById(root, id);
            if (precipChanceText == null) {
                break missingId;
            }
            id = 2131297618;
            TextView summaryText = (TextView) ViewFinder.findChildViewById(root, id);
            if (summaryText == null) {
                break missingId;
            }
            id = 2131297645;
            TextView secondaryText = (TextView) ViewFinder.findChildViewById(root, id);
            if (secondaryText == null) {
                break missingId;
            }
            id = 2131297654;
            TextView temperatureText = (TextView) ViewFinder.findChildViewById(root, id);
            if (temperatureText == null) {
                break missingId;
            }
            id = 2131297668;
            TextView dateText = (TextView) ViewFinder.findChildViewById(root, id);
            if (dateText == null) {
                break missingId;
            }
            // The root itself is cast, so the layout's top-level view must be a NestedScrollView.
            return new WeatherDetailBinding((NestedScrollView) root, weatherIcon, headerIcon, headerIconSecondary,
                    detailsList, addressText, feelsLikeText, precipChanceText, summaryText, secondaryText,
                    temperatureText, dateText);
        }
        // Reached only through a break; the numeric ID is turned into its resource name so the
        // exception names the absent view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Captured first because both the presenter and the adapter are built from it.
        context = getContext();
        presenter = new ThemeSettingsPresenter(context, 2);
        presenter.register(this);

        // Validate arguments
        if (this.getArguments() == null) {
            // Without arguments, setup ends after registering the presenter, and detailsList never
            // gets an adapter.
            return;
        }
        // Missing keys fall back to an empty tag, position 0 and an empty address name; an empty
        // or unknown tag matches neither branch below, so nothing is populated.
        String detailType = this.getArguments().getString("KEY_TAG_DETAILS", "");
        position = this.getArguments().getInt("KEY_POSITION_DETAILS", 0);
        String addressName = this.getArguments().getString("KEY_ADDRESS_NAME", "");

        // Setup RecyclerView
        PreviewAdapter previewAdapter = new PreviewAdapter();
        // The adapter gets the context before it is stored in the field and attached to the list.
        previewAdapter.context = context;
        adapter = previewAdapter;
        binding.detailsList.setItemAnimator(new DefaultItemAnimator());
        binding.detailsList.setAdapter(adapter);

        // Fetch weather data
        AppSettingsStore settingsStore = presenter.settingsStore;
        // Weather is looked up by address name; a null result ends setup with the adapter attached
        // but empty.
        Weather weather = settingsStore.getWeather(addressName);
        if (weather == null) {
            return;
        }
        DaoSession daoSession = settingsStore.daoSession;
        // The cast requires the presenter's units to be an AppUnits; its pressure, distance,
        // temperature and windspeed strings select every conversion and label below.
        AppUnits appUnits = (AppUnits) presenter.units;

        // ────────────────────────────────────────────────────────────
        // Populate UI with weather data
        // ────────────────────────────────────────────────────────────
        if ("KEY_DAILY_DETAILS".equalsIgnoreCase(detailType)) {
            // Daily rows are linked to their Weather through DailyId; any exception from the query
            // is replaced by an empty list.
            Long weatherId = weather.getId();
            List<DataDay> dailyData;
            try {
                QueryBuilder<DataDay> queryBuilder = daoSession.getDataDayDao().queryBuilder();
                queryBuilder.where(DataDayDao.Properties.DailyId.eq(weatherId));
                dailyData = queryBuilder.build().list();
            } catch (Exception exception) {
                dailyData = new ArrayList<>();
            }

            // The details are shown on the view attached to the presenter
            BaseView attachedView = presenter.view;
            // Context, position, adapter and binding are read from the presenter's attached view,
            // cast to WeatherDetailFragment, not from this instance; with no attached view nothing
            // is shown.
            if (attachedView != null) {
                WeatherDetailFragment detailView = (WeatherDetailFragment) attachedView;
                if (dailyData != null) {
                    // The offset is an hour count held as text and is turned into milliseconds for
                    // formatDate, so "-5.5" gives -5.5 × 3,600,000 = -19,800,000. Non-numeric text
                    // makes parseFloat throw.
                    int timezoneOffset = (int) (Float.parseFloat(weather.offset) * 60 * 60 * 1000);
                    Context context = detailView.context;
                    // The position must be a valid index; an empty list, including the one from a
                    // failed query, makes get throw IndexOutOfBoundsException.
                    DataDay dailyDay = dailyData.get(detailView.position);

                    // Build detail items for RecyclerView
                    String humidity = Math.round(dailyDay.getHumidity() * 100.0) + " %";
                    // Humidity above is a fraction scaled to percent, so 0.64 becomes "64 %".
                    // Precipitation intensity is printed as stored, with a fixed inch label
                    // whatever the unit settings.
                    String precip = dailyDay.getPrecipIntensity() + " in";
                    // Wind speed is converted by WeatherUtils for the chosen units and rounded,
                    // and the AppUnits label is appended.
                    String wind = Math.round(WeatherUtils.convertWindSpeed(dailyDay.getWindSpeed(), appUnits)) + " " + appUnits.windspeed;
                    String wind_db = WeatherUtils.getWindDirectionName(dailyDay.getWindBearing(), context);
                    // The millibar and hPa branches print the stored value rounded, and the other
                    // factors convert from that same base: 1013 × 0.02953 ≈ 29.91 rounds to 30
                    // inHg, and 1013 × 0.75006 ≈ 759.8 rounds to 760 mmHg. A unit that matches no
                    // branch leaves the text empty.
                    String pressure = "";
                    if (PRESSURE_MINI_BAR.getType().equalsIgnoreCase(appUnits.pressure)) {
                        pressure = Math.round(dailyDay.getPressure()) + " " + appUnits.pressure;
                    }
                    if (PRESSURE_HPA.getType().equalsIgnoreCase(appUnits.pressure)) {
                        pressure = Math.round(dailyDay.getPressure()) + " " + appUnits.pressure;
                    }
                    if (PRESSURE_INHG.getType().equalsIgnoreCase(appUnits.pressure)) {
                        pressure = Math.round(dailyDay.getPressure() * 0.029529983071445) + " " + appUnits.pressure;
                    }
                    if (PRESSURE_MMHG.getType().equalsIgnoreCase(appUnits.pressure)) {
                        pressure = Math.round(dailyDay.getPressure() * 0.750061683) + " " + appUnits.pressure;
                    }
                    // The UV index is truncated rather than rounded before the description lookup,
                    // so 5.8 gives 5.
                    int uv = (int) dailyDay.getUvIndex();
                    String welluv = uv + " (" + WeatherUtils.getVisibilityDescription(context, uv) + ")";
                    // The miles branch prints the stored value. The kilometre branch divides by
                    // 0.62137 miles per kilometre, so 10 gives 16.09, shown as 16. Any other
                    // distance unit leaves the text empty.
                    String visibility = "";
                    if (DISTANCE_MI.getType().equalsIgnoreCase(appUnits.distance)) {
                        visibility = Math.round(dailyDay.getVisibility()) + " " + context.getString(R.string.wu_mile);
                    }
                    if (DISTANCE_KM.getType().equalsIgnoreCase(appUnits.distance)) {
                        visibility = Math.round(dailyDay.getVisibility() / 0.62137) + " " + context.getString(R.string.wu_km);
                    }
                    // Dew point is used as stored for Celsius and converted only for the
                    // Fahrenheit setting; any other temperature unit leaves it empty.
                    String dewPoint = "";
                    if (TEMPERATURE_C.getType().equalsIgnoreCase(appUnits.temperature)) {
                        dewPoint = Math.round(dailyDay.getDewPoint()) + " " + appUnits.temperature;
                    }
                    if (TEMPERATURE_F.getType().equalsIgnoreCase(appUnits.temperature)) {
                        dewPoint = Math.round(AppHelper.celsiusToFahrenheit(dailyDay.getDewPoint())) + " " + appUnits.temperature;
                    }
                    // Cloud cover is a fraction scaled to percent, like humidity.
                    String cloudover = Math.round(dailyDay.getCloudCover() * 100.0) + " %";
                    String sunrise;
                    String sunset;
                    // Sunrise and sunset are epoch seconds and are multiplied by 1000 for
                    // formatDate. The device's 24-hour setting picks "HH:mm", otherwise the "hh:mm
                    // a" form with an AM/PM marker is used.
                    if (!DateFormat.is24HourFormat(context)) {
                        sunrise = CommonUtils.formatDate(timezoneOffset, dailyDay.getSunriseTime() * 1000L, "hh:mm a");
                        sunset = CommonUtils.formatDate(timezoneOffset, dailyDay.getSunsetTime() * 1000L, "hh:mm a");
                    } else {
                        sunrise = CommonUtils.formatDate(timezoneOffset, dailyDay.getSunriseTime() * 1000L, "HH:mm");
                        sunset = CommonUtils.formatDate(timezoneOffset, dailyDay.getSunsetTime() * 1000L, "HH:mm");
                    }

                    // Eleven rows in a fixed order; the hourly branch builds the same first nine
                    // rows and leaves out sunrise and sunset.
                    ArrayList<DetailItem> detailItems = new ArrayList<>();
                    detailItems.add(new DetailItem(context.getString(R.string.pref_precipitation_title), precip, R.drawable.ic_precipitation));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_humidity), humidity, R.drawable.ic_water_drop));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_uv_index), welluv, R.drawable.ic_wind));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_wind), wind, R.drawable.ic_wind_flag));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_wind_direction), wind_db, R.drawable.ic_wind_direction));
                    detailItems.add(new DetailItem(context.getString(R.string.pref_pressure_title), pressure, R.drawable.ic_pressure));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_visibility), visibility, R.drawable.ic_visibility));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_dew_point), dewPoint, R.drawable.ic_dew));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_nav_title), cloudover, R.drawable.ic_cloud));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_sunrise_time), sunrise, R.drawable.ic_sunrise));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_sunset_time), sunset, R.drawable.ic_sunset));
                    detailView.adapter.setItems(detailItems);

                    // Update header for daily forecast
                    DataDay detailData = dailyData.get(detailView.position);
                    WeatherDetailBinding binding = detailView.binding;
                    binding.headerIconSecondary.setVisibility(View.GONE);
                    binding.headerIcon.setVisibility(View.GONE);
                    binding.secondaryText.setVisibility(View.GONE);
                    binding.dateText.setVisibility(View.GONE);
                    binding.temperatureText.setTextSize(32f);
                    // The header shows min / max with bare degree signs. Feels-like uses the day's
                    // maximum apparent temperature, passed to ListAccess.setTextWithUnit together
                    // with the unit string.
                    if (TEMPERATURE_C.getType().equalsIgnoreCase(appUnits.temperature)) {
                        ListAccess.setTextWithUnit(new StringBuilder().append(context.getResources().getString(R.string.wu_fells_like)).append(" ").append(Math.round(detailData.getApparentTemperatureMax())), appUnits.temperature, binding.feelsLikeText);
                        binding.temperatureText.setText(Math.round(detailData.getTemperatureMin()) + "\u00B0" + " / " + Math.round(detailData.getTemperatureMax()) + "\u00B0");
                    }
                    // The Fahrenheit branch converts each Celsius value before rounding it.
                    if (TEMPERATURE_F.getType().equalsIgnoreCase(appUnits.temperature)) {
                        ListAccess.setTextWithUnit(new StringBuilder().append(context.getResources().getString(R.string.wu_fells_like)).append(" ").append(Math.round(AppHelper.celsiusToFahrenheit(detailData.getApparentTemperatureMax()))), appUnits.temperature, binding.feelsLikeText);
                        binding.temperatureText.setText(Math.round(AppHelper.celsiusToFahrenheit(detailData.getTemperatureMin())) + "\u00B0" + " / " + Math.round(AppHelper.celsiusToFahrenheit(detailData.getTemperatureMax())) + "\u00B0");
                    }

                    binding.weatherIcon.setWeatherIcon(WeatherUtils.getWeatherIconAlt(detailData.getIcon()));
                    binding.summaryText.setSelected(true);
                    binding.summaryText.setText(WeatherUtils.getLocalizedSummary(context, detailData.getSummary()));
                    binding.precipChanceText.setSelected(true);
                    // The format placeholder is stripped from the resource string, and the
                    // probability, held as text, is scaled to percent, so "0.35" gives "35%". Null
                    // or non-numeric text makes parsing throw.
                    binding.precipChanceText.setText(context.getString(R.string.wu_chance_of_rain_snow).replace("%1$s", "") + ": " + Math.round(Float.parseFloat(detailData.getPrecipProbability()) * 100) + "%");
                    binding.addressText.setText(weather.addressFormatted);
                }
            }
        }

        if ("KEY_HOURLY_DETAILS".equalsIgnoreCase(detailType)) {
            // Hourly rows are linked through HourlyId, and a query failure falls back to an empty
            // list, as in the daily branch.
            Long weatherId = weather.getId();
            List<DataHour> hourlyData;
            try {
                QueryBuilder<DataHour> queryBuilder = daoSession.getDataHourDao().queryBuilder();
                queryBuilder.where(DataHourDao.Properties.HourlyId.eq(weatherId));
                hourlyData = queryBuilder.build().list();
            } catch (Exception exception) {
                hourlyData = new ArrayList<>();
            }

            BaseView attachedView = presenter.view;
            if (attachedView != null) {
                WeatherDetailFragment detailView = (WeatherDetailFragment) attachedView;
                if (hourlyData != null) {
                    Context context = detailView.context;
                    // Same index rule as the daily branch: a position outside the list makes get
                    // throw.
                    DataHour hourlyDay = hourlyData.get(detailView.position);

                    // Build detail items for RecyclerView
                    String humidity = Math.round(hourlyDay.getHumidity() * 100.0) + " %";
                    String precip = hourlyDay.getPrecipIntensity() + " in";
                    String wind = Math.round(WeatherUtils.convertWindSpeed(hourlyDay.getWindSpeed(), appUnits)) + " " + appUnits.windspeed;
                    String wind_db = WeatherUtils.getWindDirectionName(hourlyDay.getWindBearing(), context);
                    String pressure = "";
                    if (PRESSURE_MINI_BAR.getType().equalsIgnoreCase(appUnits.pressure)) {
                        pressure = Math.round(hourlyDay.getPressure()) + " " + appUnits.pressure;
                    }
                    if (PRESSURE_HPA.getType().equalsIgnoreCase(appUnits.pressure)) {
                        pressure = Math.round(hourlyDay.getPressure()) + " " + appUnits.pressure;
                    }
                    if (PRESSURE_INHG.getType().equalsIgnoreCase(appUnits.pressure)) {
                        pressure = Math.round(hourlyDay.getPressure() * 0.029529983071445) + " " + appUnits.pressure;
                    }
                    if (PRESSURE_MMHG.getType().equalsIgnoreCase(appUnits.pressure)) {
                        pressure = Math.round(hourlyDay.getPressure() * 0.750061683) + " " + appUnits.pressure;
                    }
                    int uv = (int) hourlyDay.getUvIndex();
                    String welluv = uv + " (" + WeatherUtils.getVisibilityDescription(context, uv) + ")";
                    String visibility = "";
                    if (DISTANCE_MI.getType().equalsIgnoreCase(appUnits.distance)) {
                        visibility = Math.round(hourlyDay.getVisibility()) + " " + context.getString(R.string.wu_mile);
                    }
                    if (DISTANCE_KM.getType().equalsIgnoreCase(appUnits.distance)) {
                        visibility = Math.round(hourlyDay.getVisibility() / 0.62137) + " " + context.getString(R.string.wu_km);
                    }
                    String dewPoint = "";
                    if (TEMPERATURE_C.getType().equalsIgnoreCase(appUnits.temperature)) {
                        dewPoint = Math.round(hourlyDay.getDewPoint()) + " " + appUnits.temperature;
                    }
                    if (TEMPERATURE_F.getType().equalsIgnoreCase(appUnits.temperature)) {
                        dewPoint = Math.round(AppHelper.celsiusToFahrenheit(hourlyDay.getDewPoint())) + " " + appUnits.temperature;
                    }
                    String cloudover = Math.round(hourlyDay.getCloudCover() * 100.0) + " %";

                    // Nine rows in the same order as the daily list, without the sunrise and
                    // sunset rows.
                    ArrayList<DetailItem> detailItems = new ArrayList<>();
                    detailItems.add(new DetailItem(context.getString(R.string.pref_precipitation_title), precip, R.drawable.ic_precipitation));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_humidity), humidity, R.drawable.ic_water_drop));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_uv_index), welluv, R.drawable.ic_wind));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_wind), wind, R.drawable.ic_wind_flag));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_wind_direction), wind_db, R.drawable.ic_wind_direction));
                    detailItems.add(new DetailItem(context.getString(R.string.pref_pressure_title), pressure, R.drawable.ic_pressure));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_visibility), visibility, R.drawable.ic_visibility));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_dew_point), dewPoint, R.drawable.ic_dew));
                    detailItems.add(new DetailItem(context.getString(R.string.wu_nav_title), cloudover, R.drawable.ic_cloud));
                    detailView.adapter.setItems(detailItems);

                    // Update header for hourly forecast
                    DataHour detailData = hourlyData.get(detailView.position);
                    WeatherDetailBinding binding = detailView.binding;
                    binding.headerIconSecondary.setVisibility(View.GONE);
                    binding.headerIcon.setVisibility(View.GONE);
                    binding.secondaryText.setVisibility(View.GONE);
                    binding.dateText.setVisibility(View.VISIBLE);
                    binding.temperatureText.setTextSize(38f);
                    // The offset is converted to milliseconds as in the daily branch. The hour's
                    // time is in epoch seconds, so it goes raw to getShortWeekdayName with the
                    // timezone and is multiplied by 1000 for formatDate.
                    int timezoneOffset = (int) (Float.parseFloat(weather.getOffset()) * 60 * 60 * 1000);
                    long timeMillis = detailData.getTime() * 1000L;
                    // Two-line date: the short weekday, a newline, then day/month.
                    String fullDate = CommonUtils.getShortWeekdayName(detailData.getTime(), weather.getTimezone(), context) + "\n" + CommonUtils.formatDate(timezoneOffset, timeMillis, "dd/MM");
                    binding.dateText.setText(fullDate);

                    // Both the Celsius and the Fahrenheit value are rounded up front; only the one
                    // matching the unit setting is shown.
                    long temp = Math.round(detailData.getTemperature());
                    long temp2 = Math.round(AppHelper.celsiusToFahrenheit(detailData.getTemperature()));
                    if (TEMPERATURE_C.getType().equalsIgnoreCase(appUnits.temperature)) {
                        // Values from 0 to 9 get a leading zero so the reading stays two digits: 7
                        // gives "07°", while 12 and -3 print unchanged.
                        if (temp >= 10 || temp < 0) {
                            binding.temperatureText.setText(temp + "\u00B0");
                        } else {
                            binding.temperatureText.setText("0" + temp + "\u00B0");
                        }
                        // Hourly feels-like uses the single apparent temperature rather than a
                        // daily maximum.
                        ListAccess.setTextWithUnit(new StringBuilder().append(context.getResources().getString(R.string.wu_fells_like)).append(" ").append(Math.round(detailData.getApparentTemperature())), appUnits.temperature, binding.feelsLikeText);
                    }
                    if (TEMPERATURE_F.getType().equalsIgnoreCase(appUnits.temperature)) {
                        // The Fahrenheit text uses the same padding rule, but it goes through
                        // setTextWithUnit with the unit string instead of a bare degree sign.
                        if (temp2 >= 10 || temp2 < 0) {
                            ListAccess.setTextWithUnit(new StringBuilder().append(temp2), appUnits.temperature, binding.temperatureText);
                        } else {
                            ListAccess.setTextWithUnit(new StringBuilder("0").append(temp2), appUnits.temperature, binding.temperatureText);
                        }
                        ListAccess.setTextWithUnit(new StringBuilder().append(context.getResources().getString(R.string.wu_fells_like)).append(" ").append(Math.round(AppHelper.celsiusToFahrenheit(detailData.getApparentTemperature()))), appUnits.temperature, binding.feelsLikeText);
                    }

                    // Icon, summary, chance text and address are filled exactly as in the daily
                    // header.
                    binding.weatherIcon.setWeatherIcon(WeatherUtils.getWeatherIconAlt(detailData.getIcon()));
                    binding.summaryText.setSelected(true);
                    binding.summaryText.setText(WeatherUtils.getLocalizedSummary(context, detailData.getSummary()));
                    binding.precipChanceText.setSelected(true);
                    binding.precipChanceText.setText(context.getString(R.string.wu_chance_of_rain_snow).replace("%1$s", "") + ": " + Math.round(Float.parseFloat(detailData.getPrecipProbability()) * 100) + "%");
                    binding.addressText.setText(weather.addressFormatted);
                }
            }
        }
    }

    /**
     * No listeners are attached; the screen only displays data.
     */
    @Override
    public final void setupListeners() {
    }
}
