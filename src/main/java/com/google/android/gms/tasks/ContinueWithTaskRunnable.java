package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

@SuppressWarnings("WeakerAccess")
final class ContinueWithTaskRunnable implements Runnable {

    final ContinueWithTaskListener listener;

    final Task task;

    ContinueWithTaskRunnable(ContinueWithTaskListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public final void run() {
        Task task;
        try {
            // The continuation receives the finished source task itself, not its result.
            task = (Task) ContinueWithTaskListener.getContinuation(listener).then(this.task);
        } catch (TaskExecutionException executionException) {
            // A wrapped Exception is unwrapped so the result task fails with the original cause;
            // any other cause keeps the wrapper.
            if (executionException.getCause() instanceof Exception) {
                ContinueWithTaskListener.getResultTask(listener).setException((Exception) executionException.getCause());
                return;
            } else {
                ContinueWithTaskListener.getResultTask(listener).setException(executionException);
                return;
            }

        } catch (Exception e) {
            ContinueWithTaskListener.getResultTask(listener).setException(e);
            return;
        }

        // A null task would leave the result task pending forever, so it is turned into a failure.
        if (task == null) {
            listener.onFailure(new NullPointerException("Continuation returned null"));
        } else {
            Executor executor = TaskExecutors.backgroundExecutor;
            // The listener is registered for all three outcomes so the result task mirrors
            // whatever the returned task does.
            task.addOnSuccessListener(executor, listener);
            task.addOnFailureListener(executor, listener);
            task.addOnCanceledListener(executor, listener);
        }
    }
}
