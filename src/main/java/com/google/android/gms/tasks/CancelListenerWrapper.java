/*
 * Wraps a cancel listener with its executor. handle posts it only for a canceled task, and clear,
 * taken under the same lock, empties it for good.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Holds an OnCanceledListener until the task is canceled, then runs it on its executor. */
@SuppressWarnings("rawtypes")
final class CancelListenerWrapper implements CompletionCallback {
    private final Object lock = new Object();
    private final Executor executor;
    private OnCanceledListener listener;

    CancelListenerWrapper(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * These accessors let code that is handed the wrapper read the listener under the same lock.
     */
    static Object getLock(CancelListenerWrapper wrapper) {
        return wrapper.lock;
    }

    static OnCanceledListener getListener(CancelListenerWrapper wrapper) {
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
        if (task.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            // Posted outside the lock, so a clear can still land before the listener runs.
            executor.execute(new CancelNotifier(this));
        }
    }
}
