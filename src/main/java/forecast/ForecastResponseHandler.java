/*
 * Bridges a callback-style network reply into an RxJava ObservableEmitter: code maps the mode to
 * the request id it expects, onResponse parses and emits one value then completes, and onError2
 * errors the stream. Each handler is single-shot, since the first matching reply completes or
 * errors the emitter.
 */
package forecast;

import app.network.ResponseCallback;

import com.velreza.liveradar.weathermap.data.model.accurate.location.AccurateLocation;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.AccurateWeather;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.daily.DailyInfo;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.hourly.HourlyInfo;

import helper.AppHelper;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import status.StatusCodes;

/**
 * Feeds one AccuWeather reply to the emitter. Mode 0 reads the location found for coordinates
 * (request 7) and emits it as an AccurateLocation; mode 1 reads the 1-day forecast (11) into
 * AccurateWeather.dailyInfo; mode 2 the 72-hour forecast (9) into AccurateWeather.hourly. A failed
 * request ends the stream with an error carrying its message; a reply for another request is left
 * alone.
 */
public final class ForecastResponseHandler implements ResponseCallback {
    public final ObservableEmitter emitter;
    public final int mode;

    public ForecastResponseHandler(ObservableEmitter emitter, int mode) {
        this.emitter = emitter;
        this.mode = mode;
    }

    private int code() {
        // Mode 0 expects 7, mode 1 expects 11, and any other mode, including 2, expects 9.
        return mode == 0 ? 7 : mode == 1 ? 11 : 9;
    }

    @Override
    public void onResponse(int apiType, String responseBody) {
        // Replies that arrive after the subscriber has disposed are dropped before parsing, so no
        // work is done for a stream nobody listens to.
        if (!StatusCodes.matches(code(), apiType) || emitter.isDisposed()) {
            return;
        }
        try {
            Object value;
            if (mode == 0) {
                value = AppHelper.parseJson(responseBody, AccurateLocation.class);
            } else {
                AccurateWeather weather = new AccurateWeather();
                if (mode == 1) {
                    weather.dailyInfo = (DailyInfo) AppHelper.parseJson(responseBody, DailyInfo.class);
                } else {
                    weather.hourly = (List<HourlyInfo>) AppHelper.parseJsonList(HourlyInfo.class, responseBody);
                }
                value = weather;
            }
            // Only mode 0 can reach this, since the weather branch always yields a new
            // AccurateWeather even if its field parsed to null.
            if (value == null) {
                throw new IllegalStateException("Empty reply to request " + apiType);
            }
            emitter.onNext(value);
            emitter.onComplete();
        } catch (Exception e) {
            // tryOnError is used so an already terminated or disposed emitter does not pass the
            // error to RxJava's global handler.
            emitter.tryOnError(e);
        }
    }

    @Override
    public void onError2(int apiType, String error) {
        if (StatusCodes.matches(code(), apiType)) {
            emitter.tryOnError(new Exception("AccuWeather request " + apiType + " failed: " + error));
        }
    }
}
