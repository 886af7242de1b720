/*
 * Per-app upload settings: retry count, send interval in seconds, batch size and optional header.
 */
package app.log.upload.config;

import org.json.JSONObject;

public interface LogConfig {
    int DEFAULT_RETRY_COUNT = 4;
    int DEFAULT_SEND_INTERVAL_SECONDS = 120;
    int DEFAULT_BATCH_SIZE = 100;


    int getRetryCount();

    int getSendIntervalSeconds();

    int getBatchSize();

    JSONObject getHeader();
}
