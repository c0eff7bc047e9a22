// Stand-in for the Facebook SDK's com.facebook.internal.ServerProtocol (not served).
package com.facebook.internal;

public final class ServerProtocol {
    private ServerProtocol() {}

    /** Host of the SDK's web dialogs. */
    public static String getDialogAuthority() {
        // This host is fixed here; the SDK builds it from its configured domain.
        return "m.facebook.com";
    }
}
