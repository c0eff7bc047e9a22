/*
 * Receiver bound to an owner: on a DETECT_LOCATION broadcast it calls requestLocationSettings on
 * the owner as a LocationCenter, and it ignores every other action.
 */
package com.facebook.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.location.LocationCenter;

/**
 * Broadcast receiver; kind selects what owner is and does. Kind 3: owner is a LocationCenter,
 * and a DETECT_LOCATION broadcast starts its location check again.
 */
public final class d_2 extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal keeps a null action from throwing.
        if ("DETECT_LOCATION".equals(intent.getAction())) {
            ((LocationCenter) owner).requestLocationSettings();
        }
    }
}
