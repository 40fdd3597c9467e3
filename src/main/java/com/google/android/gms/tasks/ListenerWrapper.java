package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * A helper class that forwards Task events to an OnSuccessListener
 */
@SuppressWarnings("rawtypes")
final class ListenerWrapper implements CompletionCallback {

    /**
     * Guards listener so clear and the runnables see a consistent value.
     */
    private final Object lock = new Object();
    private final Executor executor;
    private OnSuccessListener listener;

    public ListenerWrapper(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(ListenerWrapper wrapper) {
        return wrapper.lock;
    }

    static OnSuccessListener getListener(ListenerWrapper wrapper) {
        return wrapper.listener;
    }

    /**
     * Signal the callback that it should clear any state
     */
    @Override
    public final void clear() {
        synchronized (lock) {
            listener = null;
        }
    }

    /**
     * Notifies the callback of {@code task}'s completion
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void handle(Task task) {
        // Only successful tasks are forwarded; failure and cancellation are ignored here.
        if (task.isSuccessful()) {
            // Skips scheduling once cleared; the runnable still rechecks under the lock because
            // clear may happen after this.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new ListenerRunnable(this, task));

        }
    }

}
