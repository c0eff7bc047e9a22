/*
 * Robolectric test of the share screen reached from the main screen's settings tab. The third
 * settings row starts ShareAppActivity. The test builds it from that intent and lays it out at
 * phone size. It then checks that titleText sits fully inside a 1920-pixel-tall window before
 * clicking it. The click must start a chooser that wraps a plain-text send intent whose text
 * contains the app's store link.
 */
package com.velreza.liveradar.weathermap.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.binding.ToolbarStepBinding;
import testing.MainScreen;

@RunWith(RobolectricTestRunner.class)
public class ShareAppActivityTest {

    /** Settings' share row opens the invite screen, whose title shares the store link as text. */
    @Test
    public void titleSharesTheStoreLink() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> mainController = MainScreen.open();
        MainActivity main = mainController.get();
        MainScreen.settingsTab(main).binding.thirdLabel.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class, opened).setup().get();
        // On a phone-sized screen the steps leave the button inside it.
        MainScreen.layout(share.getWindow().getDecorView());
        View button = ((ToolbarStepBinding) share.binding).titleText;
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The message shows top and height when it fails: a top of 1700 and a height of 200 end at
        // 1900 and pass, while a zero height fails even when on screen.
        assertTrue(at[1] + " + " + button.getHeight(), button.getHeight() > 0 && at[1] + button.getHeight() <= 1920);
        button.performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT; the typed overload avoids a
        // cast.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // Destroying main's controller stops the main screen from outliving the test.
        mainController.destroy();
    }
}
