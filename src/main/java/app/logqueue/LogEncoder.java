/*
 * Turns log text into UTF-8 bytes for the queue. It also holds a replaceable static checker; the
 * no-op implementation always reports disabled.
 */
package app.logqueue;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public final class LogEncoder {

    public static Checker checker = new NoopChecker();

    /**
     * Returns null for null or empty text. If UTF-8 is unavailable, it falls back to the platform
     * default charset.
     */
    public static byte[] toUtf8Bytes(String text) {
        byte[] encoded = null;
        try {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            encoded = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = text.getBytes();
        }
        return encoded;
    }

    public interface Checker {}

    public static class NoopChecker implements Checker {

        public boolean isEnabled(Context context) {
            return false;
        }
    }
}
