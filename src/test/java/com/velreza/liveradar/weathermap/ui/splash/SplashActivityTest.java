package com.velreza.liveradar.weathermap.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.velreza.liveradar.weathermap.lan.ChangeLanguageActivity;
import com.velreza.liveradar.weathermap.lan.view.LanguageFragment;
import com.velreza.liveradar.weathermap.lan.view.PermissionFragment;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testing.WeatherServices;

/** The program's start: the launcher's splash, on a first run and on a later one. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunGoesThroughLanguageAndPermissionLaterRunStraightToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b86");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // First run: the splash hands over to the language step.
        Intent next = runSplash(app, launch);
        assertEquals(ChangeLanguageActivity.class.getName(), next.getComponent().getClassName());

        ChangeLanguageActivity language = Robolectric.buildActivity(ChangeLanguageActivity.class, next).setup().get();
        ((LanguageFragment) shownFragment(language)).binding.card.performClick();
        WeatherServices.await(() -> shownFragment(language) instanceof PermissionFragment);
        PermissionFragment permission = (PermissionFragment) shownFragment(language);

        // The permission step asks for location; the answer, whatever it is, leads to the main screen.
        permission.binding.button.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(language).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        language.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertMainScreen(shadowOf(app).getNextStartedActivity());
        assertTrue(language.isFinishing());

        // A later run: straight to the main screen.
        assertMainScreen(runSplash(app, launch));
    }

    /** Starts the splash and runs it until it starts the next screen. */
    private static Intent runSplash(Application app, Intent launch) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent[] next = new Intent[1];
        WeatherServices.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the splash went nowhere", next[0]);
        assertTrue(splash.isFinishing());
        return next[0];
    }

    private static Fragment shownFragment(ChangeLanguageActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment host = activity.getSupportFragmentManager().getFragments().get(0);
        host.getChildFragmentManager().executePendingTransactions();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void assertMainScreen(Intent intent) {
        assertNotNull(intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
