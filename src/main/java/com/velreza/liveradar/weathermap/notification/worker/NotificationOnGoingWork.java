/*
 * Runs as a WorkManager job whose weather callback turns one fetched Weather into a persistent
 * status-bar entry. It shows the current temperature, today's low and high, the place name and the
 * date. doWork localizes the application context, creates a WeatherFetcher with 1 and registers
 * this worker as its WeatherCallback. onWeatherLoaded fills two RemoteViews layouts with the same
 * values and sets the builder's ongoing and silent flags. It then creates the low-importance
 * "WORK_ON_GOING" channel on API 26 and up and posts. The context field links the two methods:
 * doWork writes it, and the callback reads it for every intent, layout and system service.
 */
package com.velreza.liveradar.weathermap.notification.worker;

import androidx.core.app.NotificationCompat;

import fetcher.WeatherFetcher;

import app.weather.util.WeatherUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.splash.SplashActivity;

import app.support.CommonUtils;
import callback.WeatherCallback;
import language.LanguageProvider;
import state.AppStateChecker;
import lists.ListAccess;

import static app.util.common.CommonUtils.formatDate;

/**
 * Worker that loads weather once per run and, through WeatherNotificationListener, posts a silent
 * ongoing notification with id 8999. Its small icon is picked from the current temperature.
 */
public class NotificationOnGoingWork extends Worker implements WeatherCallback {

    /**
     * Replaced by the application context in doWork; onWeatherLoaded uses it for the launch
     * intent, both layouts and the notification manager.
     */
    public Context context;

    /**
     * Holds the fetcher created on each run, constructed with 1 rather than the 0 that
     * NotificationNewWork passes.
     */
    public WeatherFetcher weatherLoader;

    public NotificationOnGoingWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * The result is always Result.success(). Exceptions from locale setup or loading are logged and
     * never turned into a different result.
     */
    @NonNull
    @Override
    public final Result doWork() {
        try {
            // The localized application context is stored before the listener is registered, so
            // onWeatherLoaded reads the same localized context that the fetcher receives.
            context = getApplicationContext();
            LanguageProvider.localizeContext(context);
            weatherLoader = new WeatherFetcher(getApplicationContext(), 1);
            weatherLoader.setListener(this);
            weatherLoader.fetch();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return Result.success();
    }

    /**
     * Expects non-null weather and appUnit and a day at index 0. The method dereferences them
     * without checks, and appUnit.temperature is read for every unit label.
     */
    @Override
    public final void onWeatherLoaded(Weather weather, AppUnits appUnit) {
        Intent i2;
        // From API 31 (S) on, an explicit mutability flag is required, so FLAG_MUTABLE replaces
        // FLAG_UPDATE_CURRENT there. Below S, the update flag refreshes the extras of a matching
        // PendingIntent.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE;
        }
        // Tapping opens MainActivity when AppStateChecker reports the app running, otherwise
        // SplashActivity. NEW_TASK is needed because the context is not an activity, and the extra
        // marks the tap as coming from the ongoing notification.
        if (AppStateChecker.isAppRunning(context)) {
            i2 = new Intent(context, MainActivity.class);
        } else {
            i2 = new Intent(context, SplashActivity.class);
        }
        i2.putExtra("KEY_NOTIFICATION_OPEN_APP", "app_come_from_notification_ongoing");
        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request code is the current time cast to int, which keeps its low 32 bits and can be
        // negative. It changes between runs, so a run generally gets a new PendingIntent rather
        // than updating the previous one.
        PendingIntent onCloseWeatherNotification = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), i2, flag);
        // The channel id "WORK_ON_GOING" passed here has to match the channel created further
        // down, or the post has no channel on API 26 and up.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "WORK_ON_GOING");
        // Ongoing with auto-cancel off keeps the entry in place after a tap. setNotificationSilent
        // keeps each replacement post from alerting again.
        mBuilder.setOngoing(true);
        mBuilder.setNotificationSilent();
        mBuilder.setAutoCancel(false);
        mBuilder.setContentIntent(onCloseWeatherNotification);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("WORK_ON_GOING");
        }
        // Both layouts receive identical text and icon values; which one is used as collapsed or
        // expanded is decided by API level further down.
        int layoutId = R.layout.weather_notification_layout_remoteviews;
        RemoteViews smallLayout = new RemoteViews(context.getPackageName(), layoutId);
        RemoteViews largeLayout = new RemoteViews(context.getPackageName(), R.layout.weather_notification_layout_remoteviews_rectangle);

        // WeatherUtils.getTemperatureValue turns each temperature into an int in appUnit.
        // currentTemp is shown as text and also selects the small icon in the switch below.
        // Today's high and low come from the DataDay that ListAccess.get returns for index 0.
        int currentTemp = WeatherUtils.getTemperatureValue(weather.getCurrently().getTemperature(), appUnit);
        int todayTempHi = WeatherUtils.getTemperatureValue(((DataDay) ListAccess.get(weather, 0)).getTemperatureMax(), appUnit);
        int todayTempLow = WeatherUtils.getTemperatureValue(((DataDay) ListAccess.get(weather, 0)).getTemperatureMin(), appUnit);

        // The summary goes through WeatherUtils.getLocalizedSummary with the localized context, so
        // it follows the language set up in doWork.
        smallLayout.setTextViewText(R.id.summary, WeatherUtils.getLocalizedSummary(context, weather.getCurrently().getSummary()));
        // String concatenation converts the ints to text, and the unit symbol has its own view.
        // Example: with currentTemp 23, low 18 and a unit of "C", the views show "23", "C" and
        // "18C", and the high is shown the same way.
        smallLayout.setTextViewText(R.id.txtTemperature, "" + currentTemp);
        smallLayout.setTextViewText(R.id.txtCityName, weather.getAddressFormatted());
        smallLayout.setTextViewText(R.id.symbolUnit, "" + appUnit.temperature);
        smallLayout.setTextViewText(R.id.txtLowTemp, todayTempLow + "" + appUnit.temperature);
        smallLayout.setTextViewText(R.id.txtHighTemp, todayTempHi + "" + appUnit.temperature);
        // The large icon comes from getWeatherIconWidget, while the status-bar icon comes from the
        // temperature switch; the two are chosen independently.
        smallLayout.setImageViewResource(R.id.imgWeatherIcon, WeatherUtils.getWeatherIconWidget(weather.getCurrently().getIcon()));

        largeLayout.setTextViewText(R.id.summary, WeatherUtils.getLocalizedSummary(context, weather.getCurrently().getSummary()));
        largeLayout.setTextViewText(R.id.txtTemperature, "" + currentTemp);
        largeLayout.setTextViewText(R.id.txtCityName, weather.getAddressFormatted());
        largeLayout.setTextViewText(R.id.symbolUnit, "" + appUnit.temperature);
        largeLayout.setTextViewText(R.id.txtLowTemp, todayTempLow + "" + appUnit.temperature);
        largeLayout.setTextViewText(R.id.txtHighTemp, todayTempHi + "" + appUnit.temperature);
        largeLayout.setImageViewResource(R.id.imgWeatherIcon, WeatherUtils.getWeatherIconWidget(weather.getCurrently().getIcon()));
        // The date row is set only when an offset is present; otherwise txtDate keeps its layout
        // default. Offset hours become milliseconds, for example "-3" gives -3 × 3600 × 1000 =
        // -10,800,000.
        if (weather.getOffset() != null) {
            int offsetTimeZone = (int) (Float.parseFloat(weather.getOffset()) * 60.0F * 60.0F * 1000.0F);
            // The first day's time in seconds is multiplied by 1000L into a long millisecond value
            // and shown as weekday, day and month, for example "Mon, 05/02".
            long timeMilis = ((DataDay) ListAccess.get(weather, 0)).getTime() * 1000L;
            smallLayout.setTextViewText(R.id.txtDate, formatDate(offsetTimeZone, timeMilis, "EEE, dd/MM"));
            largeLayout.setTextViewText(R.id.txtDate, formatDate(offsetTimeZone, timeMilis, "EEE, dd/MM"));
        }

        // Status bar icon showing the current temperature
        int iconCurrent;
        // Every integer from -60 to 139 has its own case, and any other value, such as -61 or 140,
        // takes the default id. Example: currentTemp 23 selects ic_widget_23, and -5 selects
        // ic_widget_n_05.
        switch (currentTemp) {
            // Negative values use ic_widget_n_ drawables named by the absolute value, so -60 uses
            // ic_widget_n_60.
            case -60:
                iconCurrent = R.drawable.ic_widget_n_60;
                break;
            case -59:
                iconCurrent = R.drawable.ic_widget_n_59;
                break;
            case -58:
                iconCurrent = R.drawable.ic_widget_n_58;
                break;
            case -57:
                iconCurrent = R.drawable.ic_widget_n_57;
                break;
            case -56:
                iconCurrent = R.drawable.ic_widget_n_56;
                break;
            case -55:
                iconCurrent = R.drawable.ic_widget_n_55;
                break;
            case -54:
                iconCurrent = R.drawable.ic_widget_n_54;
                break;
            case -53:
                iconCurrent = R.drawable.ic_widget_n_53;
                break;
            case -52:
                iconCurrent = R.drawable.ic_widget_n_52;
                break;
            case -51:
                iconCurrent = R.drawable.ic_widget_n_51;
                break;
            case -50:
                iconCurrent = R.drawable.ic_widget_n_50;
                break;
            case -49:
                iconCurrent = R.drawable.ic_widget_n_49;
                break;
            case -48:
                iconCurrent = R.drawable.ic_widget_n_48;
                break;
            case -47:
                iconCurrent = R.drawable.ic_widget_n_47;
                break;
            case -46:
                iconCurrent = R.drawable.ic_widget_n_46;
                break;
            case -45:
                iconCurrent = R.drawable.ic_widget_n_45;
                break;
            case -44:
                iconCurrent = R.drawable.ic_widget_n_44;
                break;
            case -43:
                iconCurrent = R.drawable.ic_widget_n_43;
                break;
            case -42:
                iconCurrent = R.drawable.ic_widget_n_42;
                break;
            case -41:
                iconCurrent = R.drawable.ic_widget_n_41;
                break;
            case -40:
                iconCurrent = R.drawable.ic_widget_n_40;
                break;
            case -39:
                iconCurrent = R.drawable.ic_widget_n_39;
                break;
            case -38:
                iconCurrent = R.drawable.ic_widget_n_38;
                break;
            case -37:
                iconCurrent = R.drawable.ic_widget_n_37;
                break;
            case -36:
                iconCurrent = R.drawable.ic_widget_n_36;
                break;
            case -35:
                iconCurrent = R.drawable.ic_widget_n_35;
                break;
            case -34:
                iconCurrent = R.drawable.ic_widget_n_34;
                break;
            case -33:
                iconCurrent = R.drawable.ic_widget_n_33;
                break;
            case -32:
                iconCurrent = R.drawable.ic_widget_n_32;
                break;
            case -31:
                iconCurrent = R.drawable.ic_widget_n_31;
                break;
            case -30:
                iconCurrent = R.drawable.ic_widget_n_30;
                break;
            case -29:
                iconCurrent = R.drawable.ic_widget_n_29;
                break;
            case -28:
                iconCurrent = R.drawable.ic_widget_n_28;
                break;
            case -27:
                iconCurrent = R.drawable.ic_widget_n_27;
                break;
            case -26:
                iconCurrent = R.drawable.ic_widget_n_26;
                break;
            case -25:
                iconCurrent = R.drawable.ic_widget_n_25;
                break;
            case -24:
                iconCurrent = R.drawable.ic_widget_n_24;
                break;
            case -23:
                iconCurrent = R.drawable.ic_widget_n_23;
                break;
            case -22:
                iconCurrent = R.drawable.ic_widget_n_22;
                break;
            case -21:
                iconCurrent = R.drawable.ic_widget_n_21;
                break;
            case -20:
                iconCurrent = R.drawable.ic_widget_n_20;
                break;
            case -19:
                iconCurrent = R.drawable.ic_widget_n_19;
                break;
            case -18:
                iconCurrent = R.drawable.ic_widget_n_18;
                break;
            case -17:
                iconCurrent = R.drawable.ic_widget_n_17;
                break;
            case -16:
                iconCurrent = R.drawable.ic_widget_n_16;
                break;
            case -15:
                iconCurrent = R.drawable.ic_widget_n_15;
                break;
            case -14:
                iconCurrent = R.drawable.ic_widget_n_14;
                break;
            case -13:
                iconCurrent = R.drawable.ic_widget_n_13;
                break;
            case -12:
                iconCurrent = R.drawable.ic_widget_n_12;
                break;
            case -11:
                iconCurrent = R.drawable.ic_widget_n_11;
                break;
            case -10:
                iconCurrent = R.drawable.ic_widget_n_10;
                break;
            // From -9 to -1 the drawable names are padded to two digits, so -9 uses ic_widget_n_09
            // rather than ic_widget_n_9.
            case -9:
                iconCurrent = R.drawable.ic_widget_n_09;
                break;
            case -8:
                iconCurrent = R.drawable.ic_widget_n_08;
                break;
            case -7:
                iconCurrent = R.drawable.ic_widget_n_07;
                break;
            case -6:
                iconCurrent = R.drawable.ic_widget_n_06;
                break;
            case -5:
                iconCurrent = R.drawable.ic_widget_n_05;
                break;
            case -4:
                iconCurrent = R.drawable.ic_widget_n_04;
                break;
            case -3:
                iconCurrent = R.drawable.ic_widget_n_03;
                break;
            case -2:
                iconCurrent = R.drawable.ic_widget_n_02;
                break;
            case -1:
                iconCurrent = R.drawable.ic_widget_n_01;
                break;
            // Zero uses ic_widget_00 with no n_ prefix, and positive single digits are padded to
            // two digits in the same way.
            case 0:
                iconCurrent = R.drawable.ic_widget_00;
                break;
            case 1:
                iconCurrent = R.drawable.ic_widget_01;
                break;
            case 2:
                iconCurrent = R.drawable.ic_widget_02;
                break;
            case 3:
                iconCurrent = R.drawable.ic_widget_03;
                break;
            case 4:
                iconCurrent = R.drawable.ic_widget_04;
                break;
            case 5:
                iconCurrent = R.drawable.ic_widget_05;
                break;
            case 6:
                iconCurrent = R.drawable.ic_widget_06;
                break;
            case 7:
                iconCurrent = R.drawable.ic_widget_07;
                break;
            case 8:
                iconCurrent = R.drawable.ic_widget_08;
                break;
            case 9:
                iconCurrent = R.drawable.ic_widget_09;
                break;
            case 10:
                iconCurrent = R.drawable.ic_widget_10;
                break;
            case 11:
                iconCurrent = R.drawable.ic_widget_11;
                break;
            case 12:
                iconCurrent = R.drawable.ic_widget_12;
                break;
            case 13:
                iconCurrent = R.drawable.ic_widget_13;
                break;
            case 14:
                iconCurrent = R.drawable.ic_widget_14;
                break;
            case 15:
                iconCurrent = R.drawable.ic_widget_15;
                break;
            case 16:
                iconCurrent = R.drawable.ic_widget_16;
                break;
            case 17:
                iconCurrent = R.drawable.ic_widget_17;
                break;
            case 18:
                iconCurrent = R.drawable.ic_widget_18;
                break;
            case 19:
                iconCurrent = R.drawable.ic_widget_19;
                break;
            case 20:
                iconCurrent = R.drawable.ic_widget_20;
                break;
            case 21:
                iconCurrent = R.drawable.ic_widget_21;
                break;
            case 22:
                iconCurrent = R.drawable.ic_widget_22;
                break;
            case 23:
                iconCurrent = R.drawable.ic_widget_23;
                break;
            case 24:
                iconCurrent = R.drawable.ic_widget_24;
                break;
            case 25:
                iconCurrent = R.drawable.ic_widget_25;
                break;
            case 26:
                iconCurrent = R.drawable.ic_widget_26;
                break;
            case 27:
                iconCurrent = R.drawable.ic_widget_27;
                break;
            case 28:
                iconCurrent = R.drawable.ic_widget_28;
                break;
            case 29:
                iconCurrent = R.drawable.ic_widget_29;
                break;
            case 30:
                iconCurrent = R.drawable.ic_widget_30;
                break;
            case 31:
                iconCurrent = R.drawable.ic_widget_31;
                break;
            case 32:
                iconCurrent = R.drawable.ic_widget_32;
                break;
            case 33:
                iconCurrent = R.drawable.ic_widget_33;
                break;
            case 34:
                iconCurrent = R.drawable.ic_widget_34;
                break;
            case 35:
                iconCurrent = R.drawable.ic_widget_35;
                break;
            case 36:
                iconCurrent = R.drawable.ic_widget_36;
                break;
            case 37:
                iconCurrent = R.drawable.ic_widget_37;
                break;
            case 38:
                iconCurrent = R.drawable.ic_widget_38;
                break;
            case 39:
                iconCurrent = R.drawable.ic_widget_39;
                break;
            case 40:
                iconCurrent = R.drawable.ic_widget_40;
                break;
            case 41:
                iconCurrent = R.drawable.ic_widget_41;
                break;
            case 42:
                iconCurrent = R.drawable.ic_widget_42;
                break;
            case 43:
                iconCurrent = R.drawable.ic_widget_43;
                break;
            case 44:
                iconCurrent = R.drawable.ic_widget_44;
                break;
            case 45:
                iconCurrent = R.drawable.ic_widget_45;
                break;
            case 46:
                iconCurrent = R.drawable.ic_widget_46;
                break;
            case 47:
                iconCurrent = R.drawable.ic_widget_47;
                break;
            case 48:
                iconCurrent = R.drawable.ic_widget_48;
                break;
            case 49:
                iconCurrent = R.drawable.ic_widget_49;
                break;
            case 50:
                iconCurrent = R.drawable.ic_widget_50;
                break;
            case 51:
                iconCurrent = R.drawable.ic_widget_51;
                break;
            case 52:
                iconCurrent = R.drawable.ic_widget_52;
                break;
            case 53:
                iconCurrent = R.drawable.ic_widget_53;
                break;
            case 54:
                iconCurrent = R.drawable.ic_widget_54;
                break;
            case 55:
                iconCurrent = R.drawable.ic_widget_55;
                break;
            case 56:
                iconCurrent = R.drawable.ic_widget_56;
                break;
            case 57:
                iconCurrent = R.drawable.ic_widget_57;
                break;
            case 58:
                iconCurrent = R.drawable.ic_widget_58;
                break;
            case 59:
                iconCurrent = R.drawable.ic_widget_59;
                break;
            case 60:
                iconCurrent = R.drawable.ic_widget_60;
                break;
            case 61:
                iconCurrent = R.drawable.ic_widget_61;
                break;
            case 62:
                iconCurrent = R.drawable.ic_widget_62;
                break;
            case 63:
                iconCurrent = R.drawable.ic_widget_63;
                break;
            case 64:
                iconCurrent = R.drawable.ic_widget_64;
                break;
            case 65:
                iconCurrent = R.drawable.ic_widget_65;
                break;
            case 66:
                iconCurrent = R.drawable.ic_widget_66;
                break;
            case 67:
                iconCurrent = R.drawable.ic_widget_67;
                break;
            case 68:
                iconCurrent = R.drawable.ic_widget_68;
                break;
            case 69:
                iconCurrent = R.drawable.ic_widget_69;
                break;
            case 70:
                iconCurrent = R.drawable.ic_widget_70;
                break;
            case 71:
                iconCurrent = R.drawable.ic_widget_71;
                break;
            case 72:
                iconCurrent = R.drawable.ic_widget_72;
                break;
            case 73:
                iconCurrent = R.drawable.ic_widget_73;
                break;
            case 74:
                iconCurrent = R.drawable.ic_widget_74;
                break;
            case 75:
                iconCurrent = R.drawable.ic_widget_75;
                break;
            case 76:
                iconCurrent = R.drawable.ic_widget_76;
                break;
            case 77:
                iconCurrent = R.drawable.ic_widget_77;
                break;
            case 78:
                iconCurrent = R.drawable.ic_widget_78;
                break;
            case 79:
                iconCurrent = R.drawable.ic_widget_79;
                break;
            case 80:
                iconCurrent = R.drawable.ic_widget_80;
                break;
            case 81:
                iconCurrent = R.drawable.ic_widget_81;
                break;
            case 82:
                iconCurrent = R.drawable.ic_widget_82;
                break;
            case 83:
                iconCurrent = R.drawable.ic_widget_83;
                break;
            case 84:
                iconCurrent = R.drawable.ic_widget_84;
                break;
            case 85:
                iconCurrent = R.drawable.ic_widget_85;
                break;
            case 86:
                iconCurrent = R.drawable.ic_widget_86;
                break;
            case 87:
                iconCurrent = R.drawable.ic_widget_87;
                break;
            case 88:
                iconCurrent = R.drawable.ic_widget_88;
                break;
            case 89:
                iconCurrent = R.drawable.ic_widget_89;
                break;
            case 90:
                iconCurrent = R.drawable.ic_widget_90;
                break;
            case 91:
                iconCurrent = R.drawable.ic_widget_91;
                break;
            case 92:
                iconCurrent = R.drawable.ic_widget_92;
                break;
            case 93:
                iconCurrent = R.drawable.ic_widget_93;
                break;
            case 94:
                iconCurrent = R.drawable.ic_widget_94;
                break;
            case 95:
                iconCurrent = R.drawable.ic_widget_95;
                break;
            case 96:
                iconCurrent = R.drawable.ic_widget_96;
                break;
            case 97:
                iconCurrent = R.drawable.ic_widget_97;
                break;
            case 98:
                iconCurrent = R.drawable.ic_widget_98;
                break;
            case 99:
                iconCurrent = R.drawable.ic_widget_99;
                break;
            // 100 is the highest value that selects its icon through an R.drawable name.
            case 100:
                iconCurrent = R.drawable.ic_widget_100;
                break;
            // From 101 to 139, each case assigns a literal resource id instead of an R.drawable
            // reference.
            case 101:
                iconCurrent = 2131167826;
                break;
            case 102:
                iconCurrent = 2131167827;
                break;
            case 103:
                iconCurrent = 2131167828;
                break;
            case 104:
                iconCurrent = 2131167829;
                break;
            case 105:
                iconCurrent = 2131167830;
                break;
            case 106:
                iconCurrent = 2131167831;
                break;
            case 107:
                iconCurrent = 2131167832;
                break;
            case 108:
                iconCurrent = 2131167833;
                break;
            case 109:
                iconCurrent = 2131167834;
                break;
            case 110:
                iconCurrent = 2131167836;
                break;
            case 111:
                iconCurrent = 2131167837;
                break;
            case 112:
                iconCurrent = 2131167838;
                break;
            case 113:
                iconCurrent = 2131167839;
                break;
            case 114:
                iconCurrent = 2131167840;
                break;
            case 115:
                iconCurrent = 2131167841;
                break;
            case 116:
                iconCurrent = 2131167842;
                break;
            case 117:
                iconCurrent = 2131167843;
                break;
            case 118:
                iconCurrent = 2131167844;
                break;
            case 119:
                iconCurrent = 2131167845;
                break;
            case 120:
                iconCurrent = 2131167847;
                break;
            case 121:
                iconCurrent = 2131167848;
                break;
            case 122:
                iconCurrent = 2131167849;
                break;
            case 123:
                iconCurrent = 2131167850;
                break;
            case 124:
                iconCurrent = 2131167851;
                break;
            case 125:
                iconCurrent = 2131167852;
                break;
            case 126:
                iconCurrent = 2131167853;
                break;
            case 127:
                iconCurrent = 2131167854;
                break;
            case 128:
                iconCurrent = 2131167855;
                break;
            case 129:
                iconCurrent = 2131167856;
                break;
            case 130:
                iconCurrent = 2131167858;
                break;
            case 131:
                iconCurrent = 2131167859;
                break;
            case 132:
                iconCurrent = 2131167860;
                break;
            case 133:
                iconCurrent = 2131167861;
                break;
            case 134:
                iconCurrent = 2131167862;
                break;
            case 135:
                iconCurrent = 2131167863;
                break;
            case 136:
                iconCurrent = 2131167864;
                break;
            case 137:
                iconCurrent = 2131167865;
                break;
            case 138:
                iconCurrent = 2131167866;
                break;
            case 139:
                iconCurrent = 2131167867;
                break;
            // Reached for any value below -60 or above 139.
            default:
                iconCurrent = 2131167869;
        }
        NotificationManager mNotificationManager;
        // The small icon is required for the build; here it is the temperature icon chosen by the
        // switch.
        mBuilder.setSmallIcon(iconCurrent);
        // On API 31 and up, the rectangle layout is the collapsed view and the other layout the
        // expanded view. Below 31, only the rectangle layout is set, through setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mBuilder.setCustomContentView(largeLayout);
            mBuilder.setCustomBigContentView(smallLayout);
        } else {
            mBuilder.setContent(largeLayout);
        }

        Notification notification = mBuilder.build();
        // Posting happens only with a non-null context. Exceptions from channel creation or notify
        // are logged here rather than thrown out of the callback.
        if (context != null && notification != null) {
            try {
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel is created on every run with low importance. For an id that
                    // already exists, Android keeps the stored importance and only updates the
                    // name, so user changes to the channel are kept.
                    NotificationChannel mChannel = new NotificationChannel("WORK_ON_GOING", context.getString(R.string.channel_name_ongoing_notification), NotificationManager.IMPORTANCE_LOW);
                    mNotificationManager.createNotificationChannel(mChannel);
                }
                // The fixed id 8999 (the one that the ongoing switch and its scheduling cancel)
                // with no tag means each run replaces the previous ongoing
                // notification instead of adding one. The cancelAll in NotificationNewWork also
                // removes it.
                mNotificationManager.notify(8999, notification);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
