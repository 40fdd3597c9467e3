/*
 * Runs WidgetUpdater.start as a WorkManager job on a background thread, then reports success
 * without checking any outcome.
 */
package com.ixritec.common.managers.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import updater.WidgetUpdater

class WidgetUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        WidgetUpdater.start()
        return Result.success()
    }
}
