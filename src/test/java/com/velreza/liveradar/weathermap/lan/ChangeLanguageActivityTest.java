/*
 * Checks the first-start language step end to end. ChangeLanguageActivity is set up and laid out,
 * the row showing "Français" is clicked in the language fragment's list, and the card confirms the
 * choice. The choice is then read back from preferences, from the activity's configuration and
 * from a freshly localized context. The activity is laid out again so the permission fragment can
 * be found, its button is clicked, and a granted result for both location permissions is fed back
 * by hand. MainActivity must then be the next activity started. The shown helper looks in the
 * child fragment managers of the activity's top-level fragments, which is where both steps'
 * fragments are expected.
 */
package com.velreza.liveradar.weathermap.lan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.liveradar.weathermap.lan.view.LanguageFragment;
import com.velreza.liveradar.weathermap.lan.view.PermissionFragment;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import language.LanguageProvider;
import prefs.PreferencesHelper;
import testing.MainScreen;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageActivityTest {

    /** The first start's language step: a choice is stored and applied, then the permission step leads to the main screen. */
    @Test
    public void languageChosenIsStoredAndAppliedThenPermissionLeadsToMain() {
        Application app = RuntimeEnvironment.getApplication();
        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class,
                new Intent(app, ChangeLanguageActivity.class)).setup().get();
        // The RecyclerView creates row views only during a layout pass, so without this the click
        // loop below would find no children.
        MainScreen.layout(activity.getWindow().getDecorView());
        LanguageFragment language = shown(activity, LanguageFragment.class);
        RecyclerView list = language.binding.recyclerView;
        // The expected count comes from LanguageProvider's full list, so the adapter must show
        // every language it returns.
        assertEquals(LanguageProvider.getLanguages(app).size(), list.getAdapter().getItemCount());
        // Only rows that were laid out are children, so "Français" must fall among them for the
        // click to happen. If it is missing, nothing fails here, and the preference asserts below
        // catch it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Fran\u00e7ais".equals(((TextView) list.getChildAt(i).findViewById(com.velreza.liveradar.weathermap.R.id.textName)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // Clicking the row only selects the language, and the card click confirms it. Idling the
        // looper runs what that click posted before the checks read its results.
        language.binding.card.performClick();
        ShadowLooper.idleMainLooper();

        SharedPreferences prefs = PreferencesHelper.getInstance().sharedPreferences;
        assertEquals("fr", prefs.getString("KEY_LANGUAGE_ACCURATE", null));
        // 2 is the position at which "Français" is expected in the list. The default of 0 means a
        // missing key also fails the assert.
        assertEquals(2, prefs.getInt("KEY_SELECTED_LANGUAGE_POSITION", 0));
        // Both the activity's own resources and a context localized afresh from the stored choice
        // must report French.
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("fr", LanguageProvider.localizeContext(app).getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Laid out again so that the permission fragment shown after the confirm has its views
        // attached and can be found.
        MainScreen.layout(activity.getWindow().getDecorView());
        PermissionFragment permission = shown(activity, PermissionFragment.class);
        permission.binding.button.performClick();
        // Coarse location must be at index 1 of the requested array; index 0 is not checked.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        // Granting in the shadow first makes later permission checks agree with the grant result
        // passed in next.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not answer a permission request itself, so the callback is called by
        // hand with the request code and permissions echoed from the recorded request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first fragment of the given type found in any top-level fragment's child
     * manager. Fragments added straight to the activity are never matched, and finding none fails
     * the test.
     */
    private static <T extends Fragment> T shown(ChangeLanguageActivity activity, Class<T> type) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
