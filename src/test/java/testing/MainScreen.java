/*
 * Opens the main screen in Robolectric and finishes by hand what the activity stops short of:
 * creating its presenter and registering it with the activity and the default EventBus.
 * settingsTab then runs the settings tab's action and lays the window out at a fixed phone size,
 * so that the resumed settings fragment can be found. open must come first, since the tab action
 * needs the presenter it sets up.
 */
package testing;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.settings.SettingsFragment;
import mainui.MainPresenter;
import mainui.MainTrackedAction;

/**
 * Test support: the main screen behind its package check. MainActivity starts as the launcher
 * would and stops at the check; its presenter is then set up as setupViews sets it up.
 */
public final class MainScreen {
    private MainScreen() {
    }

    public static ActivityController<MainActivity> open() {
        // setup() runs the lifecycle up to resume. The package check stops it before a presenter
        // exists, hence the lines below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.presenter = new MainPresenter(main.context);
        main.presenter.register(main);
        // The default EventBus is shared by the whole JVM, so every call to open registers one
        // more presenter on it.
        EventBus.getDefault().register(main.presenter);
        return controller;
    }

    /** The settings tab, as the tab bar's settings button shows it once its popup is over. */
    public static SettingsFragment settingsTab(MainActivity main) {
        // Runs the same tracked action the tab button runs, with the arguments used as they stand.
        new MainTrackedAction(main, "home_action_tab_settings", "TAG_SETTINGS", 4, true, false).applyChanges();
        // The layout pass idles the looper, so the fragment transaction the action queued has run
        // before the search below.
        layout(main.getWindow().getDecorView());
        SettingsFragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only a resumed settings fragment counts. One still being added or torn down is
            // skipped.
            if (fragment instanceof SettingsFragment && fragment.isResumed()) {
                shown = (SettingsFragment) fragment;
            }
        }
        if (shown == null) {
            throw new AssertionError("no settings tab");
        }
        return shown;
    }

    /** Lays the views out on a phone-sized screen, as a frame would. */
    public static void layout(View root) {
        // Exact specs fix the size at 1080 by 1920 whatever the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Runs the work that measuring and layout posted.
        ShadowLooper.idleMainLooper();
    }
}
