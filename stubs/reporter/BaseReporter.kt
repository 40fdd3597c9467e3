// Stand-in for the ad SDK's reporter base (the SDK can't be had): a reporter that is on marks
// its event's request and gives the request's URL.
package reporter

import app.tracking.LeaderboardDataItem
import app.tracking.ReportPayload
import app.tracking.RequestParams

abstract class BaseReporter(private val enabled: String) {
    abstract fun markInstall(requestParams: RequestParams): RequestParams

    abstract fun getReporterName(): String

    abstract fun getSettings(): LeaderboardDataItem

    abstract fun getEventName(): String

    abstract fun createPayload(): ReportPayload

    /** The report's URL, or null while the reporter is off. */
    fun report(): String? = if (enabled.toBoolean()) markInstall(RequestParams(getEventName(), getSettings())).buildUrl() else null
}
