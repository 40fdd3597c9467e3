package com.google.android.gms.tasks;

/**
 * Runs when a task completes, whatever its outcome, and gives the next task's result.
 */
public interface Continuation<TResult, TContinuationResult> {
    /**
     * An Exception it throws fails the result task; see ContinueWithRunnable.
     */
    TContinuationResult then(Task<TResult> task) throws Exception;
}
