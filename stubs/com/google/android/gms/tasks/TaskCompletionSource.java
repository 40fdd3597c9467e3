// Stand-in for Play services' task completion source, over the copy's task library: the task
// that it completes.
package com.google.android.gms.tasks;

public final class TaskCompletionSource<T> {
    private final TaskImpl<T> task = new TaskImpl<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
