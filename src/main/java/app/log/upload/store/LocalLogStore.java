/*
 * LogStore that wraps a BaseLogSender built on the application context.
 */
package app.log.upload.store;

import android.content.Context;

import app.logqueue.BaseLogSender;
import app.log.upload.config.LogConfigManager;

public class LocalLogStore implements LogStore {

    public BaseLogSender logSender;
    private String tag;
    private boolean enabled = true;

    public LocalLogStore(Context context, final String tag) {
        this.tag = tag;
        this.logSender = new BaseLogSender(context.getApplicationContext(),
                new BaseLogSender.SendCallback() {
                    @Override
                    public int retryCount() {
                        // Consulted on each call, so the count follows the current config for this
                        // tag and falls back to 4.
                        return LogConfigManager.retryCountFor(tag);
                    }
                }, new BaseLogSender.SendListener() {
        }) {

        };
    }
}
