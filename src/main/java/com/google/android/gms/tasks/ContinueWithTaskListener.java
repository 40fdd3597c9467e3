/*
 * Plays two parts: handle posts ContinueWithTaskRunnable for the first task. Because the same
 * object is also a success, failure and cancel listener, it can listen to the continuation's task
 * and forward that task's outcome to the result task.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Runs a continuation that gives a task on its executor once the task completes; that task's
 * outcome becomes the result task's.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class ContinueWithTaskListener<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, CompletionCallback {
    private final Executor executor;
    private final Continuation<TResult, Task<TContinuationResult>> continuation;
    private final TaskImpl<TContinuationResult> resultTask;

    ContinueWithTaskListener(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation, TaskImpl<TContinuationResult> resultTask) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    // Accessors for the runnable it posts, which is handed this listener.
    static Continuation getContinuation(ContinueWithTaskListener listener) {
        return listener.continuation;
    }

    static TaskImpl getResultTask(ContinueWithTaskListener listener) {
        return listener.resultTask;
    }

    // Each outcome maps one to one: success sets the result, failure sets the exception, and
    // cancellation cancels the result task.
    @Override
    public final void onSuccess(TContinuationResult result) {
        resultTask.setResult(result);
    }

    @Override
    public final void onFailure(Exception exception) {
        resultTask.setException(exception);
    }

    @Override
    public final void onCanceled() {
        resultTask.cancel();
    }

    @Override
    public final void clear() {
        // Like ContinueWithListener, it can't be cleared, so a registry that clears on stop must
        // never hold it.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void handle(Task task) {
        executor.execute(new ContinueWithTaskRunnable(this, task));
    }
}
