/*
 * Writes settings chosen on the settings screen: unit picks arrive through onSelected as list
 * positions, and daily notification times arrive through onTimeSet from the pickers that
 * SettingsClickListener cases 8 and 9 open. Each branch reads the current stored object, changes
 * only its own fields and saves the whole object, so other choices survive. Unit branches also log
 * an analytics event through the fragment's settingsMap. Time branches update the matching label
 * and reschedule the morning and afternoon work.
 */
package app.settings;

import android.content.Context;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.settings.UnitModel;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.model.UsageCounters;
import app.binding.SettingsBinding;

import format.NumberText;
import helper.AppHelper;
import listener.SelectionListener;
import strings.TextJoiner;

import java.util.HashMap;

/**
 * Receives unit selections and notification time picks from the settings screen;
 * the type selects which setting is written.
 */
public final class SettingsPickerListener implements SelectionListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Types 0 and 1 are the time pickers; 2, 3 and 4 are temperature, distance and wind speed, and
     * any other type selects pressure.
     */
    private final int type;
    private final SettingsFragment fragment;

    public SettingsPickerListener(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * paramInt is a position in the matching UnitModel list, and the string at that position is
     * what gets stored; for example, position 1 in the temperature list stores that list's second
     * entry.
     */
    @Override
    public void onSelected(int paramInt) {
        switch (type) {
            case 2: // temperature unit
                fragment.getClass();
                HashMap<String, String> stringStringHashMap10 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap10;
                stringStringHashMap10.put("setting_detail_type", "setting_unit_temperature");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_unit", fragment.settingsMap);
                // Read-modify-write: the freshly read AppUnits is cached on the presenter, one
                // field changes, and saveAppUnits stores the whole object, leaving pressure,
                // distance and wind speed as they were.
                SettingsManager mPresenter0 = fragment.presenter;
                String settingOptionSelected0 = (String) UnitModel.Temperature.getList().get(paramInt);
                AppSettingsStore mDatabase0 = mPresenter0.database;
                AppUnits mUnits0 = mDatabase0.getAppUnits();
                mPresenter0.units = mUnits0;
                mUnits0.temperature = settingOptionSelected0;
                mDatabase0.saveAppUnits(mUnits0);
                break;
            // As the default, this branch also runs for types 0 and 1 and for any other type
            // outside 2 to 4; the explicit cases placed below it still match their own types
            // first.
            default: // pressure unit
                fragment.getClass();
                HashMap<String, String> stringStringHashMap9 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap9;
                stringStringHashMap9.put("setting_detail_type", "setting_unit_pressure");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_unit", fragment.settingsMap);
                SettingsManager mPresenter1 = fragment.presenter;
                String settingOptionSelected1 = (String) UnitModel.Pressure.getList().get(paramInt);
                AppSettingsStore mDatabase1 = mPresenter1.database;
                AppUnits mUnits1 = mDatabase1.getAppUnits();
                mPresenter1.units = mUnits1;
                mUnits1.pressure = settingOptionSelected1;
                mDatabase1.saveAppUnits(mUnits1);
                break;
            // Same read-modify-write as for temperature, touching only the distance field.
            case 3: // distance unit
                fragment.getClass();
                HashMap<String, String> stringStringHashMap5 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap5;
                stringStringHashMap5.put("setting_detail_type", "setting_unit_distance");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_unit", fragment.settingsMap);
                SettingsManager mPresenter2 = fragment.presenter;
                String settingOptionSelected2 = (String) UnitModel.Distance.getList().get(paramInt);
                AppSettingsStore mDatabase2 = mPresenter2.database;
                AppUnits mUnits2 = mDatabase2.getAppUnits();
                mPresenter2.units = mUnits2;
                mUnits2.distance = settingOptionSelected2;
                mDatabase2.saveAppUnits(mUnits2);
                break;
            // Same again, touching only the windspeed field.
            case 4: // wind speed unit
                fragment.getClass();
                HashMap<String, String> stringStringHashMap3 = new HashMap<>();
                fragment.settingsMap = stringStringHashMap3;
                stringStringHashMap3.put("setting_detail_type", "setting_unit_wind_speed");
                AppTrackingUtils.sendLogEventSettings(fragment.context, "setting_unit", fragment.settingsMap);
                SettingsManager mPresenter3 = fragment.presenter;
                String settingOptionSelected3 = (String) UnitModel.WindSpeed.getList().get(paramInt);
                AppSettingsStore mDatabase3 = mPresenter3.database;
                AppUnits mUnits3 = mDatabase3.getAppUnits();
                mPresenter3.units = mUnits3;
                mUnits3.windspeed = settingOptionSelected3;
                mDatabase3.saveAppUnits(mUnits3);
                break;
        }
    }

    /**
     * Receives hour and minute. Type 0 writes the first time into firstValue and secondValue and
     * shows it in fifthLabel. Any other type writes the second time into thirdValue and fourthValue
     * and shows it in label12. Both times share one stored object, so reading it first keeps the
     * other time intact.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int paramInt1, int paramInt2, int second) {
        // paramInt1 is the hour and paramInt2 the minute; the seconds argument is ignored. Type 0
        // comes from the 0:00 to 12:00 picker, any other type from the 12:00 to 23:00 one.
        switch (type) {
            case 0: // first daily notification time
                fragment.getClass();
                // Values below 10 get the "0" prefix and others an empty one, so hour 7 and minute
                // 5 both take "0" while 15 does not; the hour and minute texts are then joined
                // around a colon.
                String hourString6 = ((paramInt1 < 10) ? NumberText.withPrefix(paramInt1, "0") : NumberText.withPrefix(paramInt1, ""));
                String minuteString6 = ((paramInt2 < 10) ? NumberText.withPrefix(paramInt2, "0") : NumberText.withPrefix(paramInt2, ""));
                String string6 = TextJoiner.join(hourString6, ":", minuteString6);
                ((SettingsBinding) fragment.binding).fifthLabel.setText(string6);
                SettingsManager mPresenter4 = fragment.presenter;
                AppSettingsStore mDatabase4 = mPresenter4.database;
                UsageCounters dayHour6 = mDatabase4.getUsageCounters();
                dayHour6.firstValue = paramInt1;
                dayHour6.secondValue = paramInt2;
                // The same key SettingsManager.saveDailyNotificationEnabled writes to.
                mDatabase4.preferences.putObject("TIME_HOUR_NOTIFICATION_MORNING", dayHour6);
                Context context6 = mPresenter4.context;
                // Both morning and afternoon work are rescheduled from the updated object after
                // each pick, whichever time changed.
                AppHelper.scheduleMorningWork(context6, dayHour6);
                AppHelper.scheduleAfternoonWork(context6, dayHour6);
                break;
            default: // second daily notification time
                fragment.getClass();
                String hourString7 = ((paramInt1 < 10) ? NumberText.withPrefix(paramInt1, "0") : NumberText.withPrefix(paramInt1, ""));
                String minuteString7 = ((paramInt2 < 10) ? NumberText.withPrefix(paramInt2, "0") : NumberText.withPrefix(paramInt2, ""));
                String string7 = TextJoiner.join(hourString7, ":", minuteString7);
                ((SettingsBinding) fragment.binding).label12.setText(string7);
                SettingsManager mPresenter5 = fragment.presenter;
                AppSettingsStore mDatabase5 = mPresenter5.database;
                UsageCounters dayHour7 = mDatabase5.getUsageCounters();
                dayHour7.thirdValue = paramInt1;
                dayHour7.fourthValue = paramInt2;
                mDatabase5.preferences.putObject("TIME_HOUR_NOTIFICATION_MORNING", dayHour7);
                Context context7 = mPresenter5.context;
                AppHelper.scheduleMorningWork(context7, dayHour7);
                AppHelper.scheduleAfternoonWork(context7, dayHour7);
                break;
        }
    }
}
