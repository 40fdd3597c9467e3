/*
 * Connects the Tapjoy SDK through two placements: an offer wall that is requested on resume and a
 * video check that is requested on stop. connect stores the SDK key and user and reuses an
 * existing connection when neither has changed. Otherwise it starts a connect and sets the privacy
 * flags. A successful connect sets the SDK user id, and only onSetUserIDSuccess marks the adapter
 * logged in. Placement callbacks match the placement by identity against the two fields to report
 * readiness or completion.
 */
package app.rewards2

import app.auth.provider.NetworkApi
import offerwall.providers.OfferProviderType
import logging.Logger
import app.consent.ConsentProvider

import android.app.Activity
import android.content.Intent

import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPrivacyPolicy
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.TJStatus
import com.tapjoy.Tapjoy

class TapjoyAdapter : NetworkApi(), TJPlacementListener, TJSetUserIDListener {
    override val network = OfferProviderType.TAPJOY

    override fun createIntent(activity: Activity?): Intent? = null

    private var videoPlacement: TJPlacement? = null
    private var offerWallPlacement: TJPlacement? = null
    private var sdkKey: String? = null
    private var userId: String? = null

    /**
     * A successful connect does not log the adapter in directly. It sets the user id and waits for
     * the set-user-id callbacks, so a login needs both steps to succeed.
     */
    private val connectListener: TJConnectListener = object : TJConnectListener {
        override fun onConnectFailure() {
            Logger.log("Tapjoy connect failure")
            updateLoggedIn(false)
        }

        override fun onConnectSuccess() {
            Logger.log("Tapjoy connect success")
            Tapjoy.setUserID(userId, this@TapjoyAdapter)
        }
    }

    private fun connect(activity: Activity, userId: String?, sdkKey: String?) {
        // Worked out before the fields are overwritten. For example, the same key with a new user
        // gives true and forces a fresh connect.
        val needConnect =this.sdkKey != sdkKey || this.userId != userId
        this.sdkKey = sdkKey
        this.userId = userId
        Logger.log("start Tapjoy connect")
        // An existing connection is reused only when the key and user are unchanged, and in that
        // case the privacy flags below are not set again.
        if (Tapjoy.isConnected() && !needConnect) {
            updateLoggedIn(true)
            return
        }
        Tapjoy.connect(activity, sdkKey, null, connectListener)
        applyConsent()
    }

    private fun applyConsent() {
        TJPrivacyPolicy.getInstance().apply {
            // The user is always taken as subject to GDPR; the consent flag follows the user's
            // consent.
            setSubjectToGDPR(TJStatus.TRUE)
            setUserConsent(if (ConsentProvider.hasUserConsent()) TJStatus.TRUE else TJStatus.FALSE)
        }
    }

    /**
     * False until onStop has created the video placement and its content is ready.
     */
    override val isInteractive get() = videoPlacement?.isContentReady ?: false

    override val isSupported get() = true

    override val requiresConfirmation: Boolean get() = true

    override fun onStart(activity: Activity?) {
    }

    override fun onResume(activity: Activity?) {
        // Each resume replaces the placement object, so callbacks for an older object no longer
        // match it by identity.
        offerWallPlacement =
            Tapjoy.getPlacement("offerwall", this)
        offerWallPlacement!!.requestContent()
        isEnabled = true
    }

    override fun onActivityStop(activity: Activity?) {
        Tapjoy.onActivityStop(activity)
    }

    override fun onDestroy(activity: Activity?) {
        Tapjoy.onActivityStart(activity)
    }

    override fun onStop(activity: Activity?) {
        videoPlacement = Tapjoy.getPlacement("check_videos", this)
        videoPlacement!!.requestContent()
    }

    override fun onPause(activity: Activity?) {
    }

    override fun canHandle(context: Activity): Boolean {
        // Returns false until onResume has created the offer-wall placement.
        return if (offerWallPlacement != null) {
            offerWallPlacement!!.showContent()
            true
        } else false
    }

    override fun onRequestSuccess(tjPlacement: TJPlacement) {
    }

    override fun onRequestFailure(tjPlacement: TJPlacement, tjError: TJError) {
        if (tjPlacement === videoPlacement) {
            // A failed video request still reports whatever content is available as its finish
            // result.
            notifyFinished(tjPlacement.isContentAvailable)
        } else if (tjPlacement === offerWallPlacement) {
            notifyLoadingChanged(tjPlacement.isContentAvailable)
        }

    }

    override fun onContentReady(tjPlacement: TJPlacement) {
        if (tjPlacement === videoPlacement) {
            Logger.log("Tapjoy video content ready")
            notifyFinished(tjPlacement.isContentAvailable)
        } else if (tjPlacement === offerWallPlacement) {
            Logger.log("Tapjoy offerwall content ready")
            isEnabled = false
            notifyLoadingChanged(tjPlacement.isContentAvailable) // offer wall ready
        }
        // When callback is set, it is notified on every content-ready event, including events for
        // a placement that matches neither field.
        callback?.onCompleted(this)
    }


    override fun onContentShow(tjPlacement: TJPlacement) {

    }

    override fun onContentDismiss(tjPlacement: TJPlacement) {
    }

    override fun onClick(tjPlacement: TJPlacement) {

    }


    override fun onRewardRequest(tjPlacement: TJPlacement, tjActionRequest: TJActionRequest, s: String, i: Int) {
    }

    override fun onPurchaseRequest(tjPlacement: TJPlacement, tjActionRequest: TJActionRequest, s: String) {
    }

    override fun onSetUserIDFailure(s: String) {
        Logger.log("Tapjoy set user id failure")
        // A failure to set the user id is handled like a failed connect, so updateLoggedIn(false)
        // runs.
        connectListener.onConnectFailure()
    }

    override fun onSetUserIDSuccess() {
        Logger.log("Tapjoy set user id success")
        updateLoggedIn(true)
    }

    /**
     * Auto-finish follows the offer-wall placement's readiness and is false before onResume.
     */
    override fun isAutoFinish() = offerWallPlacement?.isContentReady?:false

    override fun doLogin(context: Activity, userId: String?, parameters: Map<String, String>?) {
        connect(context,userId,parameters!!["sdkKey"])
    }

    /**
     * True when no SDK key is stored yet or the key in parameters differs. parameters must not be
     * null.
     */
    override fun needLogin(parameters: Map<String, String>?)=
        sdkKey==null||sdkKey != parameters!!["sdkKey"]

    override fun reset() {
    }
}
