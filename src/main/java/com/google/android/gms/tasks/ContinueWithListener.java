/*
 * Pairs a continuation with its executor and result task; handle posts ContinueWithRunnable for
 * every outcome.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Runs a continuation on its executor once the task completes, into the result task. */
@SuppressWarnings("rawtypes")
final class ContinueWithListener implements CompletionCallback {
    private final Executor executor;
    private final Continuation continuation;
    private final TaskImpl resultTask;

    ContinueWithListener(Executor executor, Continuation continuation, TaskImpl resultTask) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    /**
     * Accessors for the runnable it posts, which is handed this listener.
     */
    static Continuation getContinuation(ContinueWithListener listener) {
        return listener.continuation;
    }

    static TaskImpl getResultTask(ContinueWithListener listener) {
        return listener.resultTask;
    }

    @Override
    public final void clear() {
        // This listener can't be dropped, so it must not go to ActivityListenerRegistry, whose
        // stop handling calls clear and would throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void handle(Task task) {
        executor.execute(new ContinueWithRunnable(this, task));
    }
}
