/*
 * Each widget update enqueues one one-time WidgetUpdateWorker request with WorkManager; the widget
 * ids and manager passed in are not handed on to the request.
 */
package com.ixritec.common.gui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.ixritec.common.managers.widget.WidgetUpdateWorker

/**
 * The home-screen widget: each update is handed to [WidgetUpdateWorker].
 */
class GldWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<WidgetUpdateWorker>().build())
    }
}
