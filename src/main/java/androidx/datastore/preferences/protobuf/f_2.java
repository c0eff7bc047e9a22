/*
 * n returns a new HashMap on each call, so a caller can add more entries to it.
 */
package androidx.datastore.preferences.protobuf;

import java.util.HashMap;

/** Small helpers for tracking parameters and message text. */
public final class f_2 {
    private f_2() {}

    /** A map holding the one parameter. */
    public static HashMap<String, String> n(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** The builder's text followed by the three parts. */
    public static String j(StringBuilder builder, String a, String b, String c) {
        // Appends to the caller's builder in place: a builder holding "x", given "1", "-" and "2",
        // returns "x1-2" and keeps that text.
        return builder.append(a).append(b).append(c).toString();
    }
}
