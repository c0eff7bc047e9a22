/*
 * Keeps one IAPEngine per screen. attach and initContext store the callback and context,
 * createIAPEngine builds a new engine from them and keeps it for get, and detach tells that engine
 * to stop reporting and drops the callback.
 */
package com.core.adslib.sdk.iap.inapp.handlers;

import android.content.Context;

import com.core.adslib.sdk.iap.inapp.base.IAPEngine;
import com.core.adslib.sdk.iap.inapp.interfaces.IAPCallback;

/**
 * Creates the purchase engine for one screen and hands it out until the screen detaches.
 */
public class IAPFactory {
    private IAPCallback callback;
    private Context context;
    private IAPEngine engine;

    public void attach(IAPCallback callback) {
        this.callback = callback;
    }

    public void initContext(Context context) {
        this.context = context;
    }

    /**
     * Call this after attach and initContext, since their values go into the engine's constructor;
     * each call replaces the kept engine.
     */
    public IAPEngine createIAPEngine() {
        engine = new IAPEngine(context, callback);
        return engine;
    }

    public IAPEngine get() {
        return engine;
    }

    /** After this the engine reports nothing more to the screen. */
    public void detach() {
        if (engine != null) {
            engine.detach();
        }
        callback = null;
    }
}
