// Stand-in for the Fyber SDK's offer builder (see offers/Offers.kt).
package builder

import android.content.Context

class OfferBuilder private constructor(private val appId: String) {
    fun setUserId(userId: String?) = this

    fun start() {
        startedAppId = appId
    }

    companion object {
        internal var startedAppId: String? = null

        fun create(appId: String, context: Context) = OfferBuilder(appId)
    }
}
