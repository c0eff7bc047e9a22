/*
 * Lays out a 100 px view inside a 500 px frame, attaches a TranslateOnLayoutListener and lets two
 * seconds of main-looper time run the slide. It then changes the view's width and runs again to
 * show the translation is not recomputed.
 */
package app.weather.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TranslateOnLayoutListenerTest {

    @Test
    public void slidesTheViewAcrossTheTrackAfterTheFirstLayoutOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout track = new FrameLayout(activity);
        View moving = new View(activity);
        track.addView(moving, new FrameLayout.LayoutParams(100, 10));
        activity.setContentView(track, new FrameLayout.LayoutParams(500, 10));
        moving.getViewTreeObserver().addOnGlobalLayoutListener(new TranslateOnLayoutListener(moving, track));
        // Two seconds of looper time lets the first layout pass fire the listener and lets its
        // animation run to the end.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The slide runs over the 400 px that the track leaves beside the moving view.
        assertEquals(400f, moving.getTranslationX(), 0.1f);

        // The listener removed itself: a later layout with other widths starts no second slide.
        moving.setLayoutParams(new FrameLayout.LayoutParams(300, 10));
        // The new 300 px width is laid out, as checked next, yet the translation stays at 400
        // rather than 500 - 300 = 200.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(300, moving.getWidth());
        assertEquals(400f, moving.getTranslationX(), 0.1f);
    }
}
