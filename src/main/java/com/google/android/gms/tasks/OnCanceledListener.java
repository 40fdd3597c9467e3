package com.google.android.gms.tasks;

/**
 * Interface used to manage the onCanceled callback for a Task.
 */
@SuppressWarnings("WeakerAccess")
public interface OnCanceledListener {

    /**
     * Called if the Task is canceled.
     */
    void onCanceled();

}
