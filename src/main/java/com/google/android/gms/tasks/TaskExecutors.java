package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs on the main thread. */
    public static final Executor mainExecutor = new Executor() {
        // Built with the main looper, so commands always run on the main thread whichever thread
        // posts them.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post queues the command, so it runs later even when called from the main thread.
            handler.post(command);
        }
    };

    /** Runs on the thread that completes the task, for the library's own forwarding. */
    static final Executor backgroundExecutor = new DirectExecutor();

    private TaskExecutors() {
    }
}
