package app.unify.sdk.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main looper: at once when already on the main thread, else posted.
 */
public class TaskExecutor {

    public static final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                new Handler(Looper.getMainLooper()).post(command);
            }
        }
    };
}
