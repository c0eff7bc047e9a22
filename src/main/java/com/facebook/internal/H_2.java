/*
 * Touch listener that always returns false, so it never consumes an event and the view handles
 * every touch itself.
 */
package com.facebook.internal;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener of the main screen's pager: it lets every touch through to the pager. */
public final class H_2 implements View.OnTouchListener {
    public final int kind;

    public H_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
