// Stand-in for the Google Maps SDK's MapsInitializer (not served): the plain map needs no set-up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public static int initialize(Context context) {
        return 0;
    }
}
