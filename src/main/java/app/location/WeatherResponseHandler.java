/*
 * Moves HTTP replies and weather callbacks onto an RxJava emitter. Mode 0 handles the WAQI
 * air-quality reply (request code 25) and wraps the pollutant readings in an AccurateWeather. Any
 * other mode handles the 15-day daily forecast (code 10) and wraps the parsed DailyInfo. In mode
 * 0, a failed request with code 25 still emits a zero-filled reading, while in the daily mode a
 * failed request only completes. Replies with other request codes change nothing and leave the
 * emitter open.
 */
package app.location;

import app.network.ResponseCallback;

import app.support.CommonUtils;

import com.velreza.liveradar.weathermap.data.model.accurate.weather.AccurateWeather;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.daily.DailyInfo;
import com.velreza.liveradar.weathermap.data.model.quality.AqiDetail;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import status.StatusCodes;

import helper.AppHelper;

import io.reactivex.rxjava3.core.ObservableEmitter;

import org.json.JSONObject;

public final class WeatherResponseHandler implements ResponseCallback, WeatherCallback {
    public final int mode;
    public final ObservableEmitter emitter;

    public WeatherResponseHandler(ObservableEmitter resultEmitter, int i) {
        this.mode = i;
        this.emitter = resultEmitter;
    }

    /**
     * Empty: completion is signalled by the other paths, each of which completes the emitter
     * itself.
     */
    @Override // app.location.WeatherCallback
    public void onComplete() {
    }

    @Override // app.network.ResponseCallback
    public final void onError2(int code, String s) {
        switch (this.mode) {
            case 0:
                if (StatusCodes.matches(25, code)) {
                    AqiDetail aqiDetail = new AqiDetail();
                    aqiDetail.aqiIndex = 0.0;
                    aqiDetail.pm25Value = 0.0;
                    aqiDetail.pm10Value = 0.0;
                    aqiDetail.o3Value = 0.0;
                    aqiDetail.coValue = 0.0;
                    aqiDetail.no2Value = 0.0;
                    aqiDetail.so2Value = 0.0;
                    AccurateWeather accurateWeather = new AccurateWeather();
                    accurateWeather.aqiDetail = aqiDetail;
                    ObservableEmitter resultEmitter = this.emitter;
                    if (!resultEmitter.isDisposed()) {
                        resultEmitter.onNext(accurateWeather);
                        resultEmitter.onComplete();
                    }
                    return;
                }
                return;
            default:
                if (StatusCodes.matches(10, code)) {
                    this.emitter.onComplete();
                    return;
                }
                return;
        }
    }

    @Override // app.location.WeatherCallback
    public void onError(Throwable th) {
        ObservableEmitter resultEmitter = this.emitter;
        if (!resultEmitter.isDisposed()) {
            resultEmitter.tryOnError(th);
            resultEmitter.onComplete();
        }
    }

    @Override // app.location.WeatherCallback
    public void onWeatherLoaded(Weather weather) {
        ObservableEmitter resultEmitter = this.emitter;
        if (!resultEmitter.isDisposed()) {
            resultEmitter.onNext(weather);
            resultEmitter.onComplete();
        }
    }

    @Override // app.network.ResponseCallback
    public final void onResponse(int code, String s) {
        double o3Value;
        switch (this.mode) {
            case 0:
                ObservableEmitter resultEmitter = this.emitter;
                if (StatusCodes.matches(25, code)) {
                    try {
                        // A reply without a data object emits an empty AqiDetail rather than
                        // failing.
                        JSONObject data = new JSONObject(s).optJSONObject("data");
                        AccurateWeather accurateWeather = new AccurateWeather();
                        AqiDetail aqiDetail = new AqiDetail();
                        if (data == null) {
                            accurateWeather.aqiDetail = aqiDetail;
                            resultEmitter.onNext(accurateWeather);
                            resultEmitter.onComplete();
                            return;
                        }
                        int aqi = data.optInt("aqi", 0);
                        JSONObject iaqi = data.optJSONObject("iaqi");
                        // Once data exists, iaqi is read without a null check. If iaqi is missing,
                        // the NullPointerException goes to the catch below, which logs it and
                        // completes with no item.
                        JSONObject co = iaqi.optJSONObject("co");
                        // Each reading is the v field of its pollutant entry, or 0.0 when the
                        // entry is absent. optDouble yields NaN when the entry exists but v is
                        // missing or not numeric.
                        double coValue = co == null ? 0.0 : co.optDouble("v");
                        JSONObject no2 = iaqi.optJSONObject("no2");
                        double no2Value = no2 == null ? 0.0 : no2.optDouble("v");
                        JSONObject pm10 = iaqi.optJSONObject("pm10");
                        double pm10Value = pm10 == null ? 0.0 : pm10.optDouble("v");
                        JSONObject pm25 = iaqi.optJSONObject("pm25");
                        double pm25Value = pm25 == null ? 0.0 : pm25.optDouble("v");
                        JSONObject so2 = iaqi.optJSONObject("so2");
                        double so2Value = so2 == null ? 0.0 : so2.optDouble("v");
                        JSONObject o3 = iaqi.optJSONObject("o3");
                        if (o3 == null) {
                            o3Value = 0.0;
                        } else {
                            o3Value = o3.optDouble("v");
                        }
                        // aqi is read as an int and widened: 57 becomes 57.0. A value that cannot
                        // be parsed as a number falls back to 0.
                        aqiDetail.aqiIndex = aqi;
                        aqiDetail.pm25Value = pm25Value;
                        aqiDetail.pm10Value = pm10Value;
                        aqiDetail.o3Value = o3Value;
                        aqiDetail.coValue = coValue;
                        aqiDetail.no2Value = no2Value;
                        aqiDetail.so2Value = so2Value;
                        accurateWeather.aqiDetail = aqiDetail;
                        if (!resultEmitter.isDisposed()) {
                            resultEmitter.onNext(accurateWeather);
                            resultEmitter.onComplete();
                        }
                    } catch (Exception e) {
                        // Parse failures are logged, and the emitter completes without an item
                        // rather than with an error.
                        CommonUtils.logException(e);
                        resultEmitter.onComplete();
                    }
                }
                return;
            default:
                ObservableEmitter dailyEmitter = this.emitter;
                // Unlike mode 0, a parse failure here goes to tryOnError. If parseJson returns
                // null, an AccurateWeather with a null dailyInfo is still emitted.
                if (StatusCodes.matches(10, code)) {
                    try {
                        DailyInfo dailyInfo = (DailyInfo) AppHelper.parseJson(s, DailyInfo.class);
                        AccurateWeather accurateWeather2 = new AccurateWeather();
                        accurateWeather2.dailyInfo = dailyInfo;
                        dailyEmitter.onNext(accurateWeather2);
                        dailyEmitter.onComplete();
                        return;
                    } catch (Exception e2) {
                        dailyEmitter.tryOnError(e2);
                        return;
                    }
                }
                return;
        }
    }
}
