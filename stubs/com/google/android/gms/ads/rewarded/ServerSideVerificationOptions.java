// Stand-in for Google Mobile Ads' ServerSideVerificationOptions (not served).
package com.google.android.gms.ads.rewarded;

public final class ServerSideVerificationOptions {
    public static final class Builder {
        /**
         * Builds options without the user ID or custom data that the SDK's builder can set.
         */
        public ServerSideVerificationOptions build() { return new ServerSideVerificationOptions(); }
    }
}
