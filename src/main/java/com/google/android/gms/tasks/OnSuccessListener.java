package com.google.android.gms.tasks;

/**
 * Interface used to manage the result of an asynchronous operation.
 *
 * @param <TResult> The type of the result
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface OnSuccessListener<TResult> {

    /**
     * Called if the Task succeeds.
     *
     * @param result result of the async operation performed (the output)
     */
    void onSuccess(TResult result);

}
