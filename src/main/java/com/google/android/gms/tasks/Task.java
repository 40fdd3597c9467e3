/*
 * Declares the task contract that the listener wrappers and continuation runnables build on. It
 * covers outcome queries, listener registration with an optional executor or activity, and three
 * kinds of chaining.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

/**
 * A result that comes later: listeners and continuations run once the task succeeds, fails or is
 * canceled, on the main executor unless one is given.
 *
 * @param <TResult> The return value of the task
 */
public abstract class Task<TResult> {
    /**
     * A complete task has one outcome: success, cancellation or failure. Failure listeners take
     * failure to mean neither of the other two.
     */
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    /**
     * CompletedTaskException.create uses it as the cause when a failed task is completed again.
     */
    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    /** The listener is dropped once the activity stops. */
    public abstract Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    /**
     * The continuation runs for every outcome, so it should test the task before calling
     * getResult, which throws TaskExecutionException for a failed task.
     */
    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation);

    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation);

    public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation);

    /**
     * Runs only after success. A failure or cancellation, whether inherited or thrown, passes to
     * the returned task, and a null task from the continuation fails it.
     */
    public abstract <TContinuationResult> Task<TContinuationResult> onSuccessTask(SuccessContinuation<TResult, TContinuationResult> continuation);

    public abstract <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation);
}
