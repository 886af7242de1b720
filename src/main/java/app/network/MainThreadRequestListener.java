/*
 * Forwards each request outcome to the wrapped listener by running it as a task on
 * TaskExecutor.executor, not on the thread that produced it.
 */
package app.network;

import app.unify.sdk.core.thread.TaskExecutor;

import com.ss.unifysdk.common.listener.OnRequestListener;

public final class MainThreadRequestListener implements OnRequestListener {
    /**
     * Receives every callback in the order the tasks run on the executor.
     */
    public final OnRequestListener delegate;

    public MainThreadRequestListener(OnRequestListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFail(String data) {
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onFail(data);
            }
        });
    }

    @Override
    public void onSuccess(Object data) {
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.onSuccess(data);
            }
        });
    }
}
