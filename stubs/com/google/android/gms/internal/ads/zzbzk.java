// Stand-in for the internal executors of Google Mobile Ads (the ads SDK is not served).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class zzbzk {
    public static final Executor zzf = Executors.newSingleThreadExecutor();
}
