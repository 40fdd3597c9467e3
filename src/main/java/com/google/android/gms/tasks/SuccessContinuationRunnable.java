/*
 * Carries out the onSuccessTask step: it calls the success continuation, then chains the forwarder
 * onto the task it returns.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;

/**
 * Runs a success continuation with the task's result; a failed or canceled task passes its
 * outcome on instead, and the continuation's task's outcome becomes the forwarder's.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class SuccessContinuationRunnable implements Runnable {
    final ContinuationForwarder forwarder;
    final Task task;

    SuccessContinuationRunnable(ContinuationForwarder forwarder, Task task) {
        this.forwarder = forwarder;
        this.task = task;
    }

    @Override
    public final void run() {
        Task next;
        try {
            // Reading a failed task's result throws TaskExecutionException. Its cause is passed
            // on, or the wrapper itself when the cause isn't an Exception.
            next = ContinuationForwarder.getContinuation(forwarder).then(task.getResult());
        } catch (TaskExecutionException executionException) {
            Throwable cause = executionException.getCause();
            forwarder.onFailure(cause instanceof Exception ? (Exception) cause : executionException);
            return;
        } catch (CancellationException e) {
            forwarder.onCanceled();
            return;
        } catch (Exception e) {
            forwarder.onFailure(e);
            return;
        }
        // A null task can't be followed, so it becomes a NullPointerException failure.
        if (next == null) {
            forwarder.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // On backgroundExecutor, the next task's outcome passes on from whichever thread completes
        // it.
        next.addOnSuccessListener(TaskExecutors.backgroundExecutor, forwarder);
        next.addOnFailureListener(TaskExecutors.backgroundExecutor, forwarder);
        next.addOnCanceledListener(TaskExecutors.backgroundExecutor, forwarder);
    }
}
