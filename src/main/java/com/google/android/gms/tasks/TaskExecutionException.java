package com.google.android.gms.tasks;

/** Thrown by getResult for a failed task, with the task's exception as its cause. */
public final class TaskExecutionException extends RuntimeException {
    /**
     * The cause may be any Throwable; the continuation runnables unwrap it only when it is an
     * Exception.
     */
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
