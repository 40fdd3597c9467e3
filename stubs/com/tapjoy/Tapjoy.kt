// Stand-in for the Tapjoy SDK, an ad service that can't be reached here: it connects any SDK
// key, its placements have content at once, and showing one opens the stand-in offerwall screen.
package com.tapjoy

import android.app.Activity
import android.content.Context
import standin.StandInScreen
import java.util.Hashtable

enum class TJStatus { TRUE, FALSE }

class TJError(val message: String)

class TJActionRequest

interface TJConnectListener {
    fun onConnectFailure()

    fun onConnectSuccess()
}

interface TJSetUserIDListener {
    fun onSetUserIDSuccess()

    fun onSetUserIDFailure(s: String)
}

interface TJPlacementListener {
    fun onRequestSuccess(tjPlacement: TJPlacement)
    fun onRequestFailure(tjPlacement: TJPlacement, tjError: TJError)
    fun onContentReady(tjPlacement: TJPlacement)
    fun onContentShow(tjPlacement: TJPlacement)
    fun onContentDismiss(tjPlacement: TJPlacement)
    fun onClick(tjPlacement: TJPlacement)
    fun onRewardRequest(tjPlacement: TJPlacement, tjActionRequest: TJActionRequest, s: String, i: Int)
    fun onPurchaseRequest(tjPlacement: TJPlacement, tjActionRequest: TJActionRequest, s: String)
}

class TJPlacement internal constructor(private val context: Context, val name: String, private val listener: TJPlacementListener) {
    var isContentReady = false
        private set
    val isContentAvailable get() = isContentReady

    fun requestContent() = StandInScreen.post {
        isContentReady = true
        listener.onRequestSuccess(this)
        listener.onContentReady(this)
    }

    fun showContent() {
        TapjoyConnectCore.fullScreenOpen = true
        listener.onContentShow(this)
        StandInScreen.open(context, "Tapjoy $name") {
            TapjoyConnectCore.fullScreenOpen = false
            listener.onContentDismiss(this)
        }
    }
}

class TJPrivacyPolicy private constructor() {
    var subjectToGDPR = TJStatus.FALSE
        private set
    var userConsent = TJStatus.FALSE
        private set

    fun setSubjectToGDPR(status: TJStatus) { subjectToGDPR = status }

    fun setUserConsent(status: TJStatus) { userConsent = status }

    companion object {
        private val instance = TJPrivacyPolicy()

        fun getInstance() = instance
    }
}

object TJPlacementManager {
    /**
     * Ignores its argument and closes no screen; it only clears the full-screen mark.
     */
    fun dismissContentShowing(dismiss: Boolean) {
        TapjoyConnectCore.fullScreenOpen = false
    }
}

object TapjoyConnectCore {
    internal var fullScreenOpen = false

    fun isFullScreenViewOpen() = fullScreenOpen
}

object Tapjoy {
    private var context: Context? = null

    fun isConnected() = context != null

    fun connect(activity: Activity, sdkKey: String?, flags: Hashtable<String, Any>?, listener: TJConnectListener) {
        context = if (sdkKey.isNullOrEmpty()) null else activity.applicationContext
        StandInScreen.post { if (context != null) listener.onConnectSuccess() else listener.onConnectFailure() }
    }

    /** The user whose offers the walls show. */
    var userId: String? = null
        private set

    fun setUserID(userId: String?, listener: TJSetUserIDListener) {
        this.userId = userId
        StandInScreen.post { if (userId.isNullOrEmpty()) listener.onSetUserIDFailure("no user id") else listener.onSetUserIDSuccess() }
    }

    fun getPlacement(name: String, listener: TJPlacementListener) = TJPlacement(context!!, name, listener)

    fun onActivityStart(activity: Activity?) {}

    fun onActivityStop(activity: Activity?) {}
}
