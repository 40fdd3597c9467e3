/*
 * Receives the outcome of a network request on a worker thread.
 */
package privonor.sentry;

import androidx.annotation.WorkerThread;

public interface NetworkCallback {

    @WorkerThread
    void onResult(HttpResult result);

    @WorkerThread
    void onError(Exception e);

}
