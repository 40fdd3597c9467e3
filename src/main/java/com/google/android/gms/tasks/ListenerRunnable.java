package com.google.android.gms.tasks;

/** Gives the task's result to the wrapper's success listener, unless it was cleared. */
@SuppressWarnings({"rawtypes", "unchecked"})
final class ListenerRunnable implements Runnable {
    final ListenerWrapper wrapper;
    final Task task;

    ListenerRunnable(ListenerWrapper wrapper, Task task) {
        this.wrapper = wrapper;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (ListenerWrapper.getLock(wrapper)) {
            if (ListenerWrapper.getListener(wrapper) != null) {
                // getResult does not throw here because handle schedules this only for successful
                // tasks.
                ListenerWrapper.getListener(wrapper).onSuccess(task.getResult());
            }
        }
    }
}
