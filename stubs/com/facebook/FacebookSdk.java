// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (analytics are not rebuilt): no SDK is set up here.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** Automatic app event logging stays off, as no Facebook app is configured. */
    public static boolean getAutoLogAppEventsEnabled() {
        return false;
    }

    /** No Facebook app id is configured. */
    public static String getApplicationId() {
        return null;
    }

    /** The SDK is never initialized here, as no Facebook app is configured. */
    public static android.content.Context getApplicationContext() {
        // Always throws IllegalStateException, unlike the Facebook SDK, which throws
        // FacebookSdkNotInitializedException only before it is initialized.
        throw new IllegalStateException("The Facebook SDK has not been initialized");
    }

    public static String getGraphApiVersion() {
        return "v16.0";
    }
}
