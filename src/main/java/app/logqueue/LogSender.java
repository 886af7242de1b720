/*
 * Background thread that moves log entries one at a time from the shared queue into LogStorage. It
 * also prunes stored logs per registered type and globally. When the queue is empty, it sleeps on
 * its own lock until wakeUp or a timeout. Every loop step rechecks the shared stopped flag, so
 * setting it ends the thread.
 */
package app.logqueue;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogSender extends Thread {

    public LogManager manager;
    public final Context context;
    public final LinkedList<LogEntry> queue;
    public final LogStorage storage;
    public final AtomicBoolean stopped;

    /**
     * Monitor used only for sleeping and waking. It is separate from the queue lock, so waiting
     * never blocks enqueue.
     */
    public final Object lock = new Object();
    /**
     * Starts at -1 and is set to 0 when cleanup runs; nothing shown puts it back below zero.
     * Because lastCleanupTime starts at 0, cleanup runs on the first loop pass, once per thread.
     */
    public long cleanupState = -1;
    public long lastCleanupTime = 0;
    /**
     * 2 * 60 * 1000 = 120000 ms. A value of 0 would make the wait untimed.
     */
    public long waitTimeout = 2 * 60 * 1000;

    public LogSender(Context context, LogManager manager,
            LinkedList<LogEntry> queue,
            AtomicBoolean stopped
    ) {
        super("LogSender");
        this.manager = manager;
        this.context = context;
        this.queue = queue;
        this.stopped = stopped;
        this.storage = LogStorage.getInstance(this.context);
    }


    @Override
    public void run() {
        while (!stopped.get()) {
            // True means entries remain, so this pass skips the wait below and sends the next one
            // at once.
            boolean hasMoreEntries = sendNext();
            if (stopped.get()) {
                break;
            }

            if (!stopped.get()) {
                /* 日志清理 */
                if (cleanupState < 0 && System.currentTimeMillis() - lastCleanupTime > 10 * 60 * 1000) {
                    cleanupState = 0;
                    if (!stopped.get()) {
                        Map<String, BaseLogSender> allSenders;
                        if ((allSenders = manager.map) != null && !allSenders.isEmpty()) {
                            for (String key : allSenders.keySet()) {
                                if (stopped.get()) {
                                    break;
                                }
                                BaseLogSender sender = allSenders.get(key);
                                if (sender == null) {
                                    continue;
                                }
                                BaseLogSender.Callback callback = sender.getCallback();
                                if (null == callback) {
                                    continue;
                                }
                                // Each type's retain count comes from its callback; types without
                                // a sender or callback are skipped.
                                int retainCount = callback.getLimit();
                                // 7 days = 604800000 ms, which still fits in an int.
                                long ttl = 7 * 24 * 60 * 60 * 1000;
                                callback.reset();
                                storage.deleteExpired(key, retainCount, ttl);
                            }
                        }
                        // Runs after the per-type pass with a null key, count -1 and 10 days
                        // (864000000 ms).
                        storage.deleteExpired(null, -1, 10 * 24 * 60 * 60 * 1000);
                    }
                    // Recorded even if the loop above broke early on stop.
                    lastCleanupTime = System.currentTimeMillis();
                }

                ((LogEncoder.NoopChecker) LogEncoder.checker).isEnabled(context);
                waitTimeout = 2 * 60 * 1000;
            }


            if (stopped.get()) {
                break;
            }

            // Waits only when the queue was empty after the poll. The timeout makes the loop
            // recheck at least every waitTimeout ms without a notify.
            if (!hasMoreEntries) {
                synchronized (lock) {
                    try {
                        if (waitTimeout == 0) {
                            lock.wait();
                        } else {
                            lock.wait(waitTimeout);
                        }
                    } catch (InterruptedException e) {
                        //ignored
                    }
                }
            }
        }


    }

    /**
     * Takes at most one entry under the queue lock and notes whether more remain. It writes to
     * storage after releasing the lock, so enqueue is not blocked during the database write.
     */
    public final boolean sendNext() {
        if (stopped.get()) {
            return false;
        }
        LogEntry entry = null;
        boolean hasMoreEntries;
        synchronized (queue) {
            if (stopped.get()) {
                return false;
            }
            if (!queue.isEmpty()) {
                entry = queue.poll();
            }
            hasMoreEntries = !queue.isEmpty();
        }

        try {
            if (entry != null) {
                long result = storage.insert(entry.key, entry.payload);
                if (result >= Long.MAX_VALUE) {
                    storage.discardOldest();
                }
            }
        } catch (SQLiteFullException e) {
            storage.discardOldest();
        }

        return hasMoreEntries;
    }

    /**
     * Wakes the sender if it is waiting on lock. If it is not waiting, the notify has no effect.
     */
    public void wakeUp() {
        synchronized (lock) {
            lock.notify();
        }
    }
}
