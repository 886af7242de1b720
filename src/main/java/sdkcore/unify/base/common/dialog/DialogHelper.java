/*
 * Keeps one shared LoadingDialog. show(String) stores the text, show(Activity) builds a fresh
 * non-cancelable ProgressDialog with that text, and dismiss closes it; both of the latter run
 * through TaskExecutor.executor.
 */
package sdkcore.unify.base.common.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import app.unify.sdk.core.thread.TaskExecutor;

/**
 * The one loading dialog shown while a server request runs.
 */
public class DialogHelper {
    private static final LoadingDialog loadingDialog = new LoadingDialog();

    public static LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public static class LoadingDialog {
        /**
         * Empty until show(String) is called, so a bare show(activity) gives a dialog with no
         * text.
         */
        private String message = "";
        private ProgressDialog dialog;

        /**
         * Remembers the message for the next show(activity).
         */
        public void show(String message) {
            this.message = message;
        }

        public void show(final Activity activity) {
            // A finishing activity cannot host a new window, so the call is dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The message is copied now, so a show(String) made before the task runs does not
            // change this dialog's text.
            final String text = message;
            TaskExecutor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Any earlier dialog is closed first, so at most one is ever held.
                    close();
                    dialog = new ProgressDialog(activity);
                    dialog.setMessage(text);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
        }

        public void dismiss() {
            TaskExecutor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
        }

        public boolean isShowing() {
            // Reads the field directly, so the result reflects only the tasks the executor has
            // already run.
            return dialog != null && dialog.isShowing();
        }

        private void close() {
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                    // the activity's window may be gone already
                }
                // Cleared even when dismiss throws, so the next show starts fresh.
                dialog = null;
            }
        }
    }
}
