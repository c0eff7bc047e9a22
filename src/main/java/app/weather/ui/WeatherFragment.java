/*
 * Hosts the weather screen: a frame with two campaign banners, a progress bar and a container
 * holding one reused WeatherCardView. setupViews creates and registers a ForecastPresenter, sets
 * banner visibility, places the card view in the container and may ask the presenter to load
 * weather for an address id taken from the arguments. setupListeners wires pull-to-refresh and the
 * banner clicks. showWeather fills the card view's slots, creating each card on first use and
 * refreshing it afterwards. onDestroyView unregisters the presenter and empties the container.
 */
package app.weather.ui;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.common.RefreshListener;
import campaign.EventKeys;

import app.weather.address.ForecastPresenter;

import app.ui.base.BindingFragment;
import app.ui.base.UiLifecycle;

import app.weather.cards.HourlyForecastCard;
import app.weather.cards.ActionButtonsItem;
import app.weather.cards.SunMoonCard;
import app.weather.cards.PurchaseIntroCard;
import app.weather.cards.WindCard;
import app.weather.cards.AirQualityCard;
import app.weather.cards.CurrentConditionsCard;
import app.weather.cards.CurrentWeatherItem;
import app.weather.cards.DailyForecastCard;
import app.weather.cards.HourlyForecastItem;

import app.binding.WeatherFragmentBinding;
import app.binding.WeatherCardBinding;

import app.session.AppSession;
import app.support.CommonUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import prefs.PreferencesHelper;
import com.velreza.liveradar.weathermap.data.model.address.DaoSession;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;


public class WeatherFragment extends BindingFragment<WeatherFragmentBinding> implements UiLifecycle {
    /**
     * Static, so every instance shares the last id parsed from arguments; it stays 0 until one is
     * parsed.
     */
    public static long firstAddressId = 0;
    public ForecastPresenter addressManager;
    public Context context;
    /**
     * Starts false; while it is true, setupViews skips loading weather from the arguments.
     */
    public boolean argsHandled = false;
    /**
     * Outlives each view: setupViews reuses it, so cards built by showWeather are kept when the
     * fragment's view is destroyed and created again.
     */
    public WeatherCardView weatherView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onChildBack() {
        super.onChildBack();
        // Clears both loading indicators when control comes back from a child screen.
        if (binding.progressBar != null) {
            binding.progressBar.setVisibility(View.GONE);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public final void onDestroyView() {
        // addressManager is created in setupViews, so this assumes setupViews ran for this view.
        addressManager.unregister();
        // Detaches weatherView so that the next setupViews can add it to a new container.
        binding.weatherContainer.removeAllViews();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        super.onDestroyView();
    }

    // Binds each required child view; reports the first one that is missing.
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated against container but not attached; the root is later cast to FrameLayout for
        // the binding.
        View view = inflater.inflate(2131493000, container, false);
        // Same first-missing pattern as WeatherCardView.inflateBinding. For example, a layout with
        // no progress bar fails with the name for 2131297173.
        int missingId = 2131296434;
        ImageView closeBlackFriday = (ImageView) ViewBindings.findChildViewById(view, 2131296434);
        if (closeBlackFriday != null) {
            missingId = 2131296435;
            ImageView closeCyberMonday = (ImageView) ViewBindings.findChildViewById(view, 2131296435);
            if (closeCyberMonday != null) {
                missingId = 2131296461;
                FrameLayout blackFridayBanner = (FrameLayout) ViewBindings.findChildViewById(view, 2131296461);
                if (blackFridayBanner != null) {
                    missingId = 2131296462;
                    FrameLayout cyberMondayBanner = (FrameLayout) ViewBindings.findChildViewById(view, 2131296462);
                    if (cyberMondayBanner != null) {
                        missingId = 2131296669;
                        FrameLayout weatherContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296669);
                        if (weatherContainer != null) {
                            missingId = 2131296701;
                            FrameLayout extraContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296701);
                            if (extraContainer != null) {
                                missingId = 2131297173;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297173);
                                if (progressBar != null) {
                                    return new WeatherFragmentBinding((FrameLayout) view, closeBlackFriday,
                                            closeCyberMonday, blackFridayBanner, cyberMondayBanner, weatherContainer,
                                            extraContainer, progressBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first view that was not found; the exception is not caught here.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Stored for WeatherClickListener, which uses it to check purchases and start the premium
        // screen.
        context = getContext();
        addressManager = new ForecastPresenter(context, 1);
        // Paired with unregister in onDestroyView.
        addressManager.register(this);
        CommonUtils.logDebug("initViews");
        // The banners start with the layout's visibility, and the one whose event key matches
        // (ignoring case) is shown. The purchase check runs last, so a purchase hides both banners
        // whichever event is active.
        String eventConfig = EventKeys.getCurrentEvent();
        if (eventConfig.equalsIgnoreCase("EVENT_BLACK_FRIDAY")) {
            binding.blackFridayBanner.setVisibility(View.VISIBLE);
        }
        if (eventConfig.equalsIgnoreCase("EVENT_CYBER_MONDAY")) {
            binding.cyberMondayBanner.setVisibility(View.VISIBLE);
        }
        if (AdsTestUtils.isInAppPurchase(context)) {
            binding.blackFridayBanner.setVisibility(View.GONE);
            binding.cyberMondayBanner.setVisibility(View.GONE);
        }
        // The first setup creates the view. Later setups reuse it but first remove it from any old
        // parent, because adding a view that still has a parent throws IllegalStateException.
        if (weatherView == null) {
            weatherView = new WeatherCardView(context);
        } else if (weatherView.getParent() != null) {
            ((ViewGroup) weatherView.getParent()).removeView(weatherView);
        }
        // Clears the container first so that it holds weatherView alone.
        binding.weatherContainer.removeAllViews();
        binding.weatherContainer.addView(weatherView);
        if (weatherView != null) {
            // setupListeners attaches the refresh listener only when this has been set.
            swipeRefresh = weatherView.getSwipeRefreshWeather();
        }
        if (getArguments() != null) {
            // Only ids with the first_ prefix are used. For example, "first_42" becomes 42, which
            // is stored in firstAddressId and loaded. The empty default and unprefixed values do
            // nothing, and any text left after the prefix is removed must parse as a long or
            // parseLong throws NumberFormatException.
            String extraData = getArguments().getString("KEY_ADDRESS_ID", "");
            if (extraData.contains("first_") && !argsHandled) {
                firstAddressId = Long.parseLong(extraData.replaceAll("first_", ""));
                addressManager.loadCurrentWeather(firstAddressId);
            }
        }
    }

    @Override
    public final void setupListeners() {
        if (swipeRefresh != null) {
            // Attached only when setupViews obtained the swipe layout from weatherView.
            swipeRefresh.setOnRefreshListener(new RefreshListener(this, 6));
        }
        // Types 0 to 3 match WeatherClickListener's cases: the banners open the premium screen and
        // the close icons hide their own banner.
        binding.blackFridayBanner.setOnClickListener(new WeatherClickListener(this, 0));
        binding.cyberMondayBanner.setOnClickListener(new WeatherClickListener(this, 1));
        binding.closeBlackFriday.setOnClickListener(new WeatherClickListener(this, 2));
        binding.closeCyberMonday.setOnClickListener(new WeatherClickListener(this, 3));
    }

    public final void showWeather(Weather weather, AppUnits units) {
        // The container is shown here and each card slot is filled below; nothing happens to the
        // cards if weatherView is null.
        binding.weatherContainer.setVisibility(View.VISIBLE);
        if (weatherView != null) {
            // Both visibility checks run again on every update, not only when the view is
            // attached.
            weatherView.updateAdVisibility();
            weatherView.updateWidgetVisibility();
            // Cards are built with the card view's stored context, not with this fragment's
            // context field.
            Context context = weatherView.hostContext;
            // On the first call each card is built and added to its container. On later calls the
            // existing card gets the new data and redraws, so no card is ever added twice.
            if (weatherView.hourlyCard == null) {
                weatherView.hourlyCard = new CurrentConditionsCard(context, weather, units);
                ((WeatherCardBinding) weatherView.binding).currentConditionsContainer.addView(weatherView.hourlyCard);
            } else {
                CurrentConditionsCard card = weatherView.hourlyCard;
                card.weather = weather;
                card.units = units;
                card.bindCurrentConditions();
                card.bindTemperature();
                card.bindWeatherIcon();
            }
            if (weatherView.dailyCard == null) {
                weatherView.dailyCard = new CurrentWeatherItem(context, weather, units);
                ((WeatherCardBinding) weatherView.binding).currentWeatherContainer.addView(weatherView.dailyCard);
            } else {
                CurrentWeatherItem item = weatherView.dailyCard;
                item.weather = weather;
                item.units = units;
                item.updateCurrentViews();
            }
            if (weatherView.todayCard == null) {
                weatherView.todayCard = new HourlyForecastCard(context, weather, units);
                ((WeatherCardBinding) weatherView.binding).hourlyForecastContainer.addView(weatherView.todayCard);
            } else {
                HourlyForecastCard card = weatherView.todayCard;
                card.weather = weather;
                card.units = units;
                card.setupHourlyList();
            }
            if (weatherView.windCard == null) {
                weatherView.windCard = new DailyForecastCard(context, weather, units);
                ((WeatherCardBinding) weatherView.binding).dailyForecastContainer.addView(weatherView.windCard);
            } else {
                DailyForecastCard card = weatherView.windCard;
                card.weather = weather;
                card.units = units;
                card.setupDailyList();
            }
            // This card, like the sun/moon and air-quality cards below, receives weather but no
            // units.
            if (weatherView.adCard == null) {
                weatherView.adCard = new HourlyForecastItem(context, weather);
                ((WeatherCardBinding) weatherView.binding).hourlyItemContainer.addView(weatherView.adCard);
            } else {
                HourlyForecastItem item = weatherView.adCard;
                item.weather = weather;
                Float.parseFloat(weather.offset);
                item.updateHourlyViews();
            }
            if (weatherView.forecastCard == null) {
                weatherView.forecastCard = new SunMoonCard(context, weather);
                ((WeatherCardBinding) weatherView.binding).sunMoonContainer.addView(weatherView.forecastCard);
            } else {
                SunMoonCard card = weatherView.forecastCard;
                card.weather = weather;
                card.updateSunTimes();
                card.updateMoonPhase();
            }
            if (weatherView.radarCard == null) {
                weatherView.radarCard = new WindCard(context, weather, units);
                ((WeatherCardBinding) weatherView.binding).windContainer.addView(weatherView.radarCard);
            } else {
                WindCard card = weatherView.radarCard;
                card.weather = weather;
                card.units = units;
                card.startWindAnimation();
            }
            if (weatherView.alertCard == null) {
                weatherView.alertCard = new AirQualityCard(context, weather);
                ((WeatherCardBinding) weatherView.binding).airQualityContainer.addView(weatherView.alertCard);
            } else {
                AirQualityCard card = weatherView.alertCard;
                card.weather = weather;
                card.showAqi();
            }
            // The intro card is created only while KEY_APP_WIDGET_ACCEPT is false. When it is true
            // and no intro card exists yet, the container is hidden and the method returns early,
            // so sunCard is not created on that call or on any later call while that stays so.
            if (weatherView.widgetCard == null) {
                DaoSession daoSession = AppSession.getInstance().daoSession;
                if (PreferencesHelper.getInstance().sharedPreferences.getBoolean("KEY_APP_WIDGET_ACCEPT", false)) {
                    ((WeatherCardBinding) weatherView.binding).purchaseIntroContainer.setVisibility(View.GONE);
                    return;
                }
                weatherView.widgetCard = new PurchaseIntroCard(context);
                ((WeatherCardBinding) weatherView.binding).purchaseIntroContainer.addView(weatherView.widgetCard);
            }
            // The action-buttons card takes no weather data, so once created it is never updated
            // here.
            if (weatherView.sunCard == null) {
                weatherView.sunCard = new ActionButtonsItem(context);
                ((WeatherCardBinding) weatherView.binding).actionButtonsContainer.addView(weatherView.sunCard);
            }
        }
    }
}
