/*
 * Process-wide singleton that owns a worker thread named AsyncEventManager-Thread and runs posted
 * tasks on it. Its dispatchTask ticks every listener and queues itself again 30 s later while
 * running is true.
 */
package app.log.upload.dispatch;

import java.util.concurrent.CopyOnWriteArraySet;

public class AsyncEventDispatcher {
    /**
     * Holder idiom: the instance, and with it the started thread, is created on first access to
     * INSTANCE, and class initialisation makes that happen once.
     */
    public static final class AsyncEventHolder {
        public static final AsyncEventDispatcher INSTANCE = new AsyncEventDispatcher();
    }

    private MessageScheduler dispatchThread;
    private volatile boolean running = true;
    private CopyOnWriteArraySet<TickListener> listeners;
    private final Runnable dispatchTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (TickListener listener : listeners) {
                    listener.onTick(System.currentTimeMillis());
                }
                if (running) {
                    dispatchThread.enqueueDelayed(dispatchThread.obtainMessage(this), 30000L);
                }
            } catch (OutOfMemoryError ignored) {
            }
        }
    };

    private AsyncEventDispatcher() {
        listeners = new CopyOnWriteArraySet<>();
        dispatchThread = new MessageScheduler("AsyncEventManager-Thread");
        dispatchThread.start();
    }

    public void post(Runnable task) {
        if (task == null) {
            return;
        }
        // Runs the task on the worker thread as soon as possible; a null task is dropped.
        dispatchThread.enqueueDelayed(dispatchThread.obtainMessage(task), 0);
    }
}
