/*
 * Builds weather loading as one RxJava chain. The chain resolves the location for the address,
 * starts three requests keyed by that location's key, and joins their replies in save. save runs
 * under the class lock. It first deletes the stored weather tree of this name and of every address
 * the new one supersedes. It then inserts the current conditions, the hour rows under an Hourly,
 * the day rows under a Daily, and a Weather that links them, and finally rewrites the address
 * pointing at that Weather. The static converters turn each reply reading into the stored units,
 * and icon maps icon numbers onto the names the screens draw.
 */
package app.weather;

import android.content.Context;

import app.location.AccuWeatherSource;
import app.location.WeatherCallback;
import app.session.AppSession;

import com.velreza.liveradar.weathermap.data.model.accurate.location.AccurateLocation;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.AccurateWeather;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.current.Current;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.daily.DailyInfo;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.hourly.HourlyInfo;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.address.AddressDao;
import com.velreza.liveradar.weathermap.data.model.address.DaoSession;
import com.velreza.liveradar.weathermap.data.model.weather.Currently;
import com.velreza.liveradar.weathermap.data.model.weather.Daily;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataDayDao;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.DataHourDao;
import com.velreza.liveradar.weathermap.data.model.weather.Hourly;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.data.model.weather.WeatherDao;

import forecast.ForecastResponseHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import keys.ApiKeyProvider;

/**
 * Loads the weather of an address from the services and stores it: the AccuWeather location at
 * the address's coordinates (key, country, time zone), then its current conditions, 72-hour and
 * 15-day forecasts (the 1-day one when the 15-day one fails). The address and its new weather
 * replace what was stored under its name, and the stored Weather is what the caller receives.
 */
public final class WeatherTaskHolder {
    /** AccuWeather icon number (1 to 44) to the index of its name in ICON_NAMES. */
    private static final String ICON_KINDS = "200111222223444444455555664226007889982444455";
    /**
     * Index 2, cloudy, is also the fallback that icon returns for numbers outside the table.
     */
    private static final String[] ICON_NAMES = {"clear-day", "partly-cloudy-day", "cloudy", "fog", "rain", "snow",
            "sleet", "wind", "clear-night", "partly-cloudy-night"};

    public final Context context;
    /**
     * Issues the location lookup that starts every load; it is created once per holder from the
     * context.
     */
    public final ApiKeyProvider secondary;

    public WeatherTaskHolder(Context context) {
        this.context = context;
        this.secondary = new ApiKeyProvider(context);
    }

    public void requestWeather(Address address, Observer<Weather> observer) {
        // Nothing is requested until this subscribe; the observer then gets one Weather on the
        // main thread, or an error.
        load(address).subscribe(observer);
    }

    public void loadAccurateWeather(Address address, WeatherCallback callback) {
        // Adapts load to the callback: the stored Weather goes to onWeatherLoaded, and a failure
        // in the lookup, a request or save goes to onError.
        load(address).subscribe(callback::onWeatherLoaded, callback::onError, callback::onComplete);
    }

    /** The weather of address, loaded on the io scheduler and delivered on the main thread. */
    public Observable<Weather> load(Address address) {
        // Observable.create defers the location request until subscription, so building the
        // Observable sends nothing; the handler is given the emitter to deliver the reply through.
        Observable<AccurateLocation> location = Observable.create(
                emitter -> secondary.requestAccurateLocation(address.latitude, address.longitude, new ForecastResponseHandler(emitter, 0)));
        // Each location starts three requests, and zip waits for one reply from each, passed as
        // current, hourly and daily, so an error in any one fails the load before save runs. The
        // daily slot switches to mode 0 only when mode 2 completes without a reply. subscribeOn
        // puts the subscription on the io scheduler, and observeOn delivers the result on the main
        // thread so callers may touch views.
        return location.flatMap(place -> Observable.zip(source(place, 3), source(place, 1),
                        source(place, 2).switchIfEmpty(source(place, 0)),
                        (current, hourly, daily) -> save(address, place, current, hourly, daily)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<AccurateWeather> source(AccurateLocation place, int mode) {
        // Wraps one request for the location key; mode selects which reply is fetched, as the zip
        // in load uses the modes.
        return Observable.create(new AccuWeatherSource(this, place.locationKey, mode));
    }

    /** Stores the weather of the replies for address, in place of what was stored for it. */
    public static synchronized Weather save(Address address, AccurateLocation place, AccurateWeather current,
                                            AccurateWeather hourlyReply, AccurateWeather dailyReply) {
        // The class-level lock keeps two saves from interleaving their deletes and inserts; all
        // work goes through the app-wide session.
        DaoSession session = AppSession.getInstance().daoSession;
        // The formatted address is the key that ties the Weather, DataHour and DataDay rows to
        // this address.
        String name = address.formatted_address;
        // Removes every Weather stored under this name, with its children, before the new rows are
        // written, so that one name keeps one Weather.
        delete(session, session.getWeatherDao().queryBuilder().where(WeatherDao.Properties.AddressFormatted.eq(name)).list());
        AddressDao addressDao = session.getAddressDao();
        // A current address supersedes every address flagged current; any other address supersedes
        // those stored under the same name.
        List<Address> replaced = addressDao.queryBuilder().where(address.isCurrentAddress
                ? AddressDao.Properties.IsCurrentAddress.eq(true) : AddressDao.Properties.Formatted_address.eq(name)).list();
        for (Address old : replaced) {
            // The address's own row is kept and overwritten at the end. An address with a null id
            // matches no stored id, so saving a new one removes, for example, an older row with id
            // 5 and the same name, together with its weather.
            if (!old.getId().equals(address.getId())) {
                delete(session, session.getWeatherDao().queryBuilder().where(WeatherDao.Properties.AddressFormatted.eq(old.formatted_address)).list());
                addressDao.delete(old);
            }
        }
        List<DailyInfo.Forecast> days = dailyReply.dailyInfo.dailyForecasts;
        // The current conditions take their precipitation probability from the first day's day
        // part, or 0 when the daily reply has no days; 40 ends up stored as "0.4".
        Currently currently = currently(current.currently, days.isEmpty() ? 0 : days.get(0).day.precipitationProbability);
        // Inserted first so that the row already carries its generated key when setCurrently links
        // it; the Hourly and Daily headers below follow the same order.
        session.getCurrentlyDao().insert(currently);

        List<HourlyInfo> hours = hourlyReply.hourly;
        // The Hourly header takes its summary and icon from the first hour; both are null when the
        // reply has no hours.
        Hourly hourly = new Hourly(null, hours.isEmpty() ? null : hours.get(0).iconPhrase, hours.isEmpty() ? null : icon(hours.get(0).weatherIcon));
        session.getHourlyDao().insert(hourly);
        List<DataHour> hourData = new ArrayList<>();
        for (HourlyInfo hour : hours) {
            // Every hour row points at the key of the Hourly inserted just above and repeats the
            // current pressure, since the hour rows take no pressure of their own.
            hourData.add(dataHour(hour, name, hourly.getId(), currently.pressure));
        }
        // All hour rows are written in one transaction rather than one transaction per row.
        session.getDataHourDao().insertInTx(hourData);
        // Attached by hand so that the returned Weather carries its hours without a reload; the
        // days are attached the same way below.
        hourly.data = hourData;

        // A reply without a headline leaves the daily summary null.
        String headline = dailyReply.dailyInfo.headline == null ? null : dailyReply.dailyInfo.headline.text;
        Daily daily = new Daily(null, headline, days.isEmpty() ? null : icon(days.get(0).day.icon));
        session.getDailyDao().insert(daily);
        List<DataDay> dayData = new ArrayList<>();
        for (DailyInfo.Forecast day : days) {
            dayData.add(dataDay(day, name, daily.getId()));
        }
        session.getDataDayDao().insertInTx(dayData);
        daily.data = dayData;

        // Records the coordinates as text, the time zone name and GMT offset ("0" when the
        // location has no time zone), and the save time in milliseconds.
        Weather weather = new Weather(null, name, String.valueOf(address.latitude), String.valueOf(address.longitude),
                place.timeZone == null ? null : place.timeZone.name, place.timeZone == null ? "0" : String.valueOf(place.timeZone.gmtOffset),
                System.currentTimeMillis(), null, null, null);
        weather.setCurrently(currently);
        weather.setHourly(hourly);
        weather.setDaily(daily);
        session.getWeatherDao().insert(weather);

        // The address takes its location key and country from the location reply; an existing
        // cityName is kept, and only a missing one takes the location's name.
        address.locationKey = String.valueOf(place.locationKey);
        if (place.country != null) {
            address.countryCode = place.country.countryId;
            address.countryName = place.country.localizedName;
        }
        if (address.cityName == null) {
            address.cityName = place.localizedName;
        }
        address.setWeather(weather);
        // Writes the address with its link to the new Weather, replacing its own row when it
        // already has one.
        addressDao.insertOrReplace(address);
        return weather;
    }

    /** Deletes each weather with its current conditions, hours and days. */
    private static void delete(DaoSession session, List<Weather> weathers) {
        // Children go first and the Weather row last; a null key means that part was never stored.
        for (Weather weather : weathers) {
            if (weather.currentlyId != null) {
                session.getCurrentlyDao().deleteByKey(weather.currentlyId);
            }
            if (weather.hourlyId != null) {
                // Hour rows, and below them the day rows, go in one bulk delete each, matched on
                // the parent's key, before the parent row is removed.
                session.getDataHourDao().queryBuilder().where(DataHourDao.Properties.HourlyId.eq(weather.hourlyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                session.getHourlyDao().deleteByKey(weather.hourlyId);
            }
            if (weather.dailyId != null) {
                session.getDataDayDao().queryBuilder().where(DataDayDao.Properties.DailyId.eq(weather.dailyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                session.getDailyDao().deleteByKey(weather.dailyId);
            }
            session.getWeatherDao().delete(weather);
        }
        // Bulk deletes leave the removed rows in the session's cache, so the cache is cleared and
        // no stale entity is served from it afterwards.
        session.clear();
    }

    /** The icon name the screens draw for an AccuWeather icon number. */
    public static String icon(int accuWeatherIcon) {
        // The icon number indexes ICON_KINDS, and that character minus '0' indexes ICON_NAMES;
        // numbers of 0 or less, or past the end of the table, get index 2.
        int kind = accuWeatherIcon > 0 && accuWeatherIcon < ICON_KINDS.length() ? ICON_KINDS.charAt(accuWeatherIcon) - '0' : 2;
        return ICON_NAMES[kind];
    }

    /** Degrees Celsius, the unit the stored temperatures are in. */
    public static double celsius(DailyInfo.Measure measure) {
        if (measure == null) {
            return 0;
        }
        // Only a unit of F, in any case, is converted: 50 F gives (50 - 32) / 1.8 = 10. Any other
        // unit is taken as Celsius, and a null measure gives 0.
        return "F".equalsIgnoreCase(measure.unit) ? (measure.value - 32) / 1.8 : measure.value;
    }

    /** Miles per hour, the unit the stored wind speeds are in. */
    public static double mph(DailyInfo.Measure measure) {
        if (measure == null) {
            return 0;
        }
        // String.valueOf turns a null unit into "null", so the value passes through unchanged
        // instead of throwing.
        String unit = String.valueOf(measure.unit).toLowerCase();
        // Units starting with km scale by 0.621371, so 10 km/h gives about 6.21, and m/s scales by
        // 2.236936, so 5 m/s gives about 11.18; anything else is taken as miles per hour.
        return unit.startsWith("km") ? measure.value * 0.621371 : unit.equals("m/s") ? measure.value * 2.236936 : measure.value;
    }

    /** Miles, the unit the stored visibilities are in. */
    public static double miles(DailyInfo.Measure measure) {
        if (measure == null) {
            return 0;
        }
        // Kilometres scale by 0.621371, so 16 km gives about 9.94 miles; other units pass through
        // as miles.
        return "km".equalsIgnoreCase(measure.unit) ? measure.value * 0.621371 : measure.value;
    }

    /** Inches to the hundredth, the unit the stored precipitation amounts are in. */
    public static double inches(DailyInfo.Measure measure) {
        if (measure == null) {
            return 0;
        }
        double inches = "mm".equalsIgnoreCase(measure.unit) ? measure.value / 25.4 : measure.value;
        // Rounded to hundredths: 10 mm is 0.3937 in, or 39.37 hundredths, which rounds to 39 and
        // is stored as 0.39.
        return Math.round(inches * 100) / 100.0;
    }

    private static String precipType(String type) {
        // Lowercased so that "Rain" and "rain" are stored alike; null stays null.
        return type == null ? null : type.toLowerCase();
    }

    private static DailyInfo.Measure metric(Current.Measure measure) {
        // Current conditions give each reading in both systems. metric and imperial pick one of
        // them, and unit copies it into the DailyInfo.Measure shape the converters take, with null
        // passed through at every step.
        return measure == null ? null : unit(measure.metric);
    }

    private static DailyInfo.Measure imperial(Current.Measure measure) {
        return measure == null ? null : unit(measure.imperial);
    }

    private static DailyInfo.Measure unit(Current.Unit unit) {
        if (unit == null) {
            return null;
        }
        DailyInfo.Measure measure = new DailyInfo.Measure();
        measure.value = unit.value;
        measure.unit = unit.unit;
        return measure;
    }

    private static Currently currently(Current c, int precipitationProbability) {
        Currently currently = new Currently();
        currently.summary = c.weatherText;
        currently.icon = icon(c.weatherIcon);
        // Pressure is stored as the metric reading's own value with no conversion, or 0 when the
        // reply has none.
        currently.pressure = c.pressure == null ? 0 : metric(c.pressure).value;
        // Percentages become fractions, so 75 becomes 0.75; humidity below is handled the same
        // way.
        currently.cloudCover = c.cloudCover / 100.0;
        // Visibility, wind speed and precipitation are read from the imperial readings, and the
        // temperatures from the metric ones, before they pass through the converters.
        currently.visibility = miles(imperial(c.visibility));
        currently.apparentTemperature = celsius(metric(c.realFeelTemperature));
        currently.precipType = precipType(c.precipitationType);
        currently.temperature = celsius(metric(c.temperature));
        currently.dewPoint = celsius(metric(c.dewPoint));
        currently.time = c.epochTime;
        currently.windSpeed = c.wind == null ? 0 : mph(imperial(c.wind.speed));
        currently.humidity = c.relativeHumidity / 100.0;
        // A missing wind or direction stores a bearing of 0.
        currently.windBearing = c.wind == null || c.wind.direction == null ? 0 : c.wind.direction.degrees;
        currently.precipProbability = String.valueOf(precipitationProbability / 100.0);
        currently.uvIndex = c.uvIndex;
        currently.precipIntensity = inches(imperial(c.precip1hr));
        return currently;
    }

    private static DataHour dataHour(HourlyInfo hour, String name, Long hourlyId, double pressure) {
        DataHour data = new DataHour();
        // Both timeMachine and time hold the hour's epoch time.
        data.timeMachine = hour.epochDateTime;
        data.formatter_address = name;
        data.hourlyId = hourlyId;
        data.summary = hour.iconPhrase;
        data.icon = icon(hour.weatherIcon);
        // Every hour row carries the current pressure passed in from save, not a per-hour value.
        data.pressure = pressure;
        data.cloudCover = hour.cloudCover / 100.0;
        data.visibility = miles(hour.visibility);
        data.apparentTemperature = celsius(hour.realFeelTemperature);
        data.precipType = precipType(hour.precipitationType);
        data.temperature = celsius(hour.temperature);
        data.dewPoint = celsius(hour.dewPoint);
        data.time = hour.epochDateTime;
        // Hour readings already come as DailyInfo.Measure, so they go straight to the converters.
        data.windSpeed = hour.wind == null ? 0 : mph(hour.wind.speed);
        data.humidity = hour.relativeHumidity / 100.0;
        data.windBearing = hour.wind == null || hour.wind.direction == null ? 0 : hour.wind.direction.degrees;
        data.precipProbability = String.valueOf(hour.precipitationProbability / 100.0);
        data.uvIndex = hour.uvIndex;
        return data;
    }

    private static DataDay dataDay(DailyInfo.Forecast day, String name, Long dailyId) {
        DataDay data = new DataDay();
        data.formatter_address = name;
        data.dailyId = dailyId;
        data.time = day.epochDate;
        // A day without sun times leaves sunrise and sunset unset.
        if (day.sun != null) {
            data.sunriseTime = day.sun.epochRise;
            data.sunsetTime = day.sun.epochSet;
        }
        // Dark-sky style phase: 0 new moon, 0.5 full moon.
        data.moonPhase = day.moon == null ? 0 : day.moon.age / 29.53;
        // Without a day part, the icon, summary, precipitation, cloud cover, humidity and wind of
        // the row stay unset.
        if (day.day != null) {
            data.icon = icon(day.day.icon);
            data.summary = day.day.iconPhrase;
            data.precipType = precipType(day.day.precipitationType);
            data.precipProbability = String.valueOf(day.day.precipitationProbability / 100.0);
            data.cloudCover = day.day.cloudCover / 100.0;
            data.precipIntensity = inches(day.day.totalLiquid);
            if (day.day.relativeHumidity != null) {
                data.humidity = day.day.relativeHumidity.average / 100.0;
            }
            if (day.day.wind != null) {
                data.windSpeed = mph(day.day.wind.speed);
                data.windBearing = day.day.wind.direction == null ? 0 : day.day.wind.direction.degrees;
            }
        }
        // The apparent minimum is stored as text and the apparent maximum as a number, both in
        // Celsius.
        if (day.temperature != null) {
            data.temperatureMin = celsius(day.temperature.minimum);
            data.temperatureMax = celsius(day.temperature.maximum);
        }
        if (day.realFeelTemperature != null) {
            data.apparentTemperatureMin = String.valueOf(celsius(day.realFeelTemperature.minimum));
            data.apparentTemperatureMax = celsius(day.realFeelTemperature.maximum);
        }
        if (day.airAndPollen != null) {
            // The UV index comes from the airAndPollen entry named UVIndex; when several entries
            // match the last one wins, and when none does it stays unset.
            for (DailyInfo.Pollen pollen : day.airAndPollen) {
                if ("UVIndex".equals(pollen.name)) {
                    data.uvIndex = (float) pollen.value;
                }
            }
        }
        return data;
    }
}
