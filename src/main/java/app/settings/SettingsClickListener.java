/*
 * Dispatches taps on the settings screen's rows to an action chosen by the integer type fixed at
 * construction, so one class serves every row. Most branches first replace the fragment's shared
 * settingsMap with a fresh one-entry map and send it as an analytics event. They then act:
 * flipping a notification switch, showing a dialog or time picker, or starting another screen.
 * Time picks are handed to a SettingsPickerListener whose type, 0 or 1, matches the picker opened
 * here. Several branches cast the fragment's context to MainActivity, so the fragment must be
 * hosted by that activity.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager;
import com.core.support.baselib.PrefManager;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.theme.ThemeWidgetsActivity;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.mylocation.MyLocationActivity;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;
import com.velreza.liveradar.weathermap.ui.promotion.PromotionActivity;

import java.util.HashMap;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import app.binding.SettingsBinding;
import app.ui.language.LanguageDialogFragment;

import androidx.core.content.ContextCompat;
import helper.AppHelper;
import navigation.Navigator;

/**
 * Handles the clickable rows of the settings screen; the type selects the action.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 15 have their own case, and any other value falls
     * through to the my-location branch.
     */
    private final int type;
    /**
     * Supplies the context, binding, child fragment manager and shared settingsMap that the
     * branches read and write.
     */
    private final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View paramView) {
        // Picker style applied to both time pickers, in cases 8 and 9.
        TimePickerDialog.Version dynamicAction = TimePickerDialog.Version.VERSION_2;
        switch (type) {
            case 0:
                fragment.getClass();
                // A new map is stored on the fragment each time rather than cleared, so the map
                // sent holds exactly the one entry built for this tap.
                HashMap<String, String> stringStringHashMap3 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap3;
                stringStringHashMap3.put("setting_detail_type", "setting_notification_daily_forecast");
                // Logging comes before the toggle; setChecked fires the switch's checked-change
                // listener when its state changes, so that listener does any saving and this
                // branch writes no setting itself.
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                ((SettingsBinding) fragment.binding).switch1.setChecked(!((SettingsBinding) fragment.binding).switch1.isChecked());
                break;
            case 1:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap6 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap6;
                stringStringHashMap6.put("setting_detail_type", "setting_goto_language");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);

                // The dialog goes to the child fragment manager, so it is tied to this fragment's
                // lifecycle rather than the activity's.
                FragmentManager manager = fragment.getChildFragmentManager();
                Fragment fragmentActivity = manager.findFragmentByTag("fragment_menu_name");
                // Removing any fragment already under the same tag before showing a new one keeps
                // repeated taps from stacking language dialogs.
                if (fragmentActivity != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragmentActivity);
                    transaction.commit();
                }

                LanguageDialogFragment mDialogFragment = new LanguageDialogFragment();
                mDialogFragment.show(manager, "fragment_menu_name");
                break;
            case 2:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap13 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap13;
                stringStringHashMap13.put("setting_detail_type", "setting_rate_app");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                AppHelper.openAppInStore(fragment.context);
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
                // The cast throws ClassCastException unless the context is a MainActivity; the
                // consent manager shows the privacy form over that activity, and
                // GdprStatusListener only logs a dismissal error.
                MainActivity launch = (MainActivity) fragment.context;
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
                // Uses the stored developer id when both the stored object and its store value are
                // non-null, and a fixed id otherwise.
                if (PrefManager.getInstance(context).getUapps() != null && PrefManager.getInstance(context).getUapps().getStore() != null) {
                    urlButton = PrefManager.getInstance(context).getUapps().getStore();
                } else {
                    urlButton = "Example+Developer";
                }

                try {
                    // The id is appended to the store's developer page address and opened with an
                    // ACTION_VIEW intent, so whichever installed app handles that address shows
                    // it.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + urlButton));
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + urlButton));
                    context.startActivity(intent);
                }
                break;
            case 6:
                // Unlike most branches, this one sends an empty map and leaves
                // fragment.settingsMap untouched.
                HashMap<String, String> stringStringHashMap17 = new HashMap<>();
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_premium", stringStringHashMap17);
                // Both premium entries pass true; only the screen id differs between cases 6 and
                // 7.
                fragment.context.startActivity(PremiumActivity.createIntent(fragment.context, "iap_in_app_screen", true));
                break;
            case 7:
                // No analytics event is sent for the sale entry.
                fragment.context.startActivity(PremiumActivity.createIntent(fragment.context, "iap_sale_screen", true));
                break;
            case 8:
                fragment.getClass();
                // Type 0 makes the listener store the first daily notification time; the picker
                // opens at 6:00 in 24-hour mode.
                TimePickerDialog quietHoursPicker = TimePickerDialog.newInstance(new SettingsPickerListener(fragment, 0), 6, 0, true);
                quietHoursPicker.setOkText(fragment.context.getString(R.string.label_set));
                quietHoursPicker.setTitle(fragment.context.getString(R.string.title_notification));
                // The range is 00:00 to 12:00. The minimum is set before the maximum; the picker
                // refuses a minimum above the maximum or a maximum below the minimum.
                quietHoursPicker.setMinTime(new Timepoint(0, 0, 0));
                quietHoursPicker.setMaxTime(new Timepoint(12, 0, 0));
                quietHoursPicker.setVersion(dynamicAction);
                int color = ContextCompat.getColor(fragment.context, R.color.primary);
                // Rebuilds the theme color with alpha forced to 255, so a half-transparent
                // 0x80FF0000 would become opaque 0xFFFF0000.
                quietHoursPicker.setAccentColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                // Shown in the child fragment manager under its own tag, distinct from the second
                // picker's tag.
                quietHoursPicker.show(fragment.getChildFragmentManager(), "TAG_DATETIME_FRAGMENT");
                break;
            case 9:
                fragment.getClass();
                // Type 1 stores the second time; this picker opens at 18:00 and accepts 12:00 to
                // 23:00, so the two pickers' ranges meet only at 12:00.
                TimePickerDialog nightPicker = TimePickerDialog.newInstance(new SettingsPickerListener(fragment, 1), 18, 0, true);
                nightPicker.setOkText(fragment.context.getString(R.string.label_set));
                nightPicker.setTitle(fragment.context.getString(R.string.title_notification));
                nightPicker.setMinTime(new Timepoint(12, 0, 0));
                nightPicker.setMaxTime(new Timepoint(23, 0, 0));
                nightPicker.setVersion(dynamicAction);
                int color1 = ContextCompat.getColor(fragment.context, R.color.primary);
                nightPicker.setAccentColor(Color.argb(255, Color.red(color1), Color.green(color1), Color.blue(color1)));
                nightPicker.show(fragment.getChildFragmentManager(), "TAG");
                break;
            case 10:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap7 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap7;
                stringStringHashMap7.put("setting_detail_type", "setting_notification_on_going");
                // Same log-then-toggle pattern as case 0, here for switch3.
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                ((SettingsBinding) fragment.binding).switch3.setChecked(!((SettingsBinding) fragment.binding).switch3.isChecked());
                break;
            case 11:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap8 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap8;
                stringStringHashMap8.put("setting_detail_type", "setting_notification_weather_news");
                // Same pattern for switch2.
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                ((SettingsBinding) fragment.binding).switch2.setChecked(!((SettingsBinding) fragment.binding).switch2.isChecked());
                break;
            case 12:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap10 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap10;
                stringStringHashMap10.put("setting_detail_type", "setting_notification_temperature");
                // Same pattern for switch5.
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                ((SettingsBinding) fragment.binding).switch5.setChecked(!((SettingsBinding) fragment.binding).switch5.isChecked());
                break;
            case 13:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap9 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap9;
                stringStringHashMap9.put("setting_detail_type", "setting_notification_rain_snow");
                // Same pattern for switch4.
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_notification", fragment.settingsMap);
                ((SettingsBinding) fragment.binding).switch4.setChecked(!((SettingsBinding) fragment.binding).switch4.isChecked());
                break;
            case 14:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap2 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap2;
                stringStringHashMap2.put("setting_detail_type", "setting_goto_themes");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                // Starts the themes screen from the fragment's context; no result is expected
                // back.
                fragment.context.startActivity(new Intent(fragment.context, ThemeWidgetsActivity.class));
                break;
            case 15:
                fragment.getClass();
                HashMap<String, String> stringStringHashMap4 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap4;
                stringStringHashMap4.put("setting_detail_type", "setting_goto_sign_in");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                // The fade animation is set right after startActivity so it replaces the default
                // transition for this launch; it also needs a MainActivity context.
                fragment.context.startActivity(new Intent(fragment.context, PromotionActivity.class));
                ((MainActivity) fragment.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // Reached by type 16 and by any type the cases above do not list.
            default: // case 16
                fragment.getClass();
                HashMap<String, String> stringStringHashMap5 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap5;
                stringStringHashMap5.put("setting_detail_type", "setting_goto_my_location");
                // Launched from the activity, so the result is delivered to MainActivity's
                // onActivityResult with request code 1004, not to this fragment.
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_go_to_detail", fragment.settingsMap);
                ((MainActivity) fragment.context).startActivityForResult(new Intent(fragment.context, MyLocationActivity.class), 1004);
                ((MainActivity) fragment.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }
}
