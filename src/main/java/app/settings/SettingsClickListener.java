package app.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager;
import com.core.support.baselib.sh;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.theme.ThemeWidgetsActivity;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;
import com.velreza.liveradar.weathermap.ui.promotion.PromotionActivity;

import java.util.HashMap;

import timepicker.PickerVersion;
import timepicker.TimeLimits;
import timepicker.TimePickerFragment;
import timepicker.TimeValue;

import app.binding.SettingsBinding;
import app.ui.language.LanguageDialogFragment;

import compat.ColorHelper;
import helper.AppHelper;
import navigation.Navigator;

/**
 * Handles the clickable rows of the settings screen; the type selects the action.
 */
public final class SettingsClickListener implements View.OnClickListener {
    private final int type;
    private final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Types: 0 daily forecast, 1 language, 2 rate, 3 share, 4 privacy options, 5 more apps, 6
     * premium, 7 sale, 8 and 9 the two notification time pickers, 10 to 13 the ongoing, weather
     * news, temperature and rain-snow switches, 14 themes, 15 sign-in, and anything else my
     * location. Most types first replace settingsMap and log one tracking event.
     */
    @Override
    public final void onClick(View paramView) {
        // Used only by the two time pickers.
        PickerVersion dynamicAction = PickerVersion.VERSION_2;
        switch (type) {
            case 0:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap3 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap3;
                stringStringHashMap3.put("setting_detail_type", "setting_notification_daily_forecast");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                ((SettingsBinding) fragment.binding).switch6.setChecked(!((SettingsBinding) fragment.binding).switch6.isChecked());
                break;
            case 1:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap6 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap6;
                stringStringHashMap6.put("setting_detail_type", "setting_goto_language");
                // Navigation rows log setting_go_to_detail, while notification rows log
                // setting_notification.
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);

                FragmentManager manager = fragment.getChildFragmentManager();
                Fragment fragmentActivity = manager.findFragmentByTag("fragment_menu_name");
                // Runs only when a fragment with this tag is already attached to the child
                // manager, before a new dialog is shown under the same tag.
                if (fragmentActivity != null) {
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                    transaction.i(fragmentActivity);
                    transaction.e(false);
                }

                LanguageDialogFragment mDialogFragment = new LanguageDialogFragment();
                mDialogFragment.x(manager, "fragment_menu_name");
                break;
            case 2:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap13 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap13;
                stringStringHashMap13.put("setting_detail_type", "setting_rate_app");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                AppHelper.openRateApp(fragment.context);
                break;
            case 3:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap14 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap14;
                stringStringHashMap14.put("setting_detail_type", "setting_share_app");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                Navigator.shareApp(fragment.context);
                break;
            case 4:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap15 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap15;
                stringStringHashMap15.put("setting_detail_type", "setting_gdpr");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                MainActivity launch = (MainActivity) fragment.context;
                // fragment.context must be a MainActivity. The listener only logs an error
                // reported by the form.
                GoogleMobileAdsConsentManager.getInstance(launch).showPrivacyOptionsForm(launch, new GdprStatusListener());
                break;
            case 5:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap16 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap16;
                stringStringHashMap16.put("setting_detail_type", "setting_more_app");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                Intent intent;
                String urlButton;
                Context context = fragment.context;
                // The store value is used only when both getUapps() and its store are non-null.
                // Otherwise a fixed developer id is used.
                if (sh.getInstance(context).getUapps() != null && sh.getInstance(context).getUapps().getStore() != null) {
                    urlButton = sh.getInstance(context).getUapps().getStore();
                } else {
                    urlButton = "Example+Developer";
                }

                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + urlButton));
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + urlButton));
                    context.startActivity(intent);
                }
                break;
            case 6:
                HashMap<String, String> stringStringHashMap17 = new HashMap<>();
                // Logs with an empty map and leaves settingsMap unchanged.
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_premium", stringStringHashMap17);
                fragment.context.startActivity(PremiumActivity.newIntent(fragment.context, "iap_in_app_screen", true));
                break;
            case 7:
                // Opens the sale screen without logging an event.
                fragment.context.startActivity(PremiumActivity.newIntent(fragment.context, "iap_sale_screen", true));
                break;
            case 8:
                fragment.getClass();
                // The picker's result goes to SettingsPickerListener type 0, which writes the
                // first notification time.
                TimePickerFragment quietHoursPicker = TimePickerFragment.newInstance(new SettingsPickerListener(fragment, 0), 6);
                quietHoursPicker.okText = fragment.context.getString(R.string.label_set);
                quietHoursPicker.title = fragment.context.getString(R.string.title_notification);
                // The range is 00:00 to 12:00. The minimum is set before the maximum. Each bound
                // is checked against the opposite bound already in limits, and the check is
                // skipped while that bound is null.
                TimeValue from = new TimeValue(0, 0, 0);
                TimeLimits minLimits = quietHoursPicker.limits;
                TimeValue maxTime = minLimits.maxTime;
                if (maxTime != null && from.toSeconds() - maxTime.toSeconds() > 0) {
                    throw new IllegalArgumentException("Minimum time must be smaller than the maximum time");
                } else {
                    minLimits.minTime = from;
                    TimeValue to = new TimeValue(12, 0, 0);
                    TimeLimits maxLimits = quietHoursPicker.limits;
                    TimeValue minTime = maxLimits.minTime;
                    if (minTime != null && to.toSeconds() - minTime.toSeconds() < 0) {
                        throw new IllegalArgumentException("Maximum time must be greater than the minimum time");
                    } else {
                        maxLimits.maxTime = to;
                        quietHoursPicker.version = dynamicAction;
                        int color = ColorHelper.getColor(fragment.context, R.color.primary);
                        // Forces alpha to 255, so a translucent primary color still gives an
                        // opaque accent.
                        quietHoursPicker.accentColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
                        // Shown under a different tag from the second picker.
                        quietHoursPicker.x(fragment.getChildFragmentManager(), "TAG_DATETIME_FRAGMENT");
                    }
                }
                break;
            case 9:
                fragment.getClass();
                // The range is 12:00 to 23:00. The result goes to SettingsPickerListener type 1,
                // which falls into its default case and writes the second time.
                TimePickerFragment nightPicker = TimePickerFragment.newInstance(new SettingsPickerListener(fragment, 1), 18);
                nightPicker.okText = fragment.context.getString(R.string.label_set);
                nightPicker.title = null;
                // Unlike the first picker, the title comes from titleResId and the text title is
                // cleared.
                nightPicker.titleResId = R.string.title_notification;
                TimeValue from1 = new TimeValue(12, 0, 0);
                TimeLimits nightMinLimits = nightPicker.limits;
                TimeValue nightMaxTime = nightMinLimits.maxTime;
                if (nightMaxTime != null && from1.toSeconds() - nightMaxTime.toSeconds() > 0) {
                    throw new IllegalArgumentException("Minimum time must be smaller than the maximum time");
                }

                nightMinLimits.minTime = from1;
                TimeValue to1 = new TimeValue(23, 0, 0);
                TimeLimits nightMaxLimits = nightPicker.limits;
                TimeValue nightMinTime = nightMaxLimits.minTime;
                if (nightMinTime != null && to1.toSeconds() - nightMinTime.toSeconds() < 0) {
                    throw new IllegalArgumentException("Maximum time must be greater than the minimum time");
                }
                nightMaxLimits.maxTime = to1;
                nightPicker.version = dynamicAction;
                int color1 = ColorHelper.getColor(fragment.context, R.color.primary);
                nightPicker.accentColor = Color.argb(255, Color.red(color1), Color.green(color1), Color.blue(color1));
                nightPicker.x(fragment.getChildFragmentManager(), "TAG");
                break;
            case 10:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap7 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap7;
                stringStringHashMap7.put("setting_detail_type", "setting_notification_on_going");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                ((SettingsBinding) fragment.binding).switch3.setChecked(!((SettingsBinding) fragment.binding).switch3.isChecked());
                break;
            case 11:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap8 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap8;
                stringStringHashMap8.put("setting_detail_type", "setting_notification_weather_news");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                ((SettingsBinding) fragment.binding).switch2.setChecked(!((SettingsBinding) fragment.binding).switch2.isChecked());
                break;
            case 12:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap10 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap10;
                stringStringHashMap10.put("setting_detail_type", "setting_notification_temperature");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                ((SettingsBinding) fragment.binding).switch5.setChecked(!((SettingsBinding) fragment.binding).switch5.isChecked());
                break;
            case 13:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap9 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap9;
                stringStringHashMap9.put("setting_detail_type", "setting_notification_rain_snow");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                ((SettingsBinding) fragment.binding).switch4.setChecked(!((SettingsBinding) fragment.binding).switch4.isChecked());
                break;
            case 14:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap2 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap2;
                stringStringHashMap2.put("setting_detail_type", "setting_goto_themes");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                fragment.context.startActivity(new Intent(fragment.context, ThemeWidgetsActivity.class));
                break;
            case 15:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap4 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap4;
                stringStringHashMap4.put("setting_detail_type", "setting_goto_sign_in");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                // fragment.context must be a MainActivity for the fade transition that follows.
                fragment.context.startActivity(new Intent(fragment.context, PromotionActivity.class));
                ((MainActivity) fragment.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // Any type above 15 ends here. The result returns to MainActivity's onActivityResult
            // with request code 1004, not to this fragment.
            default: // case 16
                fragment.getClass();
                HashMap<String, String> stringStringHashMap5 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap5;
                stringStringHashMap5.put("setting_detail_type", "setting_goto_my_location");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                ((MainActivity) fragment.context).startActivityForResult(new Intent(fragment.context, MyLocationActivity.class), 1004);
                ((MainActivity) fragment.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }
}
