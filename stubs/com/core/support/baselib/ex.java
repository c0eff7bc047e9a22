// Stand-in for the ad vendor's support library (not served): its helper that derives the key for
// an encrypted config text. Not rebuilt: it derives nothing and answers null.
package com.core.support.baselib;

public final class ex {
    private ex() {
    }

    public static String getStApp3(String androidKey) {
        return null;
    }
}
