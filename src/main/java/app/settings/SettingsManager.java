/*
 * Applies choices made with the settings screen's switches: each method schedules or cancels
 * background work through AppHelper and WorkManager, then records the choice in the settings
 * store. The store is created once per instance. The screen's listeners also read and write it
 * directly and cache unit choices in the units field.
 */
package app.settings;

import app.ui.base.EventSubscriber;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;

import app.model.UsageCounters;

import helper.AppHelper;
import app.support.CommonUtils;
import androidx.work.WorkManager;

public final class SettingsManager extends EventSubscriber {
    public final Context context;
    /**
     * Set by SettingsPickerListener to the AppUnits it reads before saving a unit choice.
     */
    public AppUnits units;
    public final AppSettingsStore database;


    public SettingsManager(Context context) {
        this.context = context;
        database = new AppSettingsStore(context);
    }

    /**
     * Disabling cancels jobs tagged WORK_NEW; when getWorkManagerSafe returns null nothing is
     * cancelled, but the flag is still stored.
     */
    public final void saveWeatherNewsEnabled(boolean isCheck) {
        if (isCheck) {
            AppHelper.scheduleNewWork(context);
        } else {
            WorkManager workManager = AppHelper.getWorkManagerSafe(context);
            if (workManager != null) {
                workManager.cancelAllWorkByTag("WORK_NEW");
            }
        }
        // The flag goes to two places: default shared preferences under a package-prefixed key,
        // and the store under IS_WEATHER_NEWS. commit writes synchronously, and an exception there
        // is logged without skipping the store write.
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("com.velreza.liveradar.weathermapSHOW_WEATHER_NEWS_ENABLE", isCheck);
            editor.commit();
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
        database.preferences.putBoolean("IS_WEATHER_NEWS", isCheck);
    }

    /**
     * Enabling reads the stored notification times, writes them back under the same key and
     * schedules morning and afternoon work from them; disabling cancels both WORK_MORNING and
     * WORK_AFTERNOON jobs.
     */
    public final void saveDailyNotificationEnabled(boolean isCheck) {
        if (isCheck) {
            UsageCounters temporaryHour = database.getUsageCounters();
            int startHour = temporaryHour.firstValue;
            int startMinute = temporaryHour.secondValue;
            UsageCounters dayHour2 = database.getUsageCounters();
            dayHour2.firstValue = startHour;
            dayHour2.secondValue = startMinute;
            database.preferences.putObject("TIME_HOUR_NOTIFICATION_MORNING", dayHour2);
            AppHelper.scheduleMorningWork(context, dayHour2);
            AppHelper.scheduleAfternoonWork(context, dayHour2);
            int endHour = temporaryHour.thirdValue;
            int endMinute = temporaryHour.fourthValue;
            UsageCounters dayHour3 = database.getUsageCounters();
            dayHour3.thirdValue = endHour;
            dayHour3.fourthValue = endMinute;
            database.preferences.putObject("TIME_HOUR_NOTIFICATION_MORNING", dayHour3);
            AppHelper.scheduleMorningWork(context, dayHour3);
            AppHelper.scheduleAfternoonWork(context, dayHour3);
        } else {
            WorkManager morningWorker = AppHelper.getWorkManagerSafe(context);
            if (morningWorker != null) {
                morningWorker.cancelAllWorkByTag("WORK_MORNING");
            }
            WorkManager afternoonWorker = AppHelper.getWorkManagerSafe(context);
            if (afternoonWorker != null) {
                afternoonWorker.cancelAllWorkByTag("WORK_AFTERNOON");
            }
        }
        // The enabled flag is stored in both branches, after the scheduling or cancelling.
        database.preferences.putBoolean("KEY_DAILY_NOTIFICATION", isCheck);
    }

}
