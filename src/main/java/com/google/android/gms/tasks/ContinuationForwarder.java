package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * A helper class that forwards Task events to a SuccessContinuation
 *
 * @param <TResult> The type of the task's result value
 * @param <TContinuationResult> The type of the continuation's result value
 */
@SuppressWarnings({"unused", "WeakerAccess"})
final class ContinuationForwarder<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, CompletionCallback {

    private final Executor executor;

    private final SuccessContinuation<TResult, TContinuationResult> continuation;

    private final TaskImpl<TContinuationResult> resultTask;

    public ContinuationForwarder(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation, TaskImpl<TContinuationResult> resultTask) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    // Static accessor so runnables in this package can reach the continuation without a public
    // getter.
    static SuccessContinuation getContinuation(ContinuationForwarder forwarder) {
        return forwarder.continuation;
    }

    /**
     * Called when the task has been canceled
     */
    @Override
    public final void onCanceled() {
        // Cancellation of the source task propagates directly to the continuation's result task.
        resultTask.cancel();
    }

    /**
     * Signal the callback that it should clear any state
     */
    @Override
    public final void clear() {
        // Forwarders are never cleared; calling clear on one always throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Called when the task has failed with {@code exception}
     *
     * @param exception exception that caused the failure
     */
    @Override
    public final void onFailure(Exception exception) {
        resultTask.setException(exception);
    }

    /**
     * Called when the task has completed with {@code result}
     *
     * @param result result of the task
     */
    @Override
    public final void onSuccess(TContinuationResult result) {
        resultTask.setResult(result);
    }

    /**
     * Notifies the callback of {@code task}'s completion
     *
     * @param task Completed task
     */
    @Override
    public final void handle(Task task) {
        // The continuation itself runs on the given executor, not on the thread that completed the
        // task.
        executor.execute(new SuccessContinuationRunnable(this, task));
    }

}
