// Stand-in for the ad SDK whose request pipeline app/tracking copies (the SDK can't be had): its
// settings, options and request steps, and whether it is on.
package sdk

import android.os.Handler
import android.os.Looper
import app.tracking.HandlerRegistry
import app.tracking.LeaderboardDataItem

class Sdk {
    class Options {
        @JvmField var closeOnRedirect = false
        @JvmField var notifyUserOnReward = true
    }

    @JvmField var settings = LeaderboardDataItem()
    @JvmField val options = Options()
    @JvmField val handlerRegistry = HandlerRegistry()
    private var enabled = false

    fun isEnabled() = enabled

    /** Starts the SDK for an app and user; their requests then run the steps. */
    fun start(appId: String, userId: String, securityToken: String) {
        settings = LeaderboardDataItem(appId, userId, securityToken)
        enabled = true
    }

    companion object {
        @JvmField val mainHandler = Handler(Looper.getMainLooper())
    }
}

object SdkHolder {
    private val sdk = Sdk()

    @JvmStatic
    fun getInstance() = sdk
}
