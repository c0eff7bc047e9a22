/*
 * Robolectric test of the start flow run twice within one test. The first runSplash reaches
 * ChangeLanguageActivity. The test picks a language, confirms, and waits for PermissionFragment.
 * It then answers the location request with denials and expects the main screen. The second
 * runSplash must skip both steps and open MainActivity in French, showing that the first run's
 * choice was kept.
 */
package com.velreza.liveradar.weathermap.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StartScreens.runSplash;
import static testing.StartScreens.shownStep;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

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

        // First run: the splash hands over to the language step.
        Intent next = runSplash(app);
        assertEquals(ChangeLanguageActivity.class.getName(), next.getComponent().getClassName());

        // The user picks French and confirms.
        ChangeLanguageActivity language = Robolectric.buildActivity(ChangeLanguageActivity.class, next).setup().get();
        LanguageFragment languageStep = (LanguageFragment) shownStep(language);
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so this
        // relies on the list already showing position 2 after setup.
        languageStep.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        languageStep.binding.card.performClick();
        // The switch from the language step to the permission step does not happen within the
        // click, so the test waits for PermissionFragment.
        WeatherServices.await(() -> shownStep(language) instanceof PermissionFragment);
        PermissionFragment permission = (PermissionFragment) shownStep(language);

        // The permission step asks for location; the answer, whatever it is, leads to the main screen.
        permission.binding.button.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(language).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Robolectric shows no permission dialog, so the result is delivered by calling the
        // callback with the recorded request code and two denials.
        language.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertMainScreen(shadowOf(app).getNextStartedActivity());
        // Once it has started main, the language screen finishes, so the user cannot go back into
        // the steps.
        assertTrue(language.isFinishing());

        // A later run: straight to the main screen, in French.
        Intent main = runSplash(app);
        assertMainScreen(main);
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The first locale of main's configuration must be French.
        assertEquals("fr", shown.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    private static void assertMainScreen(Intent intent) {
        assertNotNull(intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set on every route into main, so whichever screen led
        // there is cleared from the task.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
