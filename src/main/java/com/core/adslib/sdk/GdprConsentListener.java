package com.core.adslib.sdk;

import S4.b_2;
import S4.g_2;

public final class GdprConsentListener implements b_2 {
    @Override
    public final void a(g_2 planClickListener) {
        GDPRConsentManager$1.logFailedAdLoad(planClickListener);
    }
}
