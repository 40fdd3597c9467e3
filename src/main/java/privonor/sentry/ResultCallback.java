/*
 * Generic success/failure callback whose methods are invoked on a worker thread.
 */
package privonor.sentry;

import androidx.annotation.WorkerThread;

public interface ResultCallback<T> {

    @WorkerThread
    void onSuccess(T result);

    @WorkerThread
    void onError(Exception exception);
}
