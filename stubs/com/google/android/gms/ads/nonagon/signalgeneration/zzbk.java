// Stand-in for internal signals of Google Mobile Ads (the ads SDK is not served).
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzbk {
}
