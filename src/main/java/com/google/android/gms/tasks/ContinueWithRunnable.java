package com.google.android.gms.tasks;

@SuppressWarnings("WeakerAccess")
final class ContinueWithRunnable implements Runnable {

    final ContinueWithListener listener;

    final Task task;

    ContinueWithRunnable(ContinueWithListener listener, Task task) {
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
        // A canceled source task cancels the result without ever calling the continuation.
        if (task.isCanceled()) {
            ContinueWithListener.getResultTask(listener).cancel();
            return;
        }

        Object result;
        try {
            result = ContinueWithListener.getContinuation(listener).then(task);
        } catch (TaskExecutionException executionException) {
            // Unwrapping keeps the original failure visible on the result task when the cause is
            // an Exception.
            if (executionException.getCause() instanceof Exception) {
                ContinueWithListener.getResultTask(listener).setException((Exception) executionException.getCause());
                return;
            } else {
                ContinueWithListener.getResultTask(listener).setException(executionException);
                return;
            }

        } catch (Exception e) {
            ContinueWithListener.getResultTask(listener).setException(e);
            return;
        }
        ContinueWithListener.getResultTask(listener).setResult(result);
    }

}
