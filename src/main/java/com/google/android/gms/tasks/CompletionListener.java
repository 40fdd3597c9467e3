package com.google.android.gms.tasks;

/**
 * Interface used to manage the result and error callbacks of an asynchronous operation.
 *
 * @param <T> The data type of the result.
 */
interface CompletionListener<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener {}
