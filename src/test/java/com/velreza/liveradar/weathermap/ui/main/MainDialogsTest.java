/*
 * Checks the main screen's dialogs on a MainActivity whose setupViews returned early, using the
 * activity's own fragment manager. The exit dialog comes from back, and the notice comes from
 * requestLocationPermission; the reward, weather-detail and rate dialogs are shown by hand with
 * the tags the activity uses. After every click or transaction the main looper is idled, so
 * fragments attach or detach before the checks run. Results are read from preference keys through
 * the shared PreferencesHelper and from the intents Robolectric records, and shown finds a dialog
 * by its type.
 */
package com.velreza.liveradar.weathermap.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.ui.details.DetailsActivity;
import com.velreza.liveradar.weathermap.ui.premium.PremiumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog2.ExitAppDialog;
import app.dialog2.NoticeDialog;
import app.dialog2.RewardHomeDialog;
import app.dialog2.WeatherDetailDialog;
import app.session.AppSession;
import prefs.PreferencesHelper;
import rate.RateAppDialog;
import testing.WeatherServices;

/**
 * The main screen's dialogs, in MainActivity behind the package check (which finishes the
 * activity), opened where and as the activity opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {
    private MainActivity activity;
    private FragmentManager fragments;
    private PreferencesHelper prefs;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        fragments = activity.getSupportFragmentManager();
        // The same PreferencesHelper instance the dialogs use, so values read here are the ones
        // they wrote.
        prefs = PreferencesHelper.getInstance();
    }

    @Test
    public void backOpensTheExitDialogOnlyWithoutBackStack() {
        // One back-stack entry, so the first back press has something to pop.
        fragments.beginTransaction().add(new Fragment(), "page").addToBackStack(null).commit();
        idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The first press only popped the entry; the exit dialog did not open.
        assertEquals("the back stack is popped first", 0, fragments.getBackStackEntryCount());
        assertNull(fragments.findFragmentByTag("ExitAppDialog"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        ExitAppDialog exit = (ExitAppDialog) fragments.findFragmentByTag("ExitAppDialog");
        // Cancel dismisses the dialog without finishing anything else.
        exit.requireView().findViewById(R.id.cancel_button).performClick();
        idle();
        assertNull(fragments.findFragmentByTag("ExitAppDialog"));
    }

    @Test
    public void noticeOpensOnceBeforeLocationIsAsked() {
        // The country and the remote flag are set before the request, because they decide whether
        // the notice is shown at all.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
        prefs.putBoolean("KEY_REMOTE_FLOW_NOTIFICATION", true);

        activity.requestLocationPermission();
        idle();
        NoticeDialog notice = (NoticeDialog) shown(NoticeDialog.class);
        // No permission is requested while the notice is up.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        notice.requireView().findViewById(R.id.okButton).performClick();
        idle();
        assertNull(shown(NoticeDialog.class));
        // OK stores KEY_PERMISSION_LOCATION and then asks for fine location.
        assertTrue(prefs.sharedPreferences.getBoolean("KEY_PERMISSION_LOCATION", false));
        assertEquals("android.permission.ACCESS_FINE_LOCATION", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // With the key already stored, a second request goes straight past the notice.
        activity.requestLocationPermission();
        idle();
        assertNull("the notice shows once", shown(NoticeDialog.class));
    }

    @Test
    public void rewardDialogTurnsItselfOffAndOffersPremium() {
        // As setupViews opens it on every third open while KEY_DISABLE_REWARD_RADAR_HOME is unset.
        new RewardHomeDialog().show(fragments, "DialogRewardRadarHome");
        idle();
        // The disable flag is written as soon as the dialog is shown, before any click, so it
        // shows at most once.
        assertTrue(prefs.sharedPreferences.getBoolean("KEY_DISABLE_REWARD_RADAR_HOME", false));
        RewardHomeDialog reward = (RewardHomeDialog) fragments.findFragmentByTag("DialogRewardRadarHome");
        // The second card closes the dialog and opens the paywall with the in-app screen extra.
        reward.binding.secondCard.performClick();
        idle();
        assertNull(fragments.findFragmentByTag("DialogRewardRadarHome"));
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals("iap_in_app_screen", premium.getStringExtra("KEY_IAP_SCREEN"));
    }

    @Test
    public void weatherDetailCountsItsOpensAndLeadsToTheDailyDetails() throws Exception {
        WeatherServices.storeBoth(activity);
        Address current = AppSession.getInstance().daoSession.getAddressDao().loadAll().get(0);
        current.isCurrentAddress = true;
        // Marking the first stored place as current gives the dialog an address whose weather it
        // can show.
        AppSession.getInstance().daoSession.getAddressDao().insertOrReplace(current);

        // As setupViews opens it on every fourth open while it has been opened fewer than two times.
        new WeatherDetailDialog().show(fragments, "DialogWeatherDetail");
        idle();
        WeatherDetailDialog detail = (WeatherDetailDialog) fragments.findFragmentByTag("DialogWeatherDetail");
        // The dialog reads the weather on its own thread and shows it on the main one.
        WeatherServices.await(() -> detail.binding.conditionText.length() > 0);
        // The open count rises by one each time the dialog is shown, so a single showing leaves it
        // at 1.
        assertEquals(1, prefs.sharedPreferences.getInt("COUNT_DIALOG_WEATHER_DETAIL", 0));
        assertEquals("19", detail.binding.temperatureText.getText().toString());
        assertEquals("Partly sunny", detail.binding.conditionText.getText().toString());
        // Today's relative humidity.
        assertTrue(detail.binding.detailText.getText().toString(), detail.binding.detailText.getText().toString().endsWith(" 73 %"));

        // The details card closes the dialog and opens the daily details for the current place.
        detail.binding.detailsCard.performClick();
        idle();
        assertNull(fragments.findFragmentByTag("DialogWeatherDetail"));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(WeatherServices.ALDERHAVEN, details.getStringExtra("KEY_ADDRESS_NAME"));
        assertEquals("KEY_DAILY_DETAILS", details.getStringExtra("KEY_TAG_DETAILS"));
    }

    @Test
    public void rateDialogOpensTheStoreAndLeavesTheThanksToCome() {
        // As onResume opens it once after a purchase.
        RateAppDialog rate = new RateAppDialog();
        Bundle args = new Bundle();
        args.putBoolean("IS_THANK_YOU", false);
        rate.setArguments(args);
        rate.show(fragments, "11RateAppDialog");
        idle();
        ((AlertDialog) rate.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // The flag is set when the store opens, so the thank-you can be shown later.
        assertTrue(prefs.sharedPreferences.getBoolean("IS_THANKS_AFTER_RATE", false));
    }

    private DialogFragment shown(Class<? extends DialogFragment> kind) {
        // The first added fragment of the given type is returned; null means none is attached,
        // which the notice checks rely on.
        for (Fragment fragment : fragments.getFragments()) {
            if (kind.isInstance(fragment)) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs only the tasks due now and does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
