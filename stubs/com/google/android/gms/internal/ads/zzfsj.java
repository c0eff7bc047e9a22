// Stand-in for an internal overlay event of Google Mobile Ads (the ads SDK is not served).
package com.google.android.gms.internal.ads;

public class zzfsj {
    private final int code;
    private final String value;

    public zzfsj(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int zza() { return code; }

    public String zzb() { return value; }
}
