package com.google.android.gms.tasks;

/**
 * Interface used to manage the result of an asynchronous operation.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface OnFailureListener {

    /**
     * Called if the Task fails.
     *
     * @param exception An exception describing the error.
     */
    void onFailure(Exception exception);

}
