package com.google.android.gms.tasks;

/**
 * Queued on a task and invoked once it completes.
 */
interface CompletionCallback<TResult> {

    /**
     * Signal the callback that it should clear any state
     */
    void clear();

    /**
     * Notifies the callback of {@code task}'s completion
     */
    void handle(Task task);

}
