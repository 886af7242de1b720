/*
 * Singleton that ticks registered listeners, such as LogUploader, every 5 s on its own
 * LogSendManager-Thread. sendTask calls onTick on each listener and queues itself again while
 * enabled. addListener removes the queued copies of sendTask before queuing a new one.
 */
package app.log.upload.dispatch;

import java.util.concurrent.CopyOnWriteArraySet;

import app.util.HttpUtils;

public class LogSendManager {
    public static final class LogSendHolder {
        public static final LogSendManager INSTANCE = new LogSendManager();
    }

    private volatile boolean enabled = true;
    private MessageScheduler thread;
    /**
     * CopyOnWriteArraySet lets the worker iterate while other threads add, and it ignores a
     * listener added twice.
     */
    private CopyOnWriteArraySet<TickListener> listeners;
    private final Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (TickListener listener : listeners) {
                    try {
                        listener.onTick(System.currentTimeMillis());
                    } catch (RuntimeException ignored) {
                        // one failing listener neither skips the others nor stops the 5 s cycle
                    }
                }
                if (enabled) {
                    thread.enqueueDelayed(
                            thread.obtainMessage(this),
                            5000L
                    );
                }
            } catch (OutOfMemoryError ignored) {
            }
        }
    };

    private LogSendManager() {
        listeners = new CopyOnWriteArraySet<>();
        thread = new MessageScheduler("LogSendManager-Thread");
        thread.start();
    }

    /**
     * A null listener is ignored.
     */
    public void addListener(TickListener listener) {
        if (listener != null) {
            try {
                listeners.add(listener);
                if (enabled) {
                    // 先撤掉已排队的发送任务，再重新排一次
                    MessageScheduler scheduler = thread;
                    // Before the handler exists, sendTask may sit in the scheduler's buffers, so
                    // it is removed there as well as from the handler's queue.
                    if (!scheduler.delayedMessages.isEmpty() || !scheduler.earlyMessages.isEmpty()) {
                        HttpUtils.removeMatching(scheduler.delayedMessages, sendTask, MessageScheduler.delayedRunnableMatcher);
                        HttpUtils.removeMatching(scheduler.earlyMessages, sendTask, MessageScheduler.messageRunnableMatcher);
                    }
                    if (scheduler.handler != null) {
                        scheduler.handler.removeCallbacks(sendTask);
                    }
                    // A listener added at t=0 gets its first tick at about t=5 s; each later add
                    // moves the next tick to 5 s after that add.
                    thread.enqueueDelayed(
                            thread.obtainMessage(sendTask),
                            5000L
                    );
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
