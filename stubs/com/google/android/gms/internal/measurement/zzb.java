// Stand-in for an internal value of Google Analytics measurement (not served).
package com.google.android.gms.internal.measurement;

public class zzb {
}
