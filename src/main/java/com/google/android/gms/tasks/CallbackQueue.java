/*
 * Holds completion callbacks in FIFO order and runs them against a task; addCallback enqueues
 * under a lock, and dispatch drains the queue.
 */
package com.google.android.gms.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

@SuppressWarnings("rawtypes")
final class CallbackQueue {

    private Queue callbacks;
    private final Object lock = new Object();
    private boolean running;

    @SuppressWarnings("unchecked")
    public final void addCallback(CompletionCallback callback) {
        synchronized (lock) {
            if (callbacks == null) {
                callbacks = new ArrayDeque();
            }
            callbacks.add(callback);
        }
    }

    @SuppressWarnings("unchecked")
    public final void dispatch(Task task) {
        synchronized (lock) {
            // The running flag keeps one thread draining; a concurrent dispatch returns at once,
            // and the active loop picks up whatever it enqueued.
            if (callbacks == null || running) {
                return;
            }
            running = true;
        }

        while (true) {
            CompletionCallback pendingCallback;
            synchronized (lock) {
                pendingCallback = (CompletionCallback) callbacks.poll();
                if (pendingCallback == null) {
                    running = false;
                    return;
                }
            }

            // Runs outside the lock so other threads can enqueue meanwhile.
            pendingCallback.handle(task);
        }
    }

}
