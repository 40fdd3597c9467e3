/*
 * Builds the error for completing a task twice, with a message naming how the task had already
 * ended.
 */
package com.google.android.gms.tasks;

/** Thrown when a task that has completed is completed again. */
public final class CompletedTaskException extends IllegalStateException {
    private CompletedTaskException(String message, Throwable cause) {
        super(message, cause);
    }

    static CompletedTaskException create(Task<?> task) {
        // Cancellation is checked first; a failure also passes the task's exception as the cause.
        if (task.isCanceled()) return new CompletedTaskException("Complete with: cancellation", null);
        Exception failure = task.getException();
        if (failure != null) return new CompletedTaskException("Complete with: failure", failure);
        return new CompletedTaskException("Complete with: success", null);
    }
}
