// Stand-in for the Facebook SDK's GraphRequest (not served): only its callback type is used.
package com.facebook;

public final class GraphRequest {
    private GraphRequest() {}

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
