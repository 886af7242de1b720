package app.cache;

/**
 * Small string-building helpers.
 */
public class CacheKeys {

    public static StringBuilder builderOf(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder concat(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
