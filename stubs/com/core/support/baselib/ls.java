// Stand-in for the ad vendor's support library (not served): callback of a remote-config fetch.
package com.core.support.baselib;

public interface ls {
    void onErrorMessage();

    void onSuccessMessage();
}
