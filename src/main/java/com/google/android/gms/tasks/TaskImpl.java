package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/*
 * An implementation of Task<TResult>
 *
 * @param <TResult> The return value of the task
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class TaskImpl<TResult> extends Task<TResult> {

    private final Object lock = new Object();
    private final CallbackQueue callbacks = new CallbackQueue();

    private boolean completed;
    private volatile boolean canceled;
    private TResult result;
    private Exception exception;

    // Lets listeners added after completion still fire; before completion they wait in the queue
    // for the completing call's dispatch.
    private final void dispatchIfCompleted() {
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        // Dispatch runs outside the task lock so callbacks can query this task freely.
        callbacks.dispatch(this);
    }

    // Reads the volatile flag without the lock; callers hold it anyway.
    private final void throwIfCanceled() {
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    private final void throwIfCompleted() {
        if (completed) {
            throw CompletedTaskException.create(this);
        }
    }

    private final void throwIfNotComplete() {
        TaskUtils.Preconditions.checkState(completed, "Task is not yet complete");
    }

    /**
     * Sets the result of a task
     *
     * @param result Result to set
     */
    public final void setResult(Object result) {
        synchronized (lock) {
            // A second completion throws; the try variants below return false instead.
            throwIfCompleted();
            this.completed = true;
            this.result = (TResult) result;
        }
        // Dispatch happens after releasing the lock so callbacks are never run while it is held.
        callbacks.dispatch(this);
    }

    /**
     * Adds a success listener
     *
     * @param listener onSuccess listener
     * @return This Task<TResult>
     */
    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        addOnSuccessListener(TaskExecutors.mainExecutor, listener);
        return this;
    }

    /**
     * Sets the exception for a task
     *
     * @param exception Exception to set
     */
    public final void setException(Exception exception) {
        // A null exception would make the task look successful through isSuccessful, so it is
        // rejected.
        TaskUtils.Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            throwIfCompleted();
            completed = true;
            this.exception = exception;
        }
        callbacks.dispatch(this);
    }

    /**
     * Check if task is complete
     *
     * @return boolean
     */
    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return this.completed;
        }
    }

    /**
     * Adds a success continuation which is called on the main executor
     *
     * @param continuation SuccessContinuation
     * @return Task<TResult>
     */
    @SuppressWarnings("unchecked")
    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(SuccessContinuation<TResult, TContinuationResult> continuation) {
        Executor executor = TaskExecutors.mainExecutor;
        TaskImpl<TContinuationResult> resultTask = new TaskImpl<TContinuationResult>();
        ContinuationForwarder<TResult, TContinuationResult> continuationForwarder = new ContinuationForwarder(executor, continuation, resultTask);
        callbacks.addCallback(continuationForwarder);
        dispatchIfCompleted();
        return resultTask;
    }

    /**
     * Adds a continuation which is called on the main executor
     *
     * @param continuation Continuation
     * @return Task<TResult>
     */
    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        return this.continueWith(TaskExecutors.mainExecutor, continuation);
    }

    /**
     * Sets the task to be canceled
     *
     * @return Returns false if the task is already completed
     */
    public final boolean cancel() {
        synchronized (lock) {
            // Cancellation is only possible before completion; a finished task keeps its outcome.
            if (completed) {
                return false;
            }
            completed = true;
            // Cancel counts as completion, so later setResult or setException calls throw.
            canceled = true;
        }
        callbacks.dispatch(this);
        return true;
    }

    /**
     * Adds a failure listener which is called on the given Executor
     *
     * @param listener OnFailureListener
     * @return Task<TResult>
     */
    @Override
    public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        FailureListenerWrapper wrapper = new FailureListenerWrapper(executor, listener);
        callbacks.addCallback(wrapper);
        dispatchIfCompleted();
        return this;
    }

    /**
     * Adds a success listener which is registered with the specified Activity and executed on the main executor.
     *
     * @param activity Activity
     * @param listener OnSuccessListener
     * @return Task<TResult>
     */
    @Override
    public final Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        ListenerWrapper wrapper = new ListenerWrapper(TaskExecutors.mainExecutor, listener);
        callbacks.addCallback(wrapper);
        // The wrapper is also handed to the activity's registry by reference as well as queued.
        ActivityListenerRegistry.getInstance(activity).addListener(wrapper);
        dispatchIfCompleted();
        return this;
    }

    /**
     * Sets the result of a task
     *
     * @param result Result to set
     * @return Returns false if the task is already completed
     */
    public final boolean trySetResult(Object result) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            this.result = (TResult) result;
        }
        callbacks.dispatch(this);
        return true;
    }

    /**
     * Adds a cancel listener which is called on the given Executor
     *
     * @param executor Executor
     * @param listener OnCanceledListener
     * @return Task<TResult>
     */
    @Override
    public final Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        CancelListenerWrapper wrapper = new CancelListenerWrapper(executor, listener);
        callbacks.addCallback(wrapper);
        dispatchIfCompleted();
        return this;
    }

    /**
     * Adds a completion listener which is called on the given executor
     *
     * @param listener OnCompleteListener
     * @return Task<TResult>
     */
    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        CompleteListenerWrapper wrapper = new CompleteListenerWrapper(executor, listener);
        callbacks.addCallback(wrapper);
        dispatchIfCompleted();
        return this;
    }

    /**
     * Fetches the task's Exception
     *
     * @return Exception
     */
    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Adds a success continuation which is called on the given Executor
     *
     * @param executor   Executor
     * @param continuation SuccessContinuation
     * @return Task
     */
    @SuppressWarnings("unchecked")
    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> resultTask = new TaskImpl<TContinuationResult>();
        ContinuationForwarder<TResult, TContinuationResult> continuationForwarder = new ContinuationForwarder(executor, continuation, resultTask);
        callbacks.addCallback(continuationForwarder);
        dispatchIfCompleted();
        return resultTask;
    }

    /**
     * Check if Task is Successful
     *
     * @return boolean
     */
    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Successful requires completion without cancellation and with no exception; a null
            // result still counts as success.
            return this.completed && !canceled && exception == null;
        }
    }

    /**
     * Adds a failure listener which is called on the main executor
     *
     * @param listener OnFailureListener
     * @return Task<TResult>
     */
    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
        addOnFailureListener(TaskExecutors.mainExecutor, listener);
        return this;
    }

    /**
     * Fetches the task's result
     *
     * @return TResult
     */
    @Override
    public final TResult getResult() {
        synchronized (lock) {
            throwIfNotComplete();
            // Order matters: an incomplete task reports that first, then cancellation, then
            // failure.
            throwIfCanceled();
            if (exception != null) {
                // The stored exception is wrapped, so callers never get it thrown directly here.
                throw new TaskExecutionException(exception);
            }
            return result;
        }
    }

    /**
     *
     * Adds a success listener which is called on the given Executor
     *
     * @param executor Executor
     * @param listener OnSuccessListener
     * @return Task<TResult>
     */
    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        ListenerWrapper wrapper = new ListenerWrapper(executor, listener);
        callbacks.addCallback(wrapper);
        dispatchIfCompleted();
        return this;
    }

    /**
     *
     * Adds a continuation which is called on the given Executor
     *
     * @param executor Executor
     * @param continuation Continuation
     * @return Task<TContinuationResult>
     */
    @SuppressWarnings("unchecked")
    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> resultTask = new TaskImpl<TContinuationResult>();
        ContinueWithListener continueWithListener = new ContinueWithListener(executor, continuation, resultTask);
        callbacks.addCallback(continueWithListener);
        dispatchIfCompleted();
        return resultTask;
    }

    /**
     *
     * Adds a continuation returning a task which is called on the given Executor
     *
     * @param executor Executor
     * @param continuation Continuation
     * @return Task<TContinuationResult>
     */
    @SuppressWarnings("unchecked")
    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskImpl<TContinuationResult> resultTask = new TaskImpl<TContinuationResult>();
        ContinueWithTaskListener listener = new ContinueWithTaskListener<>(executor, continuation, resultTask);
        callbacks.addCallback(listener);
        dispatchIfCompleted();
        return resultTask;
    }

    /**
     *
     * Fetches the result and throws the exception if it occurred
     *
     * @param exceptionType Class
     * @param <X> Exception type thrown as is
     * @return TResult
     */
    @Override
    public final <X extends Throwable> TResult getResult(Class<X> exceptionType) {
        synchronized (lock) {
            throwIfNotComplete();
            throwIfCanceled();
            // A failure of the requested type is rethrown unchanged even if checked; other
            // failures are wrapped.
            if (exceptionType.isInstance(this.exception)) {
                throw TaskImpl.<RuntimeException>rethrowUnchecked(exceptionType.cast(this.exception));
            }
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            return this.result;
        }
    }

    /**
     *
     * Returns true if the task has been canceled
     *
     * @return boolean
     */
    @Override
    public final boolean isCanceled() {
        // Read without the lock, which the volatile flag allows.
        return canceled;
    }

    /**
     *
     * Adds a completion listener which is called on the main executor
     *
     * @param listener OnCompleteListener
     * @return Task<TResult>
     */
    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        Executor executor = TaskExecutors.mainExecutor;
        CompleteListenerWrapper wrapper = new CompleteListenerWrapper(executor, listener);
        callbacks.addCallback(wrapper);
        dispatchIfCompleted();
        return this;
    }

    /**
     * Sets the result of a task to an exception
     *
     * @param exception Exception to set
     * @return Returns false if the task is already completed
     */
    public final boolean trySetException(Exception exception) {
        TaskUtils.Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            if (completed) {
                return false;
            }

            completed = true;
            this.exception = exception;
        }

        callbacks.dispatch(this);
        return true;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic erasure lets a checked exception escape without a throws clause; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }

}
