/*
 * Resolves per-app LogConfig values from a static map and falls back to the default config.
 */
package app.log.upload.config;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class LogConfigManager {
    private static LogConfig defaultConfig = new DefaultLogConfig();
    private static ConcurrentHashMap<String, LogConfig> configs;

    static {
        configs = new ConcurrentHashMap<>();
        configs.put("default", defaultConfig);
    }



    public static int retryCountFor(String appId) {
        // A null or empty appId, or one with no entry, uses defaultConfig; e.g. appId "42" with no
        // entry yields 4 retries. The static block registers only "default".
        LogConfig config = TextUtils.isEmpty(appId) ? defaultConfig : configs.get(appId);
        if (config == null) {
            config = defaultConfig;
        }
        return config.getRetryCount();
    }

    public static int intervalFor(String appId) {
        LogConfig config = TextUtils.isEmpty(appId) ? defaultConfig : configs.get(appId);
        if (config == null) {
            config = defaultConfig;
        }
        return config.getSendIntervalSeconds();
    }
}
