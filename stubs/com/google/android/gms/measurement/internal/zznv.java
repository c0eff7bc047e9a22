// Stand-in for the internal upload handler of Google Analytics measurement (not served): keeps the
// result of the last upload.
package com.google.android.gms.measurement.internal;

import java.util.Map;

public class zznv {
    public String lastUrl;
    public int lastStatus;
    public Throwable lastError;

    public void J(String url, int status, Throwable error, byte[] body, Map<?, ?> headers) {
        lastUrl = url;
        lastStatus = status;
        lastError = error;
    }
}
