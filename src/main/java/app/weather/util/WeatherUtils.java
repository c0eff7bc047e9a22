/*
 * Static helpers that turn raw weather-feed values into what the app's screens and home-screen
 * widgets display. Icon names become drawable resources or emoji text, and numeric condition codes
 * become those same icon names. Wind degrees become localized compass names and then short labels,
 * and speeds and temperatures are converted and rounded for the chosen AppUnits. Several methods
 * read or write the shared PreferencesHelper store, one reads the address DAO through AppSession,
 * and the widget methods send update broadcasts to five widget provider classes. The class is
 * abstract, every member is static and it keeps no state of its own.
 */
package app.weather.util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import prefs.PreferencesHelper;
import com.google.android.gms.common.util.CollectionUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.address.AddressDao;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.details.wind.WindActivity;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderDailyH14x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Hourly4x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Hourly4x3;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderH1Info4x2;
import com.velreza.liveradar.weathermap.widgets.view.WidgetProviderInfoH1_4x4;

import java.util.List;

import app.support.CommonUtils;
import app.session.AppSession;
import widget.config.WidgetConfigs;
import helper.AppHelper;

public abstract class WeatherUtils {
    /**
     * Each table holds seven ascending bounds starting at 0. The AQI helpers below test their own
     * literal bounds (50, 100, 150, 200, 300) rather than reading aqiLevelBreakpoints, so editing
     * this array does not change them.
     */
    public static final int[] aqiLevelBreakpoints = {0, 50, 100, 150, 200, 250, 300};
    public static final int[] so2Breakpoints  = {0, 150, 500, 650, 800, 1600, 2620};
    public static final int[] no2Breakpoints  = {0, 100, 200, 700, 1200, 2340, 3840};
    public static final int[] pm10Breakpoints = {0, 50, 150, 250, 350, 450, 600};
    public static final int[] coBreakpoints   = {0, 5, 10, 35, 60, 90, 150};
    public static final int[] o3Breakpoints   = {0, 160, 200, 300, 400, 800, 1200};


    /**
     * Takes a name produced by getWindDirectionName, compares it with each localized sixteen-point
     * name and collapses the match to one of eight labels, so north-north-east and east-north-east
     * both give NE. The checks are independent ifs, so if two resources held the same text the
     * later label would win. A null or unmatched windDir matches nothing and returns the empty
     * string.
     */
    public static String getCompassDirection(Context context, String windDir) {
        String label = "";

        if (context.getString(R.string.cf_north_title).equals(windDir)) {
            label = "N";
        }

        if (context.getString(R.string.cf_east_title).equals(windDir)) {
            label = "E";
        }

        if (context.getString(R.string.cf_south_title).equals(windDir)) {
            label = "S";
        }

        if (context.getString(R.string.cf_west_title).equals(windDir)) {
            label = "W";
        }

        if (context.getString(R.string.cf_north_east_title).equals(windDir)
                || context.getString(R.string.cf_north_north_east_title).equals(windDir)
                || context.getString(R.string.cf_east_north_east_title).equals(windDir)) {
            label = "NE";
        }

        if (context.getString(R.string.cf_north_west_title).equals(windDir)
                || context.getString(R.string.cf_north_north_west_title).equals(windDir)
                || context.getString(R.string.cf_west_north_west_title).equals(windDir)) {
            label = "NW";
        }

        if (context.getString(R.string.cf_south_east_title).equals(windDir)
                || context.getString(R.string.cf_south_south_east_title).equals(windDir)
                || context.getString(R.string.cf_east_south_east_title).equals(windDir)) {
            label = "SE";
        }

        if (context.getString(R.string.cf_south_west_title).equals(windDir)
                || context.getString(R.string.cf_south_south_west_title).equals(windDir)
                || context.getString(R.string.cf_west_south_west_title).equals(windDir)) {
            label = "SW";
        }

        return label;
    }


    /**
     * The input is taken as miles per hour, since the MPH branch only rounds it. Each branch
     * scales and rounds to a whole number: 10 gives 16 for KPH, 16 for KM (10 / 0.62137 = 16.09),
     * 4 for MS (10 / 3600 * 1609.344 = 4.47) and 15 for FT (14.67). A unit type that matches no
     * branch leaves 0.0. formatWindSpeed uses the same factors, so change both together.
     */
    public static double convertWindSpeed(double windspeed, AppUnits appUnits) {
        double result = 0.0;

        if (UnitModel.WindSpeed.WIND_SPEED_KPH.getType().equalsIgnoreCase(appUnits.windspeed)) {
            result = Math.round(1.61 * windspeed);
        }

        if (UnitModel.WindSpeed.WIND_SPEED_KM.getType().equalsIgnoreCase(appUnits.windspeed)) {
            result = Math.round(windspeed / 0.62137);
        }

        if (UnitModel.WindSpeed.WIND_SPEED_MS.getType().equalsIgnoreCase(appUnits.windspeed)) {
            result = Math.round(windspeed / 3600.0 * 1609.344);
        }

        if (UnitModel.WindSpeed.WIND_SPEED_MPH.getType().equalsIgnoreCase(appUnits.windspeed)) {
            result = Math.round(windspeed);
        }

        if (UnitModel.WindSpeed.WIND_SPEED_FT.getType().equalsIgnoreCase(appUnits.windspeed)) {
            result = Math.round(windspeed * 1.46666667);
        }

        return result;
    }



    /**
     * Builds a new Address flagged as current for the given coordinates, without inserting it
     * here. It carries over the formatted address text of the stored row already flagged current.
     */
    public static Address createCurrentAddress(long lat, double latitude, double longitude) {
        Address currentAddress = null;
        try {
            // unique() expects at most one matching row. If the query throws for any reason, the
            // exception is swallowed and currentAddress stays null.
            currentAddress = AppSession.getInstance().daoSession.getAddressDao().queryBuilder()
                    .where(AddressDao.Properties.IsCurrentAddress.eq(true)).build().unique();
        } catch (Exception e) {
        }

        // A missing current row yields empty text rather than null.
        String date = currentAddress == null ? "" : currentAddress.formatted_address;

        Address address = new Address();
        Log.d("ZZZZ", "createAddressCurrentWithAccurate: " + lat);
        // The id is the current time in milliseconds, so two calls within the same millisecond get
        // the same id.
        address.setId(System.currentTimeMillis());
        address.formatted_address = date;
        // locationKey is the lat argument written as decimal text, e.g. 12345 becomes "12345",
        // while latitude and longitude are stored in their own fields.
        address.locationKey = lat+"";
        address.isCurrentAddress = true;
        address.latitude = latitude;
        address.longitude = longitude;
        return address;
    }

    /**
     * The icon set is chosen by the KEY_TYPE_ICONSET preference, defaulting to set 0. Each set
     * must hold at least ten entries, because the cases below read indices 0 to 9. A chance of
     * precipitation (percent) of 20 or more gives the rain icon whatever the icon name.
     */
    public static int getWeatherIconId(String icon, double precipPercent) {
        // The stored set index selects one entry from WidgetConfigs.getIconSetsByIndex(), and that
        // entry is cast unchecked to a list of drawable ids.
        int iconSetIndex = PreferencesHelper.getInstance().sharedPreferences
                .getInt("KEY_TYPE_ICONSET", 0);
        List<Integer> iconSet = (List<Integer>) WidgetConfigs.getIconSetsByIndex().get(iconSetIndex);

        // An empty or null set returns n/a before the icon name is checked, so the precipitation
        // override below does not run in that case.
        if(CollectionUtils.isEmpty(iconSet)){
            return R.drawable.ic_weather_na;
        }

        int iconId = R.drawable.ic_weather_na;
        // A null icon also returns n/a here, which skips the precipitation check.
        if (icon == null) return R.drawable.ic_weather_na;

        // Slot order within each set: 0 cloudy, 1 rain, 2 partly-cloudy-day, 3
        // partly-cloudy-night, 4 clear-night, 5 clear-day, 6 fog, 7 wind, 8 sleet, 9 snow. An
        // unknown name keeps n/a.
        switch (icon) {
            case "partly-cloudy-night":
                iconId = iconSet.get(3);
                break;
            case "cloudy":
                iconId = iconSet.get(0);
                break;
            case "clear-day":
                iconId = iconSet.get(5);
                break;
            case "clear-night":
                iconId = iconSet.get(4);
                break;
            case "rain":
                iconId = iconSet.get(1);
                break;
            case "snow":
                iconId = iconSet.get(9);
                break;
            case "sleet":
                iconId = iconSet.get(8);
                break;
            case "wind":
                iconId = iconSet.get(7);
                break;
            case "fog":
                iconId = iconSet.get(6);
                break;
            case "partly-cloudy-day":
                iconId = iconSet.get(2);
                break;
            default:
                break;
        }

        // This runs after the switch, so it overrides its choice. For example, "snow" at 25
        // percent shows slot 1, while at 19.9 percent it keeps slot 9.
        if (precipPercent >= 20) iconId = iconSet.get(1);

        return iconId;
    }

    /**
     * Matches the feed's English summary exactly (case-sensitive) and returns the localized
     * string. The humid partly-cloudy and humid mostly-cloudy summaries share one resource. Any
     * other summary comes back untranslated, and a null summary or context gives the empty string.
     */
    public static String getLocalizedSummary(Context context, String summary) {
        if (summary == null || context == null) return "";

        switch (summary) {
            case "Clear":
                return context.getString(R.string.summary_clear);
            case "Humid and Partly Cloudy":
            case "Humid and Mostly Cloudy":
                return context.getString(R.string.summary_humid_and_mostly_cloudy);
            case "Possible Light Rain":
                return context.getString(R.string.summary_possible_light_rain);
            case "Light Rain":
                return context.getString(R.string.summary_light_rain);
            case "Possible Drizzle":
                return context.getString(R.string.summary_possible_drizzle);
            case "Foggy":
                return context.getString(R.string.summary_foggy);
            case "Drizzle":
                return context.getString(R.string.summary_drizzle);
            case "Heavy Rain":
                return context.getString(R.string.summary_heavy_rain);
            case "Humid":
                return context.getString(R.string.summary_humid);
            case "Humid and Overcast":
                return context.getString(R.string.summary_humid_and_overcast);
            case "Overcast":
                return context.getString(R.string.summary_overcast);
            case "Partly Cloudy":
                return context.getString(R.string.summary_partly_cloudy);
            case "Mostly Cloudy":
                return context.getString(R.string.summary_mostly_cloudy);
            case "Rain":
                return context.getString(R.string.summary_rain);
            case "Rain and Breezy":
                return context.getString(R.string.summary_rain_and_breezy);
        }
        return summary;
    }

    /**
     * Strips a first_ or last_ marker and parses the rest as a long, e.g. "first_42" gives 42.
     * contains() and replaceAll() act anywhere in the string, not only at the start. A non-numeric
     * remainder throws NumberFormatException, and a null argument throws NullPointerException.
     */
    public static long parseLocationId(String follow) {
        long locationID = 0;

        if (follow.contains("first_")) {
            locationID = Long.parseLong(follow.replaceAll("first_", ""));
        } else if (follow.contains("last_")) {
            locationID = Long.parseLong(follow.replaceAll("last_", ""));
        } else {
            locationID = Long.parseLong(follow);
        }

        return locationID;
    }

    /**
     * In Java, a switch on a null String throws NullPointerException, so this method needs a
     * non-null icon. Unknown names give ic_na.
     */
    public static int getWeatherIconRes(String icon) {
        int iconId = R.drawable.ic_na;

        switch (icon) {
            case "clear-day":
                iconId = R.drawable.clear_day;
                break;
            case "clear-night":
                iconId = R.drawable.clear_night;
                break;
            case "rain":
                iconId = R.drawable.rain;
                break;
            case "snow":
                iconId = R.drawable.snow;
                break;
            case "sleet":
                iconId = R.drawable.sleet;
                break;
            case "wind":
                iconId = R.drawable.wind;
                break;
            case "fog":
                iconId = R.drawable.fog;
                break;
            case "cloudy":
                iconId = R.drawable.cloudy;
                break;
            case "partly-cloudy-day":
                iconId = R.drawable.partly_cloudy_day;
                break;
            case "partly-cloudy-night":
                iconId = R.drawable.partly_cloudy_night;
                break;
            default:
                break;
        }

        return iconId;
    }

    /**
     * Unlike getWeatherIconRes, a null icon returns cloudy while an unrecognised name returns
     * ic_na. sleet uses the gravity_sleet drawable.
     */
    public static int getWeatherIconMedium(String icon) {
        int iconId = R.drawable.cloudy;
        if (icon == null) return iconId;

        switch (icon) {
            case "clear-day":
                iconId = R.drawable.clear_day;
                break;
            case "clear-night":
                iconId = R.drawable.clear_night;
                break;
            case "rain":
                iconId = R.drawable.rain;
                break;
            case "snow":
                iconId = R.drawable.snow;
                break;
            case "sleet":
                iconId = R.drawable.gravity_sleet;
                break;
            case "wind":
                iconId = R.drawable.wind;
                break;
            case "fog":
                iconId = R.drawable.fog;
                break;
            case "cloudy":
                iconId = R.drawable.cloudy;
                break;
            case "partly-cloudy-day":
                iconId = R.drawable.partly_cloudy_day;
                break;
            case "partly-cloudy-night":
                iconId = R.drawable.partly_cloudy_night;
                break;
            default:
                iconId = R.drawable.ic_na;
                break;
        }

        return iconId;
    }

    /**
     * The bands are 0-50 good, 51-100 moderate, 101-150 sensitive, 151-200 unhealthy, 201-300 very
     * unhealthy and above 300 hazardous, so 120 stops at the third test. Only the first test
     * checks the lower bound, so a negative value passes the second test and is coloured moderate.
     */
    public static int getAqiColor(Context context, int value) {
        int color = 0;


        if (value >= 0 && value <= 50) {
            color = context.getResources().getColor(R.color.aqi_good);
        } else if (value <= 100) {
            color = context.getResources().getColor(R.color.aqi_moderate);
        } else if (value <= 150) {
            color = context.getResources().getColor(R.color.aqi_sensitive);
        } else if (value <= 200) {
            color = context.getResources().getColor(R.color.aqi_unhealthy);
        } else if (value <= 300) {
            color = context.getResources().getColor(R.color.aqi_very_unhealthy);
        } else {
            color = context.getResources().getColor(R.color.aqi_hazardous);
        }

        return color;
    }


    /**
     * Uses the same bands as getAqiColor and getAqiDescription, so the label, colour and
     * description for a value agree. Change all three together.
     */
    public static String getAqiLabel(Context context, int value) {
        String desc = "";

        if (value >= 0 && value <= 50) {
            desc = context.getString(R.string.srv_aqi_good);
        } else if (value <= 100) {
            desc = context.getString(R.string.srv_aqi_moderate);
        } else if (value <= 150) {
            desc = context.getString(R.string.srv_aqi_sensitive);
        } else if (value <= 200) {
            desc = context.getString(R.string.srv_aqi_unhealthy);
        } else if (value <= 300) {
            desc = context.getString(R.string.srv_aqi_very_unhealthy);
        } else {
            desc = context.getString(R.string.srv_aqi_hazardous);
        }

        return desc;
    }

    /**
     * Returns emoji text. A null or unrecognised name keeps the default set at the start, and snow
     * and sleet share one string. The partly-cloudy-night case sets the same text as the day case,
     * then falls through to default, which only breaks.
     */
    public static String getWeatherEmoji(String icon) {
        String iconId = "\u2601\uFE0F";
        if (icon == null) return iconId;

        switch (icon) {
            case "clear-day":
                iconId = "\u2600\uFE0F";
                break;
            case "clear-night":
                iconId = "\uD83C\uDF1B";
                break;
            case "rain":
                iconId = "\uD83C\uDF27\uFE0F";
                break;
            case "snow":
            case "sleet":
                iconId = "\u2744\uFE0F";
                break;
            case "wind":
                iconId = "\uD83C\uDF2C\uFE0F";
                break;
            case "fog":
                iconId = "\uD83C\uDF2B\uFE0F";
                break;
            case "partly-cloudy-day":
                iconId = "\u26C5";
                break;
            case "partly-cloudy-night":
                iconId = "\u26C5";
            default:
                break;
        }

        return iconId;
    }


    /**
     * There are ten bands of width 10 with inclusive upper bounds: 10 gives ic_uv_0, 10.5 gives
     * ic_uv_1, 35 gives ic_uv_3 and 99.9 gives ic_uv_9. 100 or more, and NaN, give ic_uv_na. Only
     * the first test checks for a negative value, so -5 fails it, passes the second test and
     * returns ic_uv_1.
     */
    public static int getUvIndexIcon(double uvIndex) {
        if (0.0D <= uvIndex && uvIndex <= 10.0D)
            return R.drawable.ic_uv_0;
        if (uvIndex <= 20.0D)
            return R.drawable.ic_uv_1;
        if (uvIndex <= 30.0D)
            return R.drawable.ic_uv_2;
        if (uvIndex <= 40.0D)
            return R.drawable.ic_uv_3;
        if (uvIndex <= 50.0D)
            return R.drawable.ic_uv_4;
        if (uvIndex <= 60.0D)
            return R.drawable.ic_uv_5;
        if (uvIndex <= 70.0D)
            return R.drawable.ic_uv_6;
        if (uvIndex <= 80.0D)
            return R.drawable.ic_uv_7;
        if (uvIndex <= 90.0D)
            return R.drawable.ic_uv_8;
        if (uvIndex < 100.0D)
            return R.drawable.ic_uv_9;
        return R.drawable.ic_uv_na;
    }

    /**
     * In the light-theme set, null returns light_cloudy but an unrecognised name returns light_na.
     */
    public static int getWeatherIconLight(String icon) {
        int iconId = R.drawable.light_cloudy;

        if (icon == null) return iconId;

        switch (icon) {
            case "clear-day":
                iconId = R.drawable.light_clear_day;
                break;
            case "clear-night":
                iconId = R.drawable.light_clear_night;
                break;
            case "rain":
                iconId = R.drawable.light_rain;
                break;
            case "snow":
                iconId = R.drawable.light_snow;
                break;
            case "sleet":
                iconId = R.drawable.light_sleet;
                break;
            case "wind":
                iconId = R.drawable.light_wind;
                break;
            case "fog":
                iconId = R.drawable.light_fog;
                break;
            case "cloudy":
                iconId = R.drawable.light_cloudy;
                break;
            case "partly-cloudy-day":
                iconId = R.drawable.light_partly_cloudy_day;
                break;
            case "partly-cloudy-night":
                iconId = R.drawable.light_partly_cloudy_night;
                break;
            default:
                iconId = R.drawable.light_na;
                break;
        }

        return iconId;
    }

    /**
     * The flat set handles only seven names. clear-night, cloudy, partly-cloudy-night, unknown
     * names and null all give alt_na, and sleet maps to flat_thunder.
     */
    public static int getWeatherIconAlt(String icon) {
        int iconId = R.drawable.alt_na;

        if (icon == null) return iconId;

        switch (icon) {
            case "clear-day":
                iconId = R.drawable.flat_sunny;
                break;
            case "rain":
                iconId = R.drawable.flat_rainy;
                break;
            case "snow":
                iconId = R.drawable.flat_snowy;
                break;
            case "sleet":
                iconId = R.drawable.flat_thunder;
                break;
            case "wind":
                iconId = R.drawable.flat_wind;
                break;
            case "fog":
                iconId = R.drawable.flat_fog;
                break;
            case "partly-cloudy-day":
                iconId = R.drawable.flat_partly_cloudy;
                break;
            default:
                break;
        }

        return iconId;
    }

    /**
     * Null gives alt_na, but an unknown name keeps the alt_cloudy default, so the two cases show
     * different drawables.
     */
    public static int getWeatherIconWidget(String icon) {
        if (icon == null) return R.drawable.alt_na;

        int iconId = R.drawable.alt_cloudy;

        switch (icon) {
            case "clear-day":
                iconId = R.drawable.alt_sunny;
                break;
            case "clear-night":
                iconId = R.drawable.alt_night;
                break;
            case "fog":
                iconId = R.drawable.alt_fog;
                break;
            case "rain":
                iconId = R.drawable.alt_rainy;
                break;
            case "sleet":
                iconId = R.drawable.alt_sleet;
                break;
            case "snow":
                iconId = R.drawable.alt_snow;
                break;
            case "wind":
                iconId = R.drawable.alt_wind;
                break;
            case "partly-cloudy-day":
                iconId = R.drawable.alt_partly_cloudy_day;
                break;
            case "partly-cloudy-night":
                iconId = R.drawable.alt_partly_cloudy_night;
                break;
            case "cloudy":
                iconId = R.drawable.alt_cloudy;
                break;
            default:
                break;
        }

        return iconId;
    }

    /**
     * Null and unknown names both give cloudy. sleet uses material_sleet, and the other names map
     * to the same drawables as in getWeatherIconMedium.
     */
    public static int getWeatherIconNotification(String icon) {
        int iconId = R.drawable.cloudy;
        if (icon == null) return iconId;

        switch (icon) {
            case "clear-day":
                iconId = R.drawable.clear_day;
                break;
            case "clear-night":
                iconId = R.drawable.clear_night;
                break;
            case "rain":
                iconId = R.drawable.rain;
                break;
            case "snow":
                iconId = R.drawable.snow;
                break;
            case "sleet":
                iconId = R.drawable.material_sleet;
                break;
            case "wind":
                iconId = R.drawable.wind;
                break;
            case "fog":
                iconId = R.drawable.fog;
                break;
            case "cloudy":
                iconId = R.drawable.cloudy;
                break;
            case "partly-cloudy-day":
                iconId = R.drawable.partly_cloudy_day;
                break;
            case "partly-cloudy-night":
                iconId = R.drawable.partly_cloudy_night;
                break;
            default:
                break;
        }

        return iconId;
    }

    /**
     * The offset is hours as text and may be fractional or negative: "5.5" gives 19,800,000 ms and
     * "-8" gives -28,800,000. A missing weather or offset gives 0, and non-numeric text throws
     * NumberFormatException.
     */
    public static int getUtcOffsetMillis(Weather weather) {
        if (weather == null || weather.getOffset() == null) return 0;
        return (int) (Float.parseFloat(weather.getOffset()) * 60.0f * 60.0f * 1000.0f);
    }

    /**
     * Expects Celsius. Only the F unit converts, through AppHelper.celsiusToFahrenheit, before
     * rounding; C and any other unit just round, so 21.6 gives 22. appUnits.temperature is the
     * receiver of equalsIgnoreCase, so a null unit throws.
     */
    public static int getTemperatureValue(double temp, AppUnits appUnits) {
        if (appUnits.temperature.equalsIgnoreCase(UnitModel.Temperature.TEMPERATURE_F.getType())) {
            temp = Math.round(AppHelper.celsiusToFahrenheit(temp));
        } else {
            temp = Math.round(temp);
        }

        return (int) temp;
    }


    /**
     * Returns text and converts inline with F = C * 1.8 + 32, so 21.6 gives "22" for C and "71"
     * for F (70.88 rounded). Matching is case-sensitive with the constant as receiver, so a null
     * or unmatched unit gives the empty string.
     */
    public static String formatTemperature(double temp, AppUnits appUnits) {
        String strTemp = "";

        if (UnitModel.Temperature.TEMPERATURE_C.getType().equals(appUnits.temperature)) {
            strTemp = strTemp + Math.round(temp);
        }

        if (UnitModel.Temperature.TEMPERATURE_F.getType().equals(appUnits.temperature)) {
            strTemp = "" + Math.round(temp * 1.8 + 32);
        }

        return strTemp;
    }

    /**
     * Maps numeric condition codes to the icon names that the lookups above switch on. The code
     * ranges do not overlap, so branch order does not matter. Any unlisted code, e.g. 0 or 5,
     * reaches the final cloudy.
     */
    public static String getIconFromWeatherCode(int code) {
        if ((1 <= code && code <= 4) ) {
            return "clear-day";
        }
        else if ((33 <= code && code <= 35) ) {
            return "clear-night";
        }
        else if (code == 11) {
            return "fog";
        }
        else if (code == 6 || code == 7 || code == 20 || code == 23){
            return "cloudy" ;
        }
        else if ((12 <= code && code <= 19) || code == 26 ||  code==29 ){
            return "rain";
        }
        else if (code==21){
            return "partly-cloudy-day";
        }
        else if (code == 41 || code == 39 || code==38 ){
        return  "partly-cloudy-night";
        }
        else if (code==32){
            return "wind";
        }
        else if (code == 25)
            return "sleet";
        else if (code == 22 || code == 44)
            return "snow";
        else
            return "cloudy";
    }

    /**
     * Gives longer text for the same six AQI bands as getAqiColor and getAqiLabel, and a negative
     * value likewise lands in the second band.
     */
    public static String getAqiDescription(Context context, int value) {
        String desc = "";

            if (value >= 0 && value <= 50) {
                desc = context.getString(R.string.airpollution_desc_1);
            } else if (value <= 100) {
                desc = context.getString(R.string.airpollution_desc_2);
            } else if (value <= 150) {
                desc = context.getString(R.string.airpollution_desc_3);
            } else if (value <= 200) {
                desc = context.getString(R.string.airpollution_desc_4);
            } else if (value <= 300) {
                desc = context.getString(R.string.airpollution_desc_5);
            } else {
                desc = context.getString(R.string.airpollution_desc_6);
            }

            return desc;
    }

    /**
     * Thresholds are strict: 2.9 is poor, 3 moderate, 7.9 good, 8 pretty good, and 11 and above
     * excellent. NaN fails every test and reads as excellent.
     */
    public static String getVisibilityDescription(Context context, final float visibility) {
        if (visibility < 3) return context.getString(R.string.title_visibility_level_poor);
        if (visibility < 6) return context.getString(R.string.title_visibility_level_moderate);
        if (visibility < 8) return context.getString(R.string.title_visibility_level_good);
        if (visibility < 11) return context.getString(R.string.title_visibility_level_pretty_good);

        return context.getString(R.string.title_visibility_level_excellent);
    }

    /**
     * Uses the same matching as getCompassDirection but takes a WindActivity as the context, so
     * the two tables must be edited together.
     */
    public static String getCompassDirectionFromActivity(WindActivity context, String windDir){
        String label = "";

        if (context.getString(R.string.cf_north_title).equals(windDir)) {
            label = "N";
        }

        if (context.getString(R.string.cf_east_title).equals(windDir)) {
            label = "E";
        }

        if (context.getString(R.string.cf_south_title).equals(windDir)) {
            label = "S";
        }

        if (context.getString(R.string.cf_west_title).equals(windDir)) {
            label = "W";
        }

        if (context.getString(R.string.cf_north_east_title).equals(windDir)
                || context.getString(R.string.cf_north_north_east_title).equals(windDir)
                || context.getString(R.string.cf_east_north_east_title).equals(windDir)) {
            label = "NE";
        }

        if (context.getString(R.string.cf_north_west_title).equals(windDir)
                || context.getString(R.string.cf_north_north_west_title).equals(windDir)
                || context.getString(R.string.cf_west_north_west_title).equals(windDir)) {
            label = "NW";
        }

        if (context.getString(R.string.cf_south_east_title).equals(windDir)
                || context.getString(R.string.cf_south_south_east_title).equals(windDir)
                || context.getString(R.string.cf_east_south_east_title).equals(windDir)) {
            label = "SE";
        }

        if (context.getString(R.string.cf_south_west_title).equals(windDir)
                || context.getString(R.string.cf_south_south_west_title).equals(windDir)
                || context.getString(R.string.cf_west_south_west_title).equals(windDir)) {
            label = "SW";
        }

        return label;
    }

    /**
     * Reads the current wind speed, scales it with the same factors as convertWindSpeed, then
     * appends a space and the stored unit text. For example, 10 with the KPH unit gives "16 "
     * followed by appUnits.windspeed. An unmatched unit gives the empty string, and a null weather
     * or currently block throws.
     */
    public static String formatWindSpeed(Weather weather, AppUnits appUnits) {
        String windText = "";
        double value = weather.getCurrently().getWindSpeed();
        if (UnitModel.WindSpeed.WIND_SPEED_KM.getType().equalsIgnoreCase(appUnits.windspeed)) {
            windText = Math.round(value / 0.62137) + " " + appUnits.windspeed;
        }

        if (UnitModel.WindSpeed.WIND_SPEED_MPH.getType().equalsIgnoreCase(appUnits.windspeed)) {
            windText = Math.round(value) + " " + appUnits.windspeed;
        }

        if (UnitModel.WindSpeed.WIND_SPEED_MS.getType().equalsIgnoreCase(appUnits.windspeed)) {
            windText = Math.round(value / 3600.0 * 1609.344) + " " + appUnits.windspeed;
        }

        if (UnitModel.WindSpeed.WIND_SPEED_KPH.getType().equalsIgnoreCase(appUnits.windspeed)) {
            windText = Math.round((1.61 * value)) + " " + appUnits.windspeed;
        }

        if (UnitModel.WindSpeed.WIND_SPEED_FT.getType().equalsIgnoreCase(appUnits.windspeed)) {
            windText = Math.round(value * 1.46666667) + " " + appUnits.windspeed;
        }

        return windText;
    }

    /**
     * The IS_REALTIME_DATA_PURCHASE flag is a one-shot trigger: when set, it is cleared and true
     * is returned, and the next call goes on to the age test. It is checked before the null test,
     * so it is consumed even when weather is null.
     */
    public static boolean isWeatherOutdated(Weather weather) {
        if (PreferencesHelper.getInstance().sharedPreferences
                .getBoolean("IS_REALTIME_DATA_PURCHASE", false)){
            PreferencesHelper.getInstance().putBoolean("IS_REALTIME_DATA_PURCHASE", false);
            return true;
        }
        if (weather == null) return true;
        // Weather counts as outdated more than 2 hours (7,200,000 ms) after getUpdatedTime().
        // Exactly two hours still counts as fresh because the comparison is strict.
        return System.currentTimeMillis() - weather.getUpdatedTime() > 2 * 60 * 60 * 1000 ? true : false;
    }

    /**
     * Widget
     */
    public static void notifyWidgetDataChanged(Context context, int widgetId) {
        // Asks the collection adapter behind R.id.gridView in the given widget to reload its data.
        // Any exception is swallowed.
        try {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
            mAppWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.gridView);
        } catch (Exception e) {
        }
    }

    /**
     * For each of five provider classes, sends an explicit ACTION_APPWIDGET_UPDATE broadcast
     * carrying that provider's placed widget ids, and skips providers that have none. A new
     * provider class needs its own block here. All blocks share one try, so an exception in one
     * provider stops the rest and is only logged.
     */
    public static void updateAllWidgets(Context context) {
        try {
            Intent intent = new Intent(context, WidgetProviderDailyH14x2.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int ids[] = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    new ComponentName(context, WidgetProviderDailyH14x2.class));
            if (ids != null && ids.length > 0) {
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }
            intent = new Intent(context, WidgetProviderInfoH1_4x4.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    new ComponentName(context, WidgetProviderInfoH1_4x4.class));
            if (ids != null && ids.length > 0) {
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }
            intent = new Intent(context, WidgetProviderH1Hourly4x3.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    new ComponentName(context, WidgetProviderH1Hourly4x3.class));
            if (ids != null && ids.length > 0) {
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }


            intent = new Intent(context, WidgetProviderH1Hourly4x2.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    new ComponentName(context, WidgetProviderH1Hourly4x2.class));
            if (ids != null && ids.length > 0) {
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }

            intent = new Intent(context, WidgetProviderH1Info4x2.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    new ComponentName(context, WidgetProviderH1Info4x2.class));
            if (ids != null && ids.length > 0) {
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Turns degrees into one of sixteen localized names, listed clockwise from north in 22.5
     * degree steps. Its result is what getCompassDirection and getCompassDirectionFromActivity
     * match against.
     */
    public static String getWindDirectionName(double windDirection, Context context) {
        final String[] DIRECTIONS = {
                context.getString(R.string.cf_north_title),
                context.getString(R.string.cf_north_north_east_title),
                context.getString(R.string.cf_north_east_title),
                context.getString(R.string.cf_east_north_east_title),
                context.getString(R.string.cf_east_title),
                context.getString(R.string.cf_east_south_east_title),
                context.getString(R.string.cf_south_east_title),
                context.getString(R.string.cf_south_south_east_title),
                context.getString(R.string.cf_south_title),
                context.getString(R.string.cf_south_south_west_title),
                context.getString(R.string.cf_south_west_title),
                context.getString(R.string.cf_west_south_west_title),
                context.getString(R.string.cf_west_title),
                context.getString(R.string.cf_west_north_west_title),
                context.getString(R.string.cf_north_west_title),
                context.getString(R.string.cf_north_north_west_title),
        };

        // Shift by half a sector so each 22.5 degree sector is centred on its direction
        windDirection = windDirection + 11.25;
        double windDirectionFixed = 22.5d;
        // The quotient is truncated, then wrapped with modulo 16. 350 gives 361.25 / 22.5 = 16.05,
        // index 16 % 16 = 0, north; 100 gives 4.94, index 4, east. The cast truncates toward zero
        // and % keeps the sign, so -30 still gives index 0, but -33.75 or less gives a negative
        // index and throws ArrayIndexOutOfBoundsException. Inputs are expected in 0 to 360.
        return DIRECTIONS[((int) (windDirection / windDirectionFixed)) % DIRECTIONS.length];
    }
}
