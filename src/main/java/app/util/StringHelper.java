/*
 * Returns new StringBuilders seeded with one or two strings; a null argument becomes the text
 * null.
 */
package app.util;

/**
 * Small string-building helpers.
 */
public class StringHelper {

    public static StringBuilder builderOf(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder concat(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
