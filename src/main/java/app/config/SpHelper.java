/*
 * Hands out one SharedPreferences wrapper per file name and caches it in a concurrent map, so
 * repeated lookups share a single instance. A blank name maps to a fixed default file.
 */
package app.config;

import android.content.SharedPreferences;

import com.ss.unifysdk.common.application.GlobalApplicationHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SpHelper {

    public SharedPreferences prefs;
    /**
     * Keyed by the resolved file name; entries are never removed.
     */
    public static final Map<String, SpHelper> instances = new ConcurrentHashMap<>();

    public static SpHelper getDefault() {
        // The empty name resolves to the default file, opened with mode 0.
        return SpHelper.getInstance("", 0);
    }

    public static SpHelper getInstance(String spName, int mode) {
        // A null or whitespace-only name falls back to the default file
        boolean blank = true;
        if (spName != null) {
            int length = spName.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(spName.charAt(i))) {
                    blank = false;
                    break;
                }
            }
        }
        if (blank) {
            spName = "ZjUnifySdkSpUtils";
        }
        // The map is read again under the class lock, so two threads asking for a new name still
        // create only one wrapper; the mode passed after that first creation has no effect.
        SpHelper instance = instances.get(spName);
        if (instance == null) {
            synchronized (SpHelper.class) {
                instance = instances.get(spName);
                if (instance == null) {
                    instance = new SpHelper(spName, mode);
                    instances.put(spName, instance);
                }
            }
        }
        return instance;
    }

    public SpHelper(String spName, int mode) {
        prefs = GlobalApplicationHolder.getContext().getSharedPreferences(spName, mode);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void removeKey(String key) {
        // apply() changes the in-memory values at once and writes to disk in the background.
        prefs.edit().remove(key).apply();
    }
}
