// Stand-in for Google Mobile Ads' AdapterResponseInfo (not served).
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceName;
    private final long latencyMillis;

    public AdapterResponseInfo(String adSourceName, long latencyMillis) {
        this.adSourceName = adSourceName;
        this.latencyMillis = latencyMillis;
    }

    public String getAdSourceName() { return adSourceName; }
    public long getLatencyMillis() { return latencyMillis; }
}
