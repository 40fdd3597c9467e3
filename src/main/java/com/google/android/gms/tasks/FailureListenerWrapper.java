/*
 * Wraps a failure listener with its executor. handle posts FailureDispatch only for a failed task,
 * and clear empties the listener for good.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Holds an OnFailureListener until the task fails, then runs it on its executor. */
@SuppressWarnings("rawtypes")
final class FailureListenerWrapper implements CompletionCallback {
    private final Object lock = new Object();
    private final Executor executor;
    private OnFailureListener listener;

    FailureListenerWrapper(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(FailureListenerWrapper wrapper) {
        return wrapper.lock;
    }

    static OnFailureListener getListener(FailureListenerWrapper wrapper) {
        return wrapper.listener;
    }

    @Override
    public final void clear() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void handle(Task task) {
        // Failed means neither successful nor canceled: a canceled task, whose isSuccessful is
        // also false, is skipped here.
        if (!task.isSuccessful() && !task.isCanceled()) {
            // The lock covers only the null check, so a clear after it can still come before the
            // dispatch.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureDispatch(this, task));
        }
    }
}
