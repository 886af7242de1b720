/*
 * TickListener whose onTick does nothing, for callers needing a placeholder.
 */
package app.log.upload;

import app.log.upload.dispatch.TickListener;

public class NoopTickListener implements TickListener {

    @Override
    public void onTick(long currentTimeMillis) {
    }

}
