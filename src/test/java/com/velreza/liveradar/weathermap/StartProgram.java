/*
 * Walks the app's start-up the way a launcher does. It builds the activity that the package's
 * launch intent names, runs the main looper, and follows each activity of this package that gets
 * started next. The last activity reached has its window drawn into a PNG. Each hop sets the
 * activity up fully, then idles the looper one second at a time while it watches for the next
 * recorded start. The chain stops when no in-package start appears within ten seconds, or after
 * twenty hops.
 */
package com.velreza.liveradar.weathermap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program as a phone would: the launcher activity that the manifest names is started
 * from the launch intent, each activity that it goes on to start is started in turn, and a
 * screenshot of the screen that shows at the end is saved to target/start-screenshot.png.
 * Run it with the README's start command (it is not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b86");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // Twenty hops at most, so activities that keep starting one another still let the run end.
        for (int step = 0; step < 20 && intent != null; step++) {
            // The class to start is read from the intent's component. setup() takes the activity
            // through create, start, resume and visible, and passing the intent lets its extras
            // reach the activity.
            shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("Started " + shown.getClass().getName());
            // Cleared so the inner wait runs, and so the outer loop ends unless a new in-package
            // start is seen.
            intent = null;
            // Up to ten one-second idles give delayed main-looper work, such as a timer, the time
            // to start the next activity. The first matching start ends the wait early.
            for (int second = 0; second < 10 && intent == null; second++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // getNextStartedActivity removes the start it returns, so starts of other
                // packages' activities are dropped here and not seen again.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    intent = next;
                }
            }
        }
        View root = shown.getWindow().getDecorView();
        // A view that was never laid out reports a width or height of 0, and createBitmap rejects
        // zero sizes, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode is what lets this draw put real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must already exist
        // there or FileOutputStream throws.
        File out = new File("target/start-screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot of " + shown.getClass().getName() + ": " + out.getAbsolutePath());
    }
}
