/*
 * Uses string concatenation, so a null piece appears as the text "null".
 */
package strings;

/**
 * Joins three pieces of text in order.
 */
public final class TextJoiner {
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
