/*
 * LogConfig that returns the interface's default constants for retries, send interval and batch
 * size.
 */
package app.log.upload.config;

import org.json.JSONObject;

public class DefaultLogConfig implements LogConfig {

    @Override
    public int getRetryCount() {
        return LogConfig.DEFAULT_RETRY_COUNT;
    }

    @Override
    public int getSendIntervalSeconds() {
        return LogConfig.DEFAULT_SEND_INTERVAL_SECONDS;
    }

    @Override
    public int getBatchSize() {
        return LogConfig.DEFAULT_BATCH_SIZE;
    }

    @Override
    public JSONObject getHeader() {
        // A null header means no header is configured; callers must handle null.
        return null;
    }

}
