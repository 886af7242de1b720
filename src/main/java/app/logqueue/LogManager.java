/*
 * Process-wide singleton that takes log payloads by type and holds them in a bounded in-memory
 * queue. A LogSender thread started by the constructor drains that queue. The queue and the
 * stopped flag are shared with the sender, and both sides guard the queue by synchronizing on it.
 * A payload is accepted only when map holds a BaseLogSender for its type.
 */
package app.logqueue;

import android.content.Context;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogManager {
    public static LogManager instance;

    public final Context appContext;
    public final LogSender sender;
    public final Map<String, BaseLogSender> map;
    public final LinkedList<LogEntry> queue;
    public final AtomicBoolean stopped;


    public static LogManager getInstance(Context context) {
        if (null == instance) {
            synchronized (LogManager.class) {
                if (null == instance) {
                    instance = new LogManager(context);
                }
            }
        }
        return instance;
    }

    public boolean enqueue(String logType, byte[] payload) {
        {
            // Rejects the entry when the manager is stopped or the payload is null or empty.
            if (stopped.get() || payload == null || payload.length <= 0) {
                return false;
            }
            BaseLogSender logSender = map.get(logType);
            if (null == logSender) {
                return false;
            }
            // enqueue
            synchronized (queue) {
                // Checked again under the lock, because the flag may have changed after the first
                // check.
                if (stopped.get()) {
                    return false;
                }
                //防止队列过长
                if (queue.size() >= 2000) {
                    queue.poll();
                }
                boolean res = queue.add(new LogEntry(logType, payload));
                // Notifies the sender in case it is waiting with an empty queue.
                sender.wakeUp();
                return res;
            }
        }
    }


    /**
     * The queue and stopped flag are created before LogSender because it keeps references to both.
     * Only the application context is kept, so the long-lived singleton does not hold the caller's
     * context.
     */
    public LogManager(Context context) {
        stopped = new AtomicBoolean(false);
        queue = new LinkedList<LogEntry>();
        this.appContext = context.getApplicationContext();
        map = new ConcurrentHashMap<String, BaseLogSender>();
        sender = new LogSender(appContext, this /*manager*/, queue, stopped);
        sender.start();
    }

    public boolean isStopped() {
        return stopped.get();
    }
}
