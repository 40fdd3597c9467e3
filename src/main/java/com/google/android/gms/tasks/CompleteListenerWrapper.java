/*
 * Wraps a complete listener with its executor. handle posts it for every outcome unless clear has
 * emptied it, which is permanent since nothing sets it again.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Holds an OnCompleteListener until the task completes, then runs it on its executor. */
@SuppressWarnings("rawtypes")
final class CompleteListenerWrapper implements CompletionCallback {
    private final Object lock = new Object();
    private final Executor executor;
    private OnCompleteListener listener;

    CompleteListenerWrapper(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(CompleteListenerWrapper wrapper) {
        return wrapper.lock;
    }

    static OnCompleteListener getListener(CompleteListenerWrapper wrapper) {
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
        // The null check shares the lock with clear, but the post happens after the lock is
        // released, so a clear can still come before the listener runs.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompleteRunnable(this, task));
    }
}
