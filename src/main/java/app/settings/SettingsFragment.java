/*
 * Builds and drives the settings screen: it looks up the layout's child views, shows the stored
 * unit and notification settings, wires every control to a listener, and switches between a
 * premium banner and a panel. inflateBinding turns the inflated layout into a SettingsBinding and
 * throws as soon as any required child view is missing. setupViews assigns the context and
 * presenter fields, obtains an activity-scoped SettingsViewModel whose LiveData feeds three
 * SettingsObserver instances, styles the four ToggleSwitch unit pickers, and then copies values
 * from AppSettingsStore into the toggles, switches and time labels. setupListeners and the later
 * methods read the fields that setupViews assigns, and onDestroy unregisters the presenter that
 * setupViews registered. refreshAdSection combines the purchase status with the view model's sale
 * flag, remaining time and IAP model, and decides between the frame holding a PremiumCardHolder
 * and the panel.
 */
package app.settings;

import app.ui.base.BaseView;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager;
import prefs.PreferencesHelper;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.velreza.liveradar.weathermap.ui.customviews.toggle.widgets.ToggleSwitch;

import app.ui.base.BindingFragment;
import app.binding.SettingsBinding;
import app.util.common.ViewFinder;
import app.weather.util.ConnectivityChecker;
import app.premium.PremiumCardHolder;
import app.model.UsageCounters;
import androidx.core.content.ContextCompat;
import mainui.SettingsViewModel;

import java.util.HashMap;

public class SettingsFragment extends BindingFragment<SettingsBinding> implements SettingsContract {
    public HashMap settingsMap = new HashMap();
    /**
     * Comes from the activity's ViewModelProvider, so fragments of the same activity share this
     * instance; setupViews observes its LiveData and refreshAdSection reads their current values
     * directly.
     */
    public SettingsViewModel viewModel;
    /**
     * Created anew in setupViews and unregistered in onDestroy; its database, units and callback
     * fields are what setupViews reads the stored settings from.
     */
    public SettingsManager presenter;
    /**
     * Stays null until setupViews runs; the later methods use this field rather than calling
     * getContext again, and onResume checks it for null before logging.
     */
    public Context context;
    /**
     * The PremiumCardHolder currently placed in binding.frame, or null when none is shown;
     * showIapBanner and refreshAdSection set it to null whenever they remove it from the frame.
     */
    public PremiumCardHolder iapBannerView;

    /**
     * Looks up each required child one at a time, and only when the previous lookup succeeded, so
     * the first null result skips every remaining lookup and falls through to the throw at the
     * end. The binding is built only when all lookups succeed. Some lookups are only checked for
     * presence and not passed to the binding.
     */
    @Override
    public final SettingsBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is not added to container here; the fragment
        // framework attaches the returned root itself.
        View view = inflater.inflate(2131493016, container, false);
        // i is reassigned just before each lookup, so when a lookup returns null, i still holds
        // the ID that failed, and the message at the end names that view rather than the last one
        // in the chain.
        int i = 2131296382;
        FrameLayout adContainer = (FrameLayout) ViewFinder.findView(view, i);
        if (adContainer != null) {
            i = 2131296431;
            TextView firstLabel = (TextView) ViewFinder.findView(view, i);
            if (firstLabel != null) {
                i = 2131296467;
                TextView secondLabel = (TextView) ViewFinder.findView(view, i);
                if (secondLabel != null) {
                    i = 2131296468;
                    TextView thirdLabel = (TextView) ViewFinder.findView(view, i);
                    if (thirdLabel != null) {
                        i = 2131296476;
                        TextView fourthLabel = (TextView) ViewFinder.findView(view, i);
                        if (fourthLabel != null) {
                            i = 2131296482;
                            TextView fifthLabel = (TextView) ViewFinder.findView(view, i);
                            if (fifthLabel != null) {
                                i = 2131296495;
                                TextView sixthLabel = (TextView) ViewFinder.findView(view, i);
                                if (sixthLabel != null) {
                                    i = 2131296499;
                                    TextView seventhLabel = (TextView) ViewFinder.findView(view, i);
                                    if (seventhLabel != null) {
                                        i = 2131296509;
                                        TextView eighthLabel = (TextView) ViewFinder.findView(view, i);
                                        if (eighthLabel != null) {
                                            i = 2131296699;
                                            FrameLayout contentFrame = (FrameLayout) ViewFinder.findView(view, i);
                                            if (contentFrame != null) {
                                                i = 2131296945;
                                                LinearLayout firstTimeLayout = (LinearLayout) ViewFinder.findView(view, i);
                                                if (firstTimeLayout != null) {
                                                    i = 2131296956;
                                                    LinearLayout secondTimeLayout = (LinearLayout) ViewFinder.findView(view, i);
                                                    if (secondTimeLayout != null) {
                                                        i = 2131296960;
                                                        RelativeLayout layoutPremium = (RelativeLayout) ViewFinder.findView(view, i);
                                                        if (layoutPremium != null) {
                                                            i = 2131296963;
                                                            LinearLayout notificationLayout = (LinearLayout) ViewFinder.findView(view, i);
                                                            if (notificationLayout != null) {
                                                                i = 2131296966;
                                                                LinearLayout pressureUnitLayout = (LinearLayout) ViewFinder.findView(view, i);
                                                                if (pressureUnitLayout != null) {
                                                                    i = 2131296967;
                                                                    LinearLayout moreAppsLayout = (LinearLayout) ViewFinder.findView(view, i);
                                                                    if (moreAppsLayout != null) {
                                                                        i = 2131296968;
                                                                        LinearLayout aboutLayout = (LinearLayout) ViewFinder.findView(view, i);
                                                                        if (aboutLayout != null) {
                                                                            i = 2131296970;
                                                                            LinearLayout privacyAdmin = (LinearLayout) ViewFinder.findView(view, i);
                                                                            if (privacyAdmin != null) {
                                                                                i = 2131297325;
                                                                                SwitchCompat switchDailyNotification = (SwitchCompat) ViewFinder.findView(view, i);
                                                                                if (switchDailyNotification != null) {
                                                                                    i = 2131297327;
                                                                                    SwitchCompat switchWeatherNews = (SwitchCompat) ViewFinder.findView(view, i);
                                                                                    if (switchWeatherNews != null) {
                                                                                        i = 2131297328;
                                                                                        SwitchCompat switchNotificationBar = (SwitchCompat) ViewFinder.findView(view, i);
                                                                                        if (switchNotificationBar != null) {
                                                                                            i = 2131297329;
                                                                                            SwitchCompat switchPrecipitation = (SwitchCompat) ViewFinder.findView(view, i);
                                                                                            if (switchPrecipitation != null) {
                                                                                                i = 2131297331;
                                                                                                SwitchCompat switchTemperature = (SwitchCompat) ViewFinder.findView(view, i);
                                                                                                if (switchTemperature != null) {
                                                                                                    i = 2131297376;
                                                                                                    ToggleSwitch toggleDistance = (ToggleSwitch) ViewFinder.findView(view, i);
                                                                                                    if (toggleDistance != null) {
                                                                                                        i = 2131297377;
                                                                                                        ToggleSwitch togglePressure = (ToggleSwitch) ViewFinder.findView(view, i);
                                                                                                        if (togglePressure != null) {
                                                                                                            i = 2131297378;
                                                                                                            ToggleSwitch toggleWind = (ToggleSwitch) ViewFinder.findView(view, i);
                                                                                                            if (toggleWind != null) {
                                                                                                                i = 2131297379;
                                                                                                                ToggleSwitch toggleTemperature = (ToggleSwitch) ViewFinder.findView(view, i);
                                                                                                                if (toggleTemperature != null) {
                                                                                                                    i = 2131297436;
                                                                                                                    // The result is only tested for null and then
                                                                                                                    // discarded, so this view is required to exist even
                                                                                                                    // though the binding never receives it.
                                                                                                                    if (((TextView) ViewFinder.findView(view, i)) != null) {
                                                                                                                        i = 2131297460;
                                                                                                                        TextView tvNotificationName = (TextView) ViewFinder.findView(view, i);
                                                                                                                        if (tvNotificationName != null) {
                                                                                                                            i = 2131297461;
                                                                                                                            TextView tvNextNotificationTime = (TextView) ViewFinder.findView(view, i);
                                                                                                                            if (tvNextNotificationTime != null) {
                                                                                                                                i = 2131297666;
                                                                                                                                TextView tvSecondNotificationTime = (TextView) ViewFinder.findView(view, i);
                                                                                                                                if (tvSecondNotificationTime != null) {
                                                                                                                                    i = 2131297675;
                                                                                                                                    TextView tvFirstNotificationTime = (TextView) ViewFinder.findView(view, i);
                                                                                                                                    if (tvFirstNotificationTime != null) {
                                                                                                                                        i = 2131297707;
                                                                                                                                        if (((TextView) ViewFinder.findView(view, i)) != null) {
                                                                                                                                            i = 2131297708;
                                                                                                                                            if (((TextView) ViewFinder.findView(view, i)) != null) {
                                                                                                                                                i = 2131297710;
                                                                                                                                                if (((TextView) ViewFinder.findView(view, i)) != null) {
                                                                                                                                                    i = 2131297711;
                                                                                                                                                    if (((TextView) ViewFinder.findView(view, i)) != null) {
                                                                                                                                                        i = 2131297718;
                                                                                                                                                        TextView tvVersionName = (TextView) ViewFinder.findView(view, i);
                                                                                                                                                        if (tvVersionName != null) {
                                                                                                                                                            i = 2131297719;
                                                                                                                                                            if (((LinearLayout) ViewFinder.findView(view, i)) != null) {
                                                                                                                                                                // The arguments are positional and must follow the
                                                                                                                                                                // SettingsBinding constructor's order; the root is
                                                                                                                                                                // cast to RelativeLayout, so a layout with a
                                                                                                                                                                // different root type fails here with a
                                                                                                                                                                // ClassCastException instead of the
                                                                                                                                                                // NullPointerException below.
                                                                                                                                                                return new SettingsBinding((RelativeLayout) view, adContainer, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel, contentFrame, firstTimeLayout, secondTimeLayout, layoutPremium, notificationLayout, pressureUnitLayout, moreAppsLayout, aboutLayout, privacyAdmin, switchDailyNotification, switchWeatherNews, switchNotificationBar, switchPrecipitation, switchTemperature, toggleDistance, togglePressure, toggleWind, toggleTemperature, tvNotificationName, tvNextNotificationTime, tvSecondNotificationTime, tvFirstNotificationTime, tvVersionName);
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
        // Reached only when one of the lookups returned null; getResourceName turns the failing
        // integer ID into its resource name for the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Wires state before the screen is used: the presenter and view model are set up, the
     * observers are attached, the toggles are styled, the stored settings are copied into the
     * views, and finally connectivity is checked.
     */
    @Override
    public final void setupViews() {
        context = getContext();
        // The presenter is built from the same context captured above, and register passes this
        // fragment to it; the block further down only fills the views when presenter.callback is
        // non-null.
        presenter = new SettingsManager(context);
        presenter.register(this);

        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);

        // The three observers differ only by the integer passed in; each is bound to the view
        // lifecycle owner, so LiveData stops delivering to it once the fragment's view is
        // destroyed, and a recreated view registers fresh ones.
        SettingsObserver iapObserver = new SettingsObserver(this, 0);
        viewModel.iapState.observe(getViewLifecycleOwner(), iapObserver);

        SettingsObserver premiumObserver = new SettingsObserver(this, 1);
        viewModel.saleState.saleActiveView.observe(getViewLifecycleOwner(), premiumObserver);

        SettingsObserver bannerObserver = new SettingsObserver(this, 2);
        viewModel.saleState.saleFinishedView.observe(getViewLifecycleOwner(), bannerObserver);
        // When an in-app purchase is reported, secondLabel and panel are hidden here;
        // refreshAdSection applies the same check and also hides the frame.
        if (AdsTestUtils.isInAppPurchase(context)) {
            binding.secondLabel.setVisibility(View.GONE);
            binding.panel.setVisibility(View.GONE);
        }
        final GoogleMobileAdsConsentManager googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(context);
        // The privacy options row is shown only when the consent manager reports that they are
        // required.
        if (!googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
            binding.label9.setVisibility(View.GONE);
        } else {
            binding.label9.setVisibility(View.VISIBLE);
        }

        // All four unit toggles get the same active, inactive and separator colors, so they look
        // alike whatever unit they pick.
        binding.toggle1.setActiveBgColor(context.getColor(2131035050));
        binding.toggle4.setActiveBgColor(context.getColor(2131035050));
        binding.toggle3.setActiveBgColor(context.getColor(2131035050));
        binding.toggle2.setActiveBgColor(context.getColor(2131035050));

        binding.toggle1.setInactiveBgColor(context.getColor(2131034317));
        binding.toggle4.setInactiveBgColor(context.getColor(2131034317));
        binding.toggle3.setInactiveBgColor(context.getColor(2131034317));
        binding.toggle2.setInactiveBgColor(context.getColor(2131034317));

        binding.toggle1.setSeparatorColor(context.getColor(2131035069));
        binding.toggle4.setSeparatorColor(context.getColor(2131035069));
        binding.toggle3.setSeparatorColor(context.getColor(2131035069));
        binding.toggle2.setSeparatorColor(context.getColor(2131035069));

        // The labels come from the same UnitModel lists that are searched with indexOf below, so a
        // toggle position equals the index of its unit in that list; toggle3 shows distance,
        // toggle2 temperature, toggle1 wind speed and toggle4 pressure.
        binding.toggle3.setLabels(UnitModel.Distance.getList());
        binding.toggle2.setLabels(UnitModel.Temperature.getList());
        binding.toggle1.setLabels(UnitModel.WindSpeed.getList());
        binding.toggle4.setLabels(UnitModel.Pressure.getList());

        // Load the stored settings and show them in the attached view
        AppSettingsStore settingsStore = presenter.database;
        // The four values of this object are read below as two hour and minute pairs for the
        // notification times.
        UsageCounters notificationTimes = settingsStore.getUsageCounters();
        // The units are stored on the presenter before the block below reads them back from
        // presenter.units, so this assignment must come first.
        presenter.units = settingsStore.getAppUnits();
        PreferencesHelper preferences = settingsStore.preferences;
        // Each flag defaults to true when its key has never been written, so on a first run every
        // notification switch starts checked.
        boolean weatherNews = preferences.sharedPreferences.getBoolean("IS_WEATHER_NEWS", true);
        boolean dailyNotification = preferences.sharedPreferences.getBoolean("KEY_DAILY_NOTIFICATION", true);
        // Read without using the result
        boolean temperatureNotification = preferences.sharedPreferences.getBoolean("KEY_TEMPERATURE_NOTIFICATION", true);
        // The notification bar flag comes from a store method rather than a raw preference key
        // like the flags around it.
        boolean notificationBar = settingsStore.isNotificationBarEnabled();
        boolean precipitationNotification = preferences.sharedPreferences.getBoolean("KEY_PRECIPITATION_NOTIFICATION", true);
        // Read without using the result
        preferences.sharedPreferences.getBoolean("IS_AUTO_LAUNCH", true);
        // The views are filled only when the presenter has a callback; with a null callback the
        // toggles and switches keep their layout defaults and the time labels stay unset.
        BaseView attachedView = presenter.callback;
        if (attachedView != null) {
            AppUnits appUnits = presenter.units;
            // The callback is cast back to SettingsFragment, so any other BaseView registered on
            // the presenter would fail here with a ClassCastException.
            SettingsFragment unitsView = (SettingsFragment) (SettingsContract) attachedView;
            // indexOf maps each stored unit to its toggle position; for example, a stored distance
            // equal to the second entry of UnitModel.Distance's list gives 1, and a value not in
            // the list gives -1, which is passed on unchanged.
            int distanceIndex = UnitModel.Distance.getList().indexOf(appUnits.distance);
            int temperatureIndex = UnitModel.Temperature.getList().indexOf(appUnits.temperature);
            int windSpeedIndex = UnitModel.WindSpeed.getList().indexOf(appUnits.windspeed);
            int pressureIndex = UnitModel.Pressure.getList().indexOf(appUnits.pressure);
            // Each index goes to the toggle labelled with the same list above, so temperatureIndex
            // must go to toggle2 and distanceIndex to toggle3, or the toggles would show a unit
            // from a different list.
            unitsView.binding.toggle2.setCheckedTogglePosition(temperatureIndex);
            unitsView.binding.toggle3.setCheckedTogglePosition(distanceIndex);
            unitsView.binding.toggle1.setCheckedTogglePosition(windSpeedIndex);
            unitsView.binding.toggle4.setCheckedTogglePosition(pressureIndex);

            SettingsFragment settingsView = (SettingsFragment) (SettingsContract) presenter.callback;
            // The switches are checked before setupListeners attaches their listeners, so these
            // setChecked calls run before any SettingsSwitchListener is attached to the switches.
            settingsView.binding.switch2.setChecked(weatherNews);
            settingsView.binding.switch3.setChecked(notificationBar);
            settingsView.binding.switch1.setChecked(dailyNotification);
            settingsView.binding.switch5.setChecked(temperatureNotification);
            settingsView.binding.switch4.setChecked(precipitationNotification);
            // The weather news flag just read, including the default true when the key was absent,
            // is passed back to the presenter's save method.
            settingsView.presenter.saveWeatherNewsEnabled(weatherNews);
            // Makes the two time rows clickable only when daily notification is on and sets their
            // label colors to match.
            settingsView.updateClickableState(dailyNotification);

            // Each number is zero-padded to two digits when below 10; for example, firstValue 7
            // and secondValue 5 become "07" and "05", and the label reads "07:05", while 12 stays
            // "12".
            String firstHour = notificationTimes.firstValue < 10 ? "0" + notificationTimes.firstValue : "" + notificationTimes.firstValue;
            String firstMinute = notificationTimes.secondValue < 10 ? "0" + notificationTimes.secondValue : "" + notificationTimes.secondValue;
            String secondHour = notificationTimes.thirdValue < 10 ? "0" + notificationTimes.thirdValue : "" + notificationTimes.thirdValue;
            String secondMinute = notificationTimes.fourthValue < 10 ? "0" + notificationTimes.fourthValue : "" + notificationTimes.fourthValue;
            // fifthLabel shows the first hour and minute pair and label12 the second.
            settingsView.binding.fifthLabel.setText(firstHour + ":" + firstMinute);
            settingsView.binding.label12.setText(secondHour + ":" + secondMinute);
        }

        // checkInternetConnection is only called when isConnected reports no connection; a
        // connected device skips it.
        if (!ConnectivityChecker.getInstance().isConnected(context)) {
            ConnectivityChecker.getInstance().checkInternetConnection(context);
        }
    }

    /**
     * Attaches every control's listener; the integer given to each listener tells it which control
     * it serves, and within SettingsClickListener the codes 0 to 16 are each used exactly once, as
     * are the codes 0 to 4 for SettingsSwitchListener.
     */
    @Override
    public final void setupListeners() {
        // Reads the context field, so setupViews must already have assigned it; when the package
        // info can't be read, getAppVersion's null result is what is passed to setText.
        binding.label13.setText(getAppVersion(context));

        // Attach item listeners
        binding.toggle2.setOnToggleSwitchChangeListener(new SettingsPickerListener(this, 2));
        binding.toggle3.setOnToggleSwitchChangeListener(new SettingsPickerListener(this, 3));
        binding.toggle1.setOnToggleSwitchChangeListener(new SettingsPickerListener(this, 4));
        binding.toggle4.setOnToggleSwitchChangeListener(new SettingsPickerListener(this, 5));
        binding.switch4.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));
        binding.switch5.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));
        binding.switch1.setOnCheckedChangeListener(new SettingsSwitchListener(this, 4));
        binding.switch2.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));
        binding.switch3.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
        // The rows get codes 0 and 8 to 13; row2 and row1 are the rows that updateClickableState
        // enables or disables with daily notification.
        binding.row3.setOnClickListener(new SettingsClickListener(this, 0));
        binding.row2.setOnClickListener(new SettingsClickListener(this, 8));
        binding.row1.setOnClickListener(new SettingsClickListener(this, 9));
        binding.row4.setOnClickListener(new SettingsClickListener(this, 10));

        binding.row7.setOnClickListener(new SettingsClickListener(this, 11));
        binding.row6.setOnClickListener(new SettingsClickListener(this, 12));
        binding.row5.setOnClickListener(new SettingsClickListener(this, 13));
        // The labels, panel and frame use the remaining click codes, 14 to 16 and 1 to 7, so no
        // two controls share a code.
        binding.eighthLabel.setOnClickListener(new SettingsClickListener(this, 14));
        binding.secondLabel.setOnClickListener(new SettingsClickListener(this, 15));
        binding.seventhLabel.setOnClickListener(new SettingsClickListener(this, 16));
        binding.firstLabel.setOnClickListener(new SettingsClickListener(this, 1));
        binding.label10.setOnClickListener(new SettingsClickListener(this, 2));
        binding.thirdLabel.setOnClickListener(new SettingsClickListener(this, 3));
        binding.label9.setOnClickListener(new SettingsClickListener(this, 4));
        binding.sixthLabel.setOnClickListener(new SettingsClickListener(this, 5));
        binding.panel.setOnClickListener(new SettingsClickListener(this, 6));
        binding.frame.setOnClickListener(new SettingsClickListener(this, 7));
    }

    /**
     * A screen view is logged on every resume, not only the first; the null check skips logging if
     * setupViews has not yet set the context.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (context != null) {
            AppTrackingUtils.sendLogScreenView(context, "setting_frag_view");
        }
    }



    /**
     * The presenter is unregistered before the superclass teardown runs; this assumes setupViews
     * ran, because presenter is only assigned there.
     */
    @Override
    public final void onDestroy() {
        presenter.unregister();
        super.onDestroy();
    }

    /**
     * Asks the package manager for this app's own PackageInfo with no extra flags and returns its
     * versionName; any exception is caught and the null initial value is returned instead.
     */
    private String getAppVersion(Context context) {
        String versionName = null;


        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            // The version text stays empty when the package info can't be read
            return versionName;
        }
    }

    /**
     * Daily notification on makes row2 and row1 clickable and colors fourthLabel and label11 with
     * the same color resource the toggles use for their active background; off makes the rows
     * unclickable and uses the other color.
     */
    public final void updateClickableState(boolean dailyNotificationOn) {
        binding.row2.setClickable(dailyNotificationOn);
        binding.row1.setClickable(dailyNotificationOn);

        // The color resource is chosen once and applied to both labels, so they always change
        // color together.
        int colorResId = (dailyNotificationOn) ? 2131035050 :
                2131034313;

        binding.fourthLabel.setTextColor(ContextCompat.getColor(context, colorResId));
        binding.label11.setTextColor(ContextCompat.getColor(context, colorResId));
    }

    /**
     * Rebuilds the banner for a non-null model and removes it for null; the frame is redrawn
     * whenever this is called.
     */
    public final void showIapBanner(final IAPModel iapModel) {
        if (iapModel != null) {
            // Both branches end the same way: the frame is emptied of all children and holds only
            // a newly built PremiumCardHolder for the given model, and the previous holder is
            // never reused.
            if (iapBannerView == null) {
                iapBannerView = new PremiumCardHolder(context, iapModel, getViewLifecycleOwner());
                binding.frame.removeAllViews();
                binding.frame.addView(iapBannerView);
            } else {
                binding.frame.removeAllViews();
                iapBannerView = new PremiumCardHolder(context, iapModel, getViewLifecycleOwner());
                binding.frame.addView(iapBannerView);
            }
        } else {
            // With a null model only the banner view itself is removed, so other children of the
            // frame stay in place; the field is cleared so the next non-null call builds a new
            // holder.
            if (iapBannerView != null) {
                binding.frame.removeView(iapBannerView);
                iapBannerView = null;
            }
        }
    }

    /**
     * Picks one of three outcomes from the purchase status and the view model's current values,
     * and keeps the visibility of frame and panel consistent with that choice.
     */
    public final void refreshAdSection() {
        // After an in-app purchase both the frame and the panel are hidden and any banner is
        // dropped, and the method returns before the sale state is read.
        if (AdsTestUtils.isInAppPurchase(context)) {
            binding.frame.setVisibility(View.GONE);
            binding.panel.setVisibility(View.GONE);
            if (iapBannerView != null) {
                binding.frame.removeView(iapBannerView);
                iapBannerView = null;
            }
            return;
        }

        // These are the current LiveData values and may be null when nothing has been posted yet;
        // the null cases are handled by the checks below.
        Boolean premium = (Boolean) viewModel.saleState.saleActiveView.getValue();
        Long expiryTime = (Long) viewModel.saleState.remainingMillisView.getValue();
        IAPModel iapModel = viewModel.iapState.getValue();

        // Boolean.TRUE.equals treats a null sale flag the same as false, so a missing value shows
        // the panel instead of throwing on unboxing.
        boolean isPremium = Boolean.TRUE.equals(premium);

        // The banner needs an active sale and a positive remaining time; for example, true with
        // 5000 shows the frame, while true with 0 or null shows the panel. A null IAP model still
        // makes the frame visible, but showIapBanner then removes any banner from it.
        if (isPremium && expiryTime != null && expiryTime > 0L) {
            binding.frame.setVisibility(View.VISIBLE);
            binding.panel.setVisibility(View.GONE);
            showIapBanner(iapModel);
        } else {
            // Outside an active sale the panel replaces the frame, and passing null drops any
            // existing banner and clears the field.
            binding.frame.setVisibility(View.GONE);
            binding.panel.setVisibility(View.VISIBLE);

            showIapBanner(null);
        }
    }
}
