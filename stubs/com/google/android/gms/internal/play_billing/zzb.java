// Stand-in for Play Billing's internal helpers (Play Billing is not served).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class zzb {
    private zzb() {}

    /** The billing result an intent carries; an error (6) when it carries none. */
    public static BillingResult c(Intent intent, String tag) {
        if (intent == null || intent.getExtras() == null) {
            f(tag, "Got null intent!");
            return new BillingResult(6, "An internal error occurred.");
        }
        return new BillingResult(intent.getIntExtra("RESPONSE_CODE", 6), intent.getStringExtra("DEBUG_MESSAGE"));
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
