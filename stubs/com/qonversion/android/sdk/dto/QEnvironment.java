// Stand-in for the Qonversion SDK's QEnvironment (not served).
package com.qonversion.android.sdk.dto;

public enum QEnvironment {
    Sandbox, Production
}
