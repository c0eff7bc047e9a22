/*
 * Static helpers with no instances: view lookups that all end in ViewBindings.findChildViewById, a
 * cached screen width, and a fixed starting index.
 */
package app.util.common;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups for the hand-written bindings, and the screen measures that layouts use.
 */
public final class ViewFinder {
    /** Screen width in pixels as read by init, 0 before. */
    public static int screenWidth;

    private ViewFinder() {
    }

    /** The view with this id among rootView's descendants (rootView itself excluded), or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // T is not checked, so asking for the wrong view type fails with a ClassCastException
        // where the result is assigned.
        return ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * find, findById, findChildView and findView are aliases that give the same result.
     */
    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** Reads the screen width of this context's display. */
    public static void init(Context context) {
        // Must run before screenWidth is read; the field changes only when init runs again, so
        // after a rotation it keeps the old width until then.
        screenWidth = getScreenWidth(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The air-quality list opens on its first entry, PM2.5. */
    public static int getSelectedIndex(Context context) {
        // The context is not consulted, and the result is always 0.
        return 0;
    }
}
