// Stand-in for the User Messaging Platform's ConsentRequestParameters (consent SDK, not served).
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
