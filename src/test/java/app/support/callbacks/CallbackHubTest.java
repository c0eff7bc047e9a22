/*
 * Exercises CallbackHub from three sides: as the tick handler of the radar player's frame ticker,
 * as the accessibility dismiss action of a SwipeDismissBehavior, and as the MenuBuilder callback
 * of an ActionMenuView. Time is driven by a TestScheduler that replaces RxJava's computation
 * scheduler. step advances it and then runs the main looper so posted view updates are seen. The
 * scheduler hooks are reset after each test.
 */
package app.support.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

import com.velreza.liveradar.weathermap.ui.customviews.seekbar.IndicatorSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.premium.ClickDispatcher;
import app.radar2.RadarPlayerView;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class CallbackHubTest {

    /**
     * Virtual clock: nothing scheduled on it runs until step moves it forward, so the tick timings
     * below are exact.
     */
    private final TestScheduler clock = new TestScheduler();

    private void step(long millis) {
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        // The looper is drained after each advance so view changes posted from the ticks are
        // applied before the checks read them.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The radar player's play button (ClickDispatcher 26) starts the frame ticker, whose ticks a
     * CallbackHub turns into seek bar steps: every 250 ms while loading; past the last frame it
     * hides the loading state and starts over every 650 ms. A second click stops it.
     */
    @Test
    public void radarTickerStepsThroughTheFramesThenRestartsSlower() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Work on the io scheduler runs at once on the calling thread, so only the computation
        // clock decides when ticks come.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built as RadarFragment.showRadar builds it, for three frames.
        RadarPlayerView player = new RadarPlayerView(activity);
        player.hostContext = activity;
        LayoutInflater.from(activity).inflate(2131493219, player, true);
        player.seekBar = (IndicatorSeekBar) player.findViewById(2131297269);
        player.statusText = (TextView) player.findViewById(2131297617);
        player.playPauseIcon = (ImageView) player.findViewById(2131296866);
        player.loadingContainer = (ViewGroup) player.findViewById(2131297788);
        player.seekBar.setTickCount(3);
        player.seekBar.setMax(3f);
        ClickDispatcher play = new ClickDispatcher(player, 26);

        // The click shows the loading state. At time 0 the first tick sets progress 1 and at 250
        // ms progress 2. At 500 ms the tick past the last frame marks the player loaded, resets
        // frameIndex to 0 and swaps the loading view for the status text.
        play.onClick(player.playPauseIcon);
        assertEquals(View.VISIBLE, player.loadingContainer.getVisibility());
        step(0);
        assertEquals(1, player.seekBar.getProgress());
        step(250);
        assertEquals(2, player.seekBar.getProgress());
        step(250);
        assertTrue(player.loaded);
        assertEquals(0, player.frameIndex);
        assertEquals(View.GONE, player.loadingContainer.getVisibility());
        assertEquals(View.VISIBLE, player.statusText.getVisibility());
        // The restarted ticker fires at once, giving progress 1. It does not fire at 250 ms but
        // only at 650 ms after the restart (250 + 400), giving progress 2.
        step(0);
        assertEquals(1, player.seekBar.getProgress());
        step(250);
        assertEquals(1, player.seekBar.getProgress());
        step(400);
        assertEquals(2, player.seekBar.getProgress());

        play.onClick(player.playPauseIcon);
        assertFalse(player.playing);
        // After the second click the ticker subscription is disposed, so 2000 ms more of clock
        // leaves progress at 2.
        assertTrue(player.ticker.isDisposed());
        step(2000);
        assertEquals(2, player.seekBar.getProgress());
    }

    /** The accessibility dismiss that a hub performs for a swipe-dismissable view. */
    @Test
    public void accessibilityDismissMovesTheViewOffAndTellsTheListener() {
        View view = new View(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // The view is laid out 100 px wide so the dismiss has a width to move it by.
        view.layout(0, 0, 100, 40);
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        List<View> dismissed = new ArrayList<>();
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View v) {
                dismissed.add(v);
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
        ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS, null, new CallbackHub(behavior));
        assertTrue(ViewCompat.performAccessibilityAction(view, AccessibilityNodeInfoCompat.ACTION_DISMISS, null));
        // The dismiss moves the view one full width towards the start, from left 0 to -100. It
        // also fades the view to alpha 0 and calls onDismiss once with it.
        assertEquals(-100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0);
        assertEquals(List.of(view), dismissed);
    }

    /** An action menu whose callback is a hub hands item clicks and mode changes to the view's own listeners. */
    @Test
    public void actionMenuHandsItemClicksAndModeChangesToTheViewsListeners() {
        ActionMenuView view = new ActionMenuView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        List<Object> told = new ArrayList<>();
        view.setMenuCallbacks(null, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
                told.add(menu);
            }
        });
        // told::add returns true, which the OnMenuItemClickListener reports as handled; that is
        // why performIdentifierAction returns true below.
        view.setOnMenuItemClickListener(told::add);
        MenuBuilder menu = (MenuBuilder) view.getMenu();
        // With a hub over the view as the menu's callback, both the item selection and the mode
        // change reach the view's own listeners through it.
        menu.setCallback(new CallbackHub(view));
        MenuItem item = menu.add(0, 5, 0, "Radar");
        assertTrue(menu.performIdentifierAction(5, 0));
        menu.changeMenuMode();
        // The item click comes first. Then the mode change reaches the MenuBuilder.Callback given
        // to setMenuCallbacks, which records the menu.
        assertEquals(List.of(item, menu), told);
    }

    @After
    public void resetSchedulers() {
        // Restores RxJava's default schedulers so the clock and the trampoline do not carry over
        // into other tests.
        RxJavaPlugins.reset();
    }
}
