// Stand-in for an internal supplier of Google's User Messaging Platform (not served).
package com.google.android.gms.internal.consent_sdk;

public interface zzdn {
    Object zza();
}
