/*
 * RxJava Consumer bound to one AppOpenManager: kind 0 casts each value to Long and forwards it as
 * resume progress, and any other kind casts the value to Throwable and passes it to onResumeError.
 */
package com.core.adslib.sdk.openbeta;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives the splash progress ticks of AppOpenManager: kind 0 takes each tick, kind 1 the error.
 */
public final class ClickListener implements Consumer<Object> {
    public final AppOpenManager manager;
    public final int kind;

    public ClickListener(AppOpenManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            AppOpenManager.forwardResumeProgress(manager, (Long) value);
        } else {
            AppOpenManager.onResumeError(manager, (Throwable) value);
        }
    }
}
