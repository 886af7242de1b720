/*
 * Receives the current wall-clock time in ms on each dispatcher tick.
 */
package app.log.upload.dispatch;

public interface TickListener {
    void onTick(long currentTimeMillis);
}
