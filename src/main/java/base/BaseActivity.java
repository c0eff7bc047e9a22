/*
 * initViews fixes the order of work. First the subclass setupViews runs. Then the stored weather
 * is looked up, bindWeather draws it with the saved units, and a request at that weather's
 * coordinates starts. Its result reaches the optional showAirQuality hook on the main thread.
 * Subclasses write only setupViews and bindWeather.
 */
package base;

import android.content.Intent;

import app.ui.base.BaseAdsActivity;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.accurate.weather.AccurateWeather;
import com.velreza.liveradar.weathermap.data.model.quality.AqiDetail;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import app.location.LocationSource;
import app.weather.WeatherTaskHolder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A detail screen of one address: after its views are set up, it shows the stored weather of the
 * address the intent names under "KEY_ADDRESS_NAME", in the units chosen, and the air quality
 * there once it arrives.
 */
public abstract class BaseActivity extends BaseAdsActivity {
    public AppSettingsStore settingsStore;
    public Weather weather;

    public abstract void setupViews();

    public abstract void bindWeather(Weather weather, AppUnits units);

    public void showAirQuality(AqiDetail aqiDetail) {
    }

    /** Back closes the screen. */
    @Override
    public void handleBack() {
        finish();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public final void initViews() {
        setupViews();
        Intent intent = getIntent();
        settingsStore = new AppSettingsStore(this);
        // A missing intent, or an address with no stored weather, leaves weather null. The screen
        // then keeps only what setupViews drew, and no request starts.
        weather = intent == null ? null : settingsStore.getWeather(intent.getStringExtra("KEY_ADDRESS_NAME"));
        if (weather == null) {
            return;
        }
        bindWeather(weather, settingsStore.getUnits());
        // The coordinates are stored as strings. parseDouble throws on text that is not a number,
        // which ends initViews before the request is made.
        LocationSource source = new LocationSource(new WeatherTaskHolder(this),
                Double.parseDouble(weather.latitude), Double.parseDouble(weather.longitude), 2);
        // The work runs on the io scheduler and results come back on the main thread, where views
        // may be touched. The error handler ignores failures, so air quality then simply stays
        // unshown.
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    // Each emitted value is cast to AccurateWeather, and only its aqiDetail is
                    // read.
                    AqiDetail aqiDetail = ((AccurateWeather) value).aqiDetail;
                    // isFinishing drops a result that arrives after the screen began closing. A
                    // null aqiDetail is skipped as well.
                    if (aqiDetail != null && !isFinishing()) {
                        showAirQuality(aqiDetail);
                    }
                }, error -> { });
    }
}
