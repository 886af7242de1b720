/*
 * Runs messages on a dedicated HandlerThread and buffers any message enqueued before that thread's
 * Handler exists. enqueueDelayed turns a delay into an absolute uptime, and enqueueAtTime either
 * sends through the Handler or stores the message. Once the looper is prepared, the thread creates
 * the Handler under the lock and posts DrainTask, which forwards the buffered messages. The two
 * matchers compare a buffered entry's callback with a Runnable so that callers can pick out one
 * task's messages.
 */
package app.log.upload.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.util.BiPredicate;

/**
 * 消息调度器：Handler 就绪前先缓存消息，就绪后再投递到工作线程。
 */
public class MessageScheduler {
    /**
     * Each entry keeps its absolute uptime until the Handler exists; DrainTask drains
     * earlyMessages first, at the front of the queue.
     */
    public final Queue<DelayedMessage> delayedMessages = new ConcurrentLinkedQueue<DelayedMessage>();
    public final Queue<Message> earlyMessages = new ConcurrentLinkedQueue<Message>();

    private final HandlerThread thread;
    /**
     * Volatile so that enqueuing threads see the Handler the looper thread assigns.
     */
    public volatile Handler handler;
    private final Object lock = new Object();

    @SuppressWarnings("WeakerAccess")
    public MessageScheduler(String threadName) {
        thread = new LooperThread(threadName);
    }

    /**
     * The runnable becomes the message callback that the matchers compare.
     */
    public final Message obtainMessage(Runnable runnable) {
        return Message.obtain(handler, runnable);
    }

    public void start() {
        thread.start();
    }

    /**
     * uptimeMillis is an absolute SystemClock.uptimeMillis() time, not a delay.
     */
    public final boolean enqueueAtTime(Message message, long uptimeMillis) {
        // The recheck under the lock means a message is either buffered before the Handler is set,
        // and so seen by DrainTask, or sent directly. Without it, a message could be buffered
        // after the drain and never delivered.
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    delayedMessages.add(new DelayedMessage(message, uptimeMillis));
                    return true;
                }
            }
        }
        return handler.sendMessageAtTime(message, uptimeMillis);
    }

    public final boolean enqueueDelayed(Message message, long delayMillis) {
        // Negative delays are clamped, e.g. -50 runs at the current uptime.
        long delay = delayMillis < 0 ? 0 : delayMillis;
        return enqueueAtTime(message, SystemClock.uptimeMillis() + delay);
    }

    public static class DelayedMessage {
        Message message;
        long time;

        DelayedMessage(Message message, long time) {
            this.message = message;
            this.time = time;
        }
    }

    private class LooperThread extends HandlerThread {

        LooperThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            // Assigned under the same lock that enqueueAtTime checks.
            synchronized (lock) {
                // Without a looper argument the Handler binds to this thread's looper, which is
                // prepared here.
                handler = new Handler();
            }
            handler.post(new DrainTask());
            // Looper.loop is entered again after any throwable so the thread keeps dispatching;
            // this method never returns.
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable ex) {
                }
            }
        }
    }

    private class DrainTask implements Runnable {
        @Override
        public void run() {
            while (!earlyMessages.isEmpty()) {
                if (handler != null) {
                    // Each message is put ahead of the ones already queued, so A then B polled
                    // runs B before A.
                    handler.sendMessageAtFrontOfQueue(earlyMessages.poll());
                }
            }
            while (!delayedMessages.isEmpty()) {
                DelayedMessage stored = delayedMessages.poll();
                if (handler != null) {
                    // The stored absolute time is kept, so an entry whose time has passed runs at
                    // once.
                    handler.sendMessageAtTime(stored.message, stored.time);
                }
            }
        }
    }

    /**
     * Matches when the message callback equals runnable; a null runnable matches a null entry, a
     * null message or a message without a callback.
     */
    public static final BiPredicate<DelayedMessage, Runnable> delayedRunnableMatcher = new BiPredicate<DelayedMessage, Runnable>() {
        @Override
        public boolean test(DelayedMessage stored, Runnable runnable) {
            if (runnable == null) {
                if (stored == null || stored.message == null || stored.message.getCallback() == null) {
                    return true;
                } else return false;
            } else if (stored == null) return false;
            if (stored.message == null || !runnable.equals(stored.message.getCallback())) {
                return false;
            }
            return true;
        }
    };
    /**
     * Same rule as delayedRunnableMatcher, applied to a plain Message.
     */
    public static final BiPredicate<Message, Runnable> messageRunnableMatcher = new BiPredicate<Message, Runnable>() {
        @Override
        public boolean test(Message stored, Runnable runnable) {
            if (runnable == null) {
                if (stored == null || stored.getCallback() == null) {
                    return true;
                } else return false;
            } else if (stored == null) return false;
            return runnable.equals(stored.getCallback());
        }
    };

}
