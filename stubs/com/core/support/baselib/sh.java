// Stand-in for the ad vendor's support library (not served): its helper that turns an encrypted
// config text back into a plain one. Not rebuilt: it decodes nothing and answers null.
package com.core.support.baselib;

public final class sh {
    private sh() {
    }

    public static String getApp3(String encrypted, String key) {
        return null;
    }
}
