/*
 * Builds a pull-to-refresh panel of empty weather card slots and decides which slots are visible.
 * inflateBinding finds every slot container, and the card fields stay null until
 * WeatherFragment.showWeather creates each card and adds it to its container. attachToActivity
 * registers the view on the default EventBus, sets the ad, widget and native-ad visibility, and
 * places MainActivity's native ad when one exists. onEvent re-runs one of those checks for event
 * type 3 or 14 and then stops listening. setAppUnitForView passes new units to the cards that
 * already exist.
 */
package app.weather.ui;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.base.BindingFrameView;

import app.weather.cards.ActionButtonsItem;
import app.weather.cards.AirQualityCard;
import app.weather.cards.CurrentConditionsCard;
import app.weather.cards.CurrentWeatherItem;
import app.weather.cards.DailyForecastCard;
import app.weather.cards.HourlyForecastCard;
import app.weather.cards.HourlyForecastItem;
import app.weather.cards.PurchaseIntroCard;
import app.weather.cards.SunMoonCard;
import app.weather.cards.WindCard;

import app.binding.WeatherCardBinding;

import app.weather.util.ConnectivityChecker;

import com.core.adslib.sdk.customize.AmoNativeAd;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import prefs.PreferencesHelper;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import events.AppEvent;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class WeatherCardView extends BindingFrameView {
    /**
     * showWeather places each card field in its own container: hourlyCard in
     * currentConditionsContainer, dailyCard in currentWeatherContainer, todayCard in
     * hourlyForecastContainer, windCard in dailyForecastContainer, adCard in hourlyItemContainer,
     * forecastCard in sunMoonContainer, radarCard in windContainer, alertCard in
     * airQualityContainer, widgetCard in purchaseIntroContainer and sunCard in
     * actionButtonsContainer.
     */
    public CurrentConditionsCard hourlyCard;
    public CurrentWeatherItem dailyCard;
    public HourlyForecastCard todayCard;
    public AirQualityCard alertCard;
    public WindCard radarCard;
    public SunMoonCard forecastCard;
    public ActionButtonsItem sunCard;
    public HourlyForecastItem adCard;
    public DailyForecastCard windCard;
    public PurchaseIntroCard widgetCard;
    /**
     * Used for the connectivity and purchase checks and cast to MainActivity in attachToActivity.
     * Without an in-app purchase, this view must therefore be built with a MainActivity context,
     * or that cast throws ClassCastException.
     */
    public final Context hostContext;

    public WeatherCardView(Context context) {
        super(context);
        hostContext = context;
        inflateLayout();
    }

    // Binds each required child view; reports the first one that is missing.
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // The view is inflated with no parent and not attached; getLayoutId returns the same
        // layout id.
        View view = inflater.inflate(2131493203, null, false);
        // missingId is set to each id just before that view is looked up, so when a lookup returns
        // null it already names that view. The nested ifs then fall through to the exception. For
        // example, if the first two containers are found and the third is not, the message uses
        // 2131296679.
        int missingId = 2131296662;
        FrameLayout airQualityContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296662);
        if (airQualityContainer != null) {
            missingId = 2131296676;
            FrameLayout dailyForecastContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296676);
            if (dailyForecastContainer != null) {
                missingId = 2131296679;
                FrameLayout currentConditionsContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296679);
                if (currentConditionsContainer != null) {
                    missingId = 2131296686;
                    FrameLayout hourlyForecastContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296686);
                    if (hourlyForecastContainer != null) {
                        missingId = 2131296696;
                        FrameLayout adPlaceholder = (FrameLayout) ViewBindings.findChildViewById(view, 2131296696);
                        if (adPlaceholder != null) {
                            missingId = 2131296700;
                            FrameLayout nativeAdContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296700);
                            if (nativeAdContainer != null) {
                                missingId = 2131296702;
                                FrameLayout currentWeatherContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296702);
                                if (currentWeatherContainer != null) {
                                    missingId = 2131296704;
                                    FrameLayout hourlyItemContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296704);
                                    if (hourlyItemContainer != null) {
                                        missingId = 2131296708;
                                        FrameLayout extraContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296708);
                                        if (extraContainer != null) {
                                            missingId = 2131296709;
                                            FrameLayout actionButtonsContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296709);
                                            if (actionButtonsContainer != null) {
                                                missingId = 2131296710;
                                                FrameLayout sunMoonContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296710);
                                                if (sunMoonContainer != null) {
                                                    missingId = 2131296717;
                                                    FrameLayout purchaseIntroContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296717);
                                                    if (purchaseIntroContainer != null) {
                                                        missingId = 2131296719;
                                                        FrameLayout windContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296719);
                                                        if (windContainer != null) {
                                                            missingId = 2131297256;
                                                            // The NestedScrollView only has to be present; it is
                                                            // not stored in the binding.
                                                            if ((NestedScrollView) ViewBindings.findChildViewById(view, 2131297256) != null) {
                                                                // The inflated root itself is cast, so the layout's
                                                                // root must be a SwipeRefreshLayout. It is passed
                                                                // twice: once as the binding root and once as
                                                                // swipeRefreshWeather.
                                                                SwipeRefreshLayout swipeRefreshWeather = (SwipeRefreshLayout) view;
                                                                return new WeatherCardBinding(swipeRefreshWeather,
                                                                        airQualityContainer, dailyForecastContainer,
                                                                        currentConditionsContainer, hourlyForecastContainer,
                                                                        adPlaceholder, nativeAdContainer,
                                                                        currentWeatherContainer, hourlyItemContainer,
                                                                        extraContainer, actionButtonsContainer,
                                                                        sunMoonContainer, purchaseIntroContainer,
                                                                        windContainer, swipeRefreshWeather);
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
        // Reached only when some lookup returned null. getResourceName turns the id into a
        // readable name for the message, and the exception leaves inflation unhandled.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getLayoutId() {
        // Same layout id that inflateBinding inflates.
        return 2131493203;
    }

    /**
     * Nothing is set up here, because cards are added later by WeatherFragment.showWeather.
     */
    @Override
    public final void setupViews() {
    }

    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        // The registration lasts until onEvent handles type 3 or 14. EventBus throws if the same
        // object is registered twice while still registered, so this must not run again before
        // that happens.
        EventBus.getDefault().register(this);
        updateAdVisibility();
        updateWidgetVisibility();
        // After an in-app purchase, both ad containers are hidden. Otherwise MainActivity's
        // nativeTopAd is handed nativeAdContainer; if that ad is still null, the container keeps
        // whatever visibility the layout gave it.
        if (AdsTestUtils.isInAppPurchase(hostContext)) {
            ((WeatherCardBinding) binding).nativeAdContainer.setVisibility(View.GONE);
            ((WeatherCardBinding) binding).adPlaceholder.setVisibility(View.GONE);
        } else {
            AmoNativeAd nativeAd = ((MainActivity) hostContext).nativeTopAd;
            if (nativeAd != null) {
                ((WeatherCardBinding) binding).nativeAdContainer.setVisibility(View.VISIBLE);
                nativeAd.setFrameContainer(((WeatherCardBinding) binding).nativeAdContainer);
            }
        }
    }

    /**
     * Hides currentWeatherContainer when ConnectivityChecker.isEnabled is true for hostContext and
     * shows it otherwise. It runs on attach, on event type 3 and on every showWeather call.
     */
    public final void updateAdVisibility() {
        ConnectivityChecker.getInstance().getClass();
        if (ConnectivityChecker.isEnabled(hostContext)) {
            ((WeatherCardBinding) binding).currentWeatherContainer.setVisibility(View.GONE);
        } else {
            ((WeatherCardBinding) binding).currentWeatherContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides purchaseIntroContainer once KEY_APP_WIDGET_ACCEPT is true (an absent key counts as
     * false). It never shows the container again, so the container stays hidden even if the
     * preference later turns false. It runs on attach, on event type 14 and on every showWeather
     * call.
     */
    public final void updateWidgetVisibility() {
        new AppSettingsStore(hostContext);
        if (PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_APP_WIDGET_ACCEPT", false)) {
            ((WeatherCardBinding) binding).purchaseIntroContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it changes view visibility. Type 3 re-checks the ad slot and
     * type 14 the widget slot. Either one unregisters this view, so after the first of them
     * neither type is received again; other types are ignored and leave it registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        if (event.type == 3) {
            updateAdVisibility();
            EventBus.getDefault().unregister(this);
        }
        if (event.type == 14) {
            updateWidgetVisibility();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * WeatherFragment keeps this layout to attach its refresh listener and to stop the spinner.
     */
    public SwipeRefreshLayout getSwipeRefreshWeather() {
        return ((WeatherCardBinding) binding).swipeRefreshWeather;
    }

    /**
     * Only these five cards take units here; cards not yet created are skipped. dailyCard gets its
     * units only from showWeather.
     */
    public void setAppUnitForView(AppUnits units) {
        if (todayCard != null) {
            todayCard.setAppUnits(units);
        }
        if (windCard != null) {
            windCard.setAppUnits(units);
        }
        if (adCard != null) {
            adCard.setAppUnits(units);
        }
        if (radarCard != null) {
            radarCard.setAppUnits(units);
        }
        if (hourlyCard != null) {
            hourlyCard.setAppUnits(units);
        }
    }
}
