/*
 * Fills a centered popup window with the current weather and an hourly forecast list. initViews
 * sizes the window, registers this activity as the fetcher's listener, starts the fetch, and asks
 * to show over the lock screen and wake the display. onWeatherLoaded then writes the header texts
 * and icon and feeds the hourly data to the list adapter. onDestroy undoes the lock-screen
 * settings. Four views get their own NotificationFsiClickListener, and launchApp replaces the
 * current task with the app.
 */
package com.velreza.liveradar.weathermap.todays.dialog;

import adapters.AddressListAdapter;

import callback.WeatherCallback;
import fetcher.WeatherFetcher;

import app.ui.base.BaseAdsActivity;

import app.weather.util.WeatherUtils;

import helper.DateFormatUtils;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHeaderBinding;

import app.dialog.NotificationFsiClickListener;

import app.util.common.CommonUtils;
import app.util.common.ViewFinder;

import com.google.android.gms.common.util.CollectionUtils;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Currently;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

import views.IconRowView;

import static app.support.CommonUtils.logDebug;
import static app.support.CommonUtils.logError;

import state.AppStateChecker;


/**
 * Popup shown over the lock screen with current weather and an hourly list. Data is loaded through
 * WeatherFetcher and arrives in onWeatherLoaded.
 */
public class NotificationFSIActivity extends BaseAdsActivity<ItemHeaderBinding> implements WeatherCallback {

    /**
     * Set to this in initViews; onWeatherLoaded and launchApp use it as the context.
     */
    public NotificationFSIActivity activity;
    public WeatherFetcher presenter;
    public AddressListAdapter adapter;
    public AppUnits units;
    /**
     * Starts as an empty string, so with no intent extras the fallback title is chosen.
     */
    public String title = "";
    public Weather weather;

    @Override
    public final void onWeatherLoaded(Weather weatherLoad, AppUnits appUnits) {
        this.units = appUnits;
        this.weather = weatherLoad;
        if (weather != null) {
            try {
                // If the extras exist but lack the key, getString returns null. TextUtils.isEmpty
                // treats that the same as "", so the resource title is used either way.
                if (getIntent().getExtras() != null) {
                    title = getIntent().getExtras().getString("KEY_JOB_TITLE");
                }
                if (TextUtils.isEmpty(title)) {
                    title = activity.getString(2131886598);
                }
                logDebug("titleNotification :: " + title);
                binding.titleText.setText(title);
                Currently currently = weather.getCurrently();
                // Only the first hourly entry is read here, for both the rain chance and the icon.
                // An empty list throws, the catch below logs it, and the remaining header views
                // are skipped.
                DataHour hour = weather.getHourly().getData().get(0);
                String temperatureDisplay = WeatherUtils.formatTemperature(currently.getTemperature(), appUnits) + "°";
                String ds = currently.getSummary();
                String sun = WeatherUtils.getLocalizedSummary(activity, ds);
                String feelsLikeTemperature = getString(R.string.daily_summary) + " " + WeatherUtils.formatTemperature(currently.getApparentTemperature(), appUnits) + appUnits.temperature;
                ((TextView) binding.innerView.feelsLikeText).setText(feelsLikeTemperature);
                ((TextView) binding.innerView.summaryText).setText(sun);
                ((TextView) binding.innerView.addressText).setText(weather.addressFormatted);

                ((TextView) binding.innerView.temperatureText).setText(temperatureDisplay);

                // The probability arrives as a string fraction, so "0.35" becomes 35.0 and is
                // shown as "35%" by replacing the %1$s placeholder.
                double precipitationRate = Double.parseDouble(hour.getPrecipProbability()) * 100;
                String precipProbability = getString(R.string.current_rain_probability).replace("%1$s", Math.round(precipitationRate) + "%");
                ((TextView) binding.innerView.precipText).setText(precipProbability);

                // The offset is in hours, so it is converted to milliseconds. For example, "5.5"
                // gives 5.5 × 3600 × 1000 = 19,800,000, and "-3" gives -10,800,000.
                int zoneOffsetValue = (int) ((Float.parseFloat(weather.getOffset()) * 60 * 60) * 1000);

                // The clock pattern follows the device's 12/24-hour setting. "hh:mm a" gives a
                // value like "03:07 PM", and "HH:mm" gives "15:07".
                if (!DateFormat.is24HourFormat(activity)) {
                    ((TextClock) binding.innerView.timeText).setText(CommonUtils.formatNow(zoneOffsetValue, "hh:mm a"));
                } else {
                    ((TextClock) binding.innerView.timeText).setText(CommonUtils.formatNow(zoneOffsetValue, "HH:mm"));
                }

                String oldWindDisplay = activity.getString(R.string.wind);
                String unitSpeed = units.windspeed;
                double windSpeed = currently.getWindSpeed();
                // The stored speed is in miles per hour; convertWindSpeed applies the chosen unit.
                // The result is rounded, so no decimals are shown.
                double windConvert = WeatherUtils.convertWindSpeed(windSpeed, units);
                double speed = Math.round(windConvert);
                // The unit text is joined with no space. A converted speed of 12.6 rounds to 13.0,
                // then to 13, giving "13" followed by the unit string.
                String windStringMPH = Math.round(speed) + unitSpeed;
                String windDisplay = oldWindDisplay + " " + windStringMPH;
                ((TextView) binding.innerView.windText).setText(windDisplay);

                String icon = hour.getIcon();
                int iconResId = WeatherUtils.getWeatherIconRes(icon);
                ((ImageView) binding.innerView.iconImage).setImageResource(iconResId);
            } catch (Exception ex) {
                logError(ex.toString());
            }
        }

        // The list is filled only when weather, its hourly block and a non-empty data list are all
        // present. Otherwise the list keeps no adapter.
        if (weather == null || weather.getHourly() == null || weather.getHourly().getData() == null
                || CollectionUtils.isEmpty(weather.getHourly().getData())) {
        } else {
            adapter = new AddressListAdapter(activity);
            // The same hours-to-milliseconds conversion as above, given to the adapter for
            // formatting each row's time.
            int offset = (int) ((Float.parseFloat(weather.getOffset()) * 60 * 60) * 1000);
            ((RecyclerView) binding.innerView.hourlyList).setItemAnimator(new DefaultItemAnimator());
            ((RecyclerView) binding.innerView.hourlyList).setAdapter(adapter);
            // The data, offset and units are all set before notifyDataSetChanged. The adapter is
            // attached before then, so the first redraw uses these values.
            adapter.setData(weather.getHourly().getData());
            adapter.timeOffset = offset;
            adapter.units = appUnits;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same SDK split as initViews. The fetcher's listener is cleared before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(false);
            setTurnScreenOn(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }
        // This detaches the activity from the fetcher before teardown, so the fetcher no longer
        // holds it as its listener.
        presenter.setListener(null);
        super.onDestroy();
    }

    @Override
    public final void handleBack() {
    }

    @Override
    public final void initViews() {
        activity = this;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The target width is the screen width minus 24dp. The margins set below are fractions of
        // the screen in WindowManager.LayoutParams, and they are applied to the window's own
        // attribute object.
        params.width = ViewFinder.getScreenWidth(this) - DateFormatUtils.dpToPx(this, 24);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().verticalMargin = DateFormatUtils.dpToPx(this, 24);
        getWindow().getAttributes().horizontalMargin = DateFormatUtils.dpToPx(this, 24);
        getWindow().setAttributes(params);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window go to whatever lies behind it
        // instead of being consumed here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        this.presenter = new WeatherFetcher(activity, 0);
        presenter.setListener(this);
        // The listener is set first so the loaded result can reach onWeatherLoaded.
        presenter.fetch();

        // From API 27 the activity methods replace the deprecated window flags. Older devices get
        // the flags, including keep-screen-on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }

        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // requestDismissKeyguard exists from API 26, so on API 26 the window is shown through
        // flags and this request still runs.
        if (km != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            km.requestDismissKeyguard(this, null);
        }
    }

    public final void launchApp() {
        Intent intent;
        // MainActivity is the target when AppStateChecker reports the app running, and
        // SplashActivity otherwise. Both get the same extra, so the target can tell it was opened
        // from this popup.
        if (AppStateChecker.isAppRunning(activity)) {
            intent = new Intent(activity, MainActivity.class);
        } else {
            intent = new Intent(activity, SplashActivity.class);
        }
        intent.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_daily_weather");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK together with CLEAR_TASK clears any existing task for the target before it
        // starts. The popup then finishes so it does not stay above the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void initListeners() {
        // Each view gets its own listener instance with a distinct index from 0 to 3; what each
        // index does is decided inside NotificationFsiClickListener.
        binding.titleText.setOnClickListener(new NotificationFsiClickListener(this, 0));

        binding.iconView.setOnClickListener(new NotificationFsiClickListener(this, 1));

        binding.actionIcon.setOnClickListener(new NotificationFsiClickListener(this, 2));

        binding.container.setOnClickListener(new NotificationFsiClickListener(this, 3));
    }

    @Override
    public final ItemHeaderBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131492896, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = 2131296433;
        AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131296433);
        if (iconView != null) {
            missingId = 2131296466;
            LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(view, 2131296466);
            if (container != null) {
                missingId = 2131296478;
                TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131296478);
                if (titleText != null) {
                    missingId = 2131296715;
                    View innerRoot = ViewFinder.findChildViewById(view, 2131296715);
                    if (innerRoot != null) {
                        // The nested row is bound from its own root view, which was found inside
                        // this layout.
                        IconRowView innerView = IconRowView.bind(innerRoot);
                        missingId = 2131296870;
                        // The missingId chain continues after the nested bind, so an absent action
                        // icon or title is still named in the exception.
                        AppCompatImageView actionIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131296870);
                        if (actionIcon != null) {
                            missingId = 2131297695;
                            TextView notificationTitleText = (TextView) ViewFinder.findChildViewById(view, 2131297695);
                            if (notificationTitleText != null) {
                                return new ItemHeaderBinding((RelativeLayout) view, iconView, container, titleText, innerView, actionIcon, notificationTitleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of the first view
        // that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
