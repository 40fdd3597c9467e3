package com.google.android.gms.tasks;

import org.json.JSONException;

/**
 * Processes the result of a task and asynchronously returns a new value
 *
 * @param <TResult> The type of the task's result value
 * @param <TContinuationResult> The type of the continuation's result value
 */
@SuppressWarnings("WeakerAccess")
public interface SuccessContinuation<TResult, TContinuationResult> {

    /**
     * Called with the result of a successful task.
     *
     * @param result Result of the successful task
     * @return The next task to wait for
     * @throws JSONException if the result cannot be processed
     */
    Task<TContinuationResult> then(TResult result) throws JSONException;

}
