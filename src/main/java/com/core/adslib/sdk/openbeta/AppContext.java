/*
 * Process-wide singleton holding one Context; getContext returns null until init has run.
 */
package com.core.adslib.sdk.openbeta;

import android.content.Context;

/**
 * Holds the application context for ad code that runs without a screen at hand. The application
 * sets it at start.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private Context context;

    private AppContext() {
    }

    public static AppContext get() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context, so an Activity passed in is not held here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
