package com.google.android.gms.tasks;

@SuppressWarnings("WeakerAccess")
final class FailureDispatch implements Runnable {

    final FailureListenerWrapper failureListener;

    final Task task;

    FailureDispatch(FailureListenerWrapper failureListener, Task task) {
        this.failureListener = failureListener;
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
        // Locking the wrapper here keeps the null check and the callback atomic against a
        // concurrent clear of the listener.
        synchronized (FailureListenerWrapper.getLock(failureListener)) {
            if (FailureListenerWrapper.getListener(failureListener) != null) {
                // The task's exception is passed through wrapException before reaching the
                // listener rather than handed over as is.
                FailureListenerWrapper.getListener(failureListener).onFailure(TaskUtils.Preconditions.wrapException(task.getException()));
            }
        }
    }

}
