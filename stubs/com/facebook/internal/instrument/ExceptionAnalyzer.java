// Stand-in for the Facebook SDK's com.facebook.internal.instrument.ExceptionAnalyzer: nothing is analysed or sent.
package com.facebook.internal.instrument;

public final class ExceptionAnalyzer {
    private ExceptionAnalyzer() {
    }

    public static void execute(Throwable e) {
    }
}
