package com.google.android.gms.tasks;

import java.util.concurrent.Callable;

@SuppressWarnings("WeakerAccess")
final class CallableRunnable implements Runnable {

    final TaskImpl task;

    final Callable callable;

    CallableRunnable(TaskImpl task, Callable callable) {
        this.task = task;
        this.callable = callable;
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
        try {
            // Any Throwable, including Errors, completes the task so waiters are never left
            // hanging.
            task.setResult(callable.call());
        } catch (Exception e) {
            task.setException(e);
        } catch (Throwable e) {
            // Non-Exception throwables are wrapped because setException accepts only Exception.
            task.setException(new RuntimeException(e));
        }
    }

}
