package com.google.android.gms.tasks;

@SuppressWarnings("WeakerAccess")
final class CompleteRunnable implements Runnable {

    final CompleteListenerWrapper listener;

    final Task task;

    CompleteRunnable(CompleteListenerWrapper listener, Task task) {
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
        // The lock makes the null check and callback atomic with respect to clearing the wrapper's
        // listener.
        synchronized (CompleteListenerWrapper.getLock(listener)) {
            if (CompleteListenerWrapper.getListener(listener) != null) {
                // Called for every outcome; the listener must inspect the task to tell success,
                // failure and cancellation apart.
                CompleteListenerWrapper.getListener(listener).onComplete(task);
            }
        }
    }

}
