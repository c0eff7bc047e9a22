/*
 * Concatenates the prefix and the value's decimal text, in that order.
 */
package format;

/**
 * Number text with a prefix, as used for two-digit times: withPrefix(7, "0") gives "07".
 */
public final class NumberText {
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
