/*
 * Base for background tasks that run doWork with the first Context passed to execute. Before
 * running doWork, it renames the worker thread to "privonor-" plus the task name, and it reports
 * any Exception to Sentry as FATAL, returning null instead of throwing.
 */
package io.privonor.sdk;

import android.content.Context;
import android.os.AsyncTask;

abstract class NamedAsyncTask<R> extends AsyncTask<Context, Void, R> {

    private final String taskName;

    NamedAsyncTask(final String taskName) {
        this.taskName = taskName;

    }

    @Override
    protected R doInBackground(Context... params) {
        try {
            Thread.currentThread().setName("privonor-" + taskName);
            // Calling execute with no Context throws here, and the catch below reports it and
            // returns null.
            return doWork(params[0]);
        } catch (Exception e) {
            SentryLogger.withTag("uncaught-exception")
                .withMessage("Uncaught exception in Async Task '" + taskName + "'.")
                .withLevel(SentryEvent.Level.FATAL)
                .withThrowable(e)
                .send();

            return null;
        }
    }

    abstract R doWork(Context context);
}
